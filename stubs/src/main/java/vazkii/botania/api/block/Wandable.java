// Stand-in for Botania's Wandable (vazkii.botania.api.block): a block that reacts to a wand's use.
package vazkii.botania.api.block;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Wandable {
    boolean onUsedByWand(Player player, ItemStack stack, Direction side);
}
