// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level): a player in a server level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private BlockPos respawn;

    public ServerPlayer(ServerLevel level) { super(level); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public BlockPos m_8961_() { return respawn; }
    public void setRespawnPosition(BlockPos pos) { respawn = pos; }
}
