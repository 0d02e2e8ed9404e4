// Stand-in for Botania's XplatAbstractions (vazkii.botania.xplat): the Forge side of its cross-platform calls.
package vazkii.botania.xplat;

import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Supplies defaults: block entity types built from a factory and block set, and empty item
 * properties.
 */
public interface XplatAbstractions {
    XplatAbstractions INSTANCE = new XplatAbstractions() {
    };

    default <T extends BlockEntity> BlockEntityType<T> createBlockEntityType(BiFunction<BlockPos, BlockState, T> func, Block... blocks) {
        return new BlockEntityType<>(func, Set.of(blocks));
    }

    default Item.Properties defaultItemBuilder() { return new Item.Properties(); }
}
