// Stand-in for Botania's GeneratingFlowerBlockEntity (vazkii.botania.api.block_entity): holds mana up to its maximum.
package vazkii.botania.api.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GeneratingFlowerBlockEntity extends BindableSpecialFlowerBlockEntity<BlockEntity> {
    private int mana;

    public GeneratingFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override public int getMana() { return mana; }
    @Override public void addMana(int mana) { this.mana = Math.max(0, Math.min(getMaxMana(), this.mana + mana)); }

    @Override public void writeToPacketNBT(CompoundTag cmp) { cmp.m_128405_("mana", mana); }
    @Override public void readFromPacketNBT(CompoundTag cmp) { mana = cmp.m_128451_("mana"); }
}
