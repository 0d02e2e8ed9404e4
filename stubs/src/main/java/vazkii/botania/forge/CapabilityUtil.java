// Stand-in for Botania's CapabilityUtil (vazkii.botania.forge): block lookasides, and the wand's lookup that asks the
// block entity's capabilities first and the block's lookaside second.
package vazkii.botania.forge;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Looks up a capability at a position: the block entity's capability wins if it has one; otherwise
 * the provider registered for that block and capability answers, or null comes back.
 */
public final class CapabilityUtil {
    public interface Provider<T> {
        T find(Level level, BlockPos pos, BlockState state);
    }

    private static final Map<Block, Map<Capability<?>, Provider<?>>> LOOKASIDES = new HashMap<>();

    public static <T> void registerBlockLookaside(Capability<T> cap, Provider<T> provider, Block... blocks) {
        for (Block block : blocks) LOOKASIDES.computeIfAbsent(block, b -> new HashMap<>()).put(cap, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T> T findCapability(Capability<T> cap, Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        T found = be == null ? null : be.getCapability(cap, null).orElse(null);
        BlockState state = level.m_8055_(pos);
        if (found != null || state == null) return found;
        Provider<?> provider = LOOKASIDES.getOrDefault(state.m_60734_(), Map.of()).get(cap);
        return provider == null ? null : (T) provider.find(level, pos, state);
    }
}
