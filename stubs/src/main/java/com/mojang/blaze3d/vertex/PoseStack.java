// Stand-in for Minecraft's PoseStack (com.mojang.blaze3d): records pushes, pops, scales and draws.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class PoseStack {
    public final List<String> log = new ArrayList<>();
    public int depth;

    public void m_85836_() { depth++; log.add("push"); }
    public void m_85841_(float x, float y, float z) { log.add("scale " + x + " " + y + " " + z); }
    public void m_85849_() { depth--; log.add("pop"); }
}
