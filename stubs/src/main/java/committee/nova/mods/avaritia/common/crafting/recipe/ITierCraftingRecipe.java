// Stand-in for Avaritia's ITierCraftingRecipe (committee.nova.mods.avaritia.common.crafting.recipe): a shaped recipe of a table tier.
package committee.nova.mods.avaritia.common.crafting.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.items.IItemHandler;

public interface ITierCraftingRecipe extends Recipe<Container> {
    int getTier();
    boolean matches(IItemHandler inv);
    ItemStack assemble(IItemHandler inv);
    NonNullList<ItemStack> getRemainingItems(IItemHandler inv);
}
