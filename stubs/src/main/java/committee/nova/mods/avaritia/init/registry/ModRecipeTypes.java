// Stand-in for Avaritia's ModRecipeTypes (committee.nova.mods.avaritia.init.registry).
package committee.nova.mods.avaritia.init.registry;

import java.util.function.Supplier;

import committee.nova.mods.avaritia.common.crafting.recipe.ITierCraftingRecipe;

import net.minecraft.world.item.crafting.RecipeType;

public final class ModRecipeTypes {
    private static final RecipeType<ITierCraftingRecipe> CRAFTING_TABLE = new RecipeType<>("avaritia:crafting_table_recipe");
    public static final Supplier<RecipeType<ITierCraftingRecipe>> CRAFTING_TABLE_RECIPE = () -> CRAFTING_TABLE;
}
