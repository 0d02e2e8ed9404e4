// Stand-in for Botania's VanillaPacketDispatcher (vazkii.botania.api.internal): no network here, each dispatch is counted.
package vazkii.botania.api.internal;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class VanillaPacketDispatcher {
    public static int dispatched;

    public static void dispatchTEToNearbyPlayers(BlockEntity be) { dispatched++; }
}
