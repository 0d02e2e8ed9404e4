/*
 * A floating-island form of the Irisotos whose block entity type comes from a Supplier kept in a
 * field. Making an entity reads that supplier at call time, and the ticker hands each tick to
 * Botania's SpecialFlowerBlockEntity.commonTick.
 */
package com.example.rainbowlotus.flower;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;
import vazkii.botania.common.block.FloatingSpecialFlowerBlock;

/**
 * The Irisotos on a floating island. It makes and ticks the same block entity as the ground
 * flower, the way ForgeSpecialFlowerBlock does.
 */
public class IrisotosFloatingBlock extends FloatingSpecialFlowerBlock implements EntityBlock {
    /**
     * The supplier is only called when an entity is made, never in the constructor.
     */
    private final Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> blockEntityType;

    public IrisotosFloatingBlock(BlockBehaviour.Properties properties,
                                 Supplier<BlockEntityType<? extends SpecialFlowerBlockEntity>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return blockEntityType.get().m_155264_(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker comes back for every level and type: each call casts the entity to
        // SpecialFlowerBlockEntity and lets commonTick run the flower's logic.
        return (l, pos, s, flower) -> SpecialFlowerBlockEntity.commonTick(l, pos, s, (SpecialFlowerBlockEntity) flower);
    }
}
