// Stand-in for Botania's SpecialFlowerBlockItem (vazkii.botania.common.item.block).
package vazkii.botania.common.item.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Behaves exactly as a plain BlockItem.
 */
public class SpecialFlowerBlockItem extends BlockItem {
    public SpecialFlowerBlockItem(Block block, Properties properties) { super(block, properties); }
}
