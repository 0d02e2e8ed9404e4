// Stand-in for Minecraft's server (net.minecraft.server): only its overworld.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);

    public ServerLevel m_129783_() { return overworld; }
}
