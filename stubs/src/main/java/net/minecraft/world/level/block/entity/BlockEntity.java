// Stand-in for Minecraft's BlockEntity with Forge's persistent data and capabilities (net.minecraft.world.level.block.entity).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockState state;
    private final CompoundTag persistentData = new CompoundTag();
    private Iterable<ICapabilityProvider> capabilities;
    protected Level f_58857_;
    protected final BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.state = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return state; }
    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { f_58857_ = level; }
    /**
     * Empty here; the game's setChanged marks the chunk for saving and updates comparators.
     */
    public void m_6596_() { }
    public CompoundTag getPersistentData() { return persistentData; }

    /** Capabilities are gathered through Forge's AttachCapabilitiesEvent when first asked for. */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Forge gathers these in the block entity's constructor rather than on the first request.
        if (capabilities == null) {
            AttachCapabilitiesEvent<BlockEntity> event = new AttachCapabilitiesEvent<>(this);
            MinecraftForge.EVENT_BUS.post(event);
            capabilities = event.getCapabilities().values();
        }
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }
}
