/*
 * A block that carries a DireCraftyCrateBlockEntity: one method builds that entity at the given
 * position and state, and the other hands the game the entity's static serverTick as its ticker.
 */
package com.example.rainbowlotus.compat.avaritia;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Dire Crafty Crate block: holds a DireCraftyCrateBlockEntity, ticked on the server only.
 */
public class DireCraftyCrateBlock extends Block implements EntityBlock {
    public DireCraftyCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DireCraftyCrateBlockEntity(pos, state);
    }

    /**
     * Gives no ticker when level.f_46443_ is set or when the type asked for is not
     * DireCrateRegistry.TILE. The double cast turns the crate-typed reference into the generic
     * ticker, and it matches only because that type check has passed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_ || type != DireCrateRegistry.TILE.get()) return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<DireCraftyCrateBlockEntity>) DireCraftyCrateBlockEntity::serverTick;
    }
}
