// Stand-in for Botania's SpecialFlowerBlockEntity (vazkii.botania.api.block_entity): the ticked flower with its packet NBT.
package vazkii.botania.api.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.internal.VanillaPacketDispatcher;

public abstract class SpecialFlowerBlockEntity extends BlockEntity {
    public int ticksExisted;

    public SpecialFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * This stub only counts the tick and calls tickFlower; Botania's own tick does further work
     * around that call.
     */
    public static void commonTick(Level level, BlockPos pos, BlockState state, SpecialFlowerBlockEntity self) {
        self.ticksExisted++;
        self.tickFlower();
    }

    protected void tickFlower() {
    }

    public void sync() { VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this); }

    public void writeToPacketNBT(CompoundTag cmp) {
    }

    public void readFromPacketNBT(CompoundTag cmp) {
    }
}
