// Stand-in for Botania's ForgeSpecialFlowerBlock (vazkii.botania.forge.block): creates its flower block entity and ticks it through commonTick.
package vazkii.botania.forge.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;

/**
 * Builds its block entity from the supplied type and ticks every block entity through commonTick.
 */
public class ForgeSpecialFlowerBlock extends Block implements EntityBlock {
    private final Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> blockEntityType;

    /**
     * The stew effect and duration are ignored in this stub, unlike Botania, whose flower block
     * hands them to FlowerBlock.
     */
    public ForgeSpecialFlowerBlock(MobEffect stewEffect, int stewDuration, Properties properties,
                                   Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return blockEntityType.get().m_155264_(pos, state); }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return (l, pos, s, flower) -> SpecialFlowerBlockEntity.commonTick(l, pos, s, (SpecialFlowerBlockEntity) flower);
    }
}
