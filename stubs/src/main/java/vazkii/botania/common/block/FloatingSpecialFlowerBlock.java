// Stand-in for Botania's FloatingSpecialFlowerBlock (vazkii.botania.common.block): a special flower on a floating island.
package vazkii.botania.common.block;

import net.minecraft.world.level.block.Block;

public class FloatingSpecialFlowerBlock extends Block {
    public FloatingSpecialFlowerBlock(Properties properties) { super(properties); }
}
