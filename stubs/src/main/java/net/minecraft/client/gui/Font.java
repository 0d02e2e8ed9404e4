// Stand-in for Minecraft's Font (net.minecraft.client.gui): fixed 6 px per character, 9 px lines.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) { return text.length() * 6; }
}
