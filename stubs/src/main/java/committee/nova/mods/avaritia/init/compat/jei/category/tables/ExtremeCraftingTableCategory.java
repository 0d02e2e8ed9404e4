// Stand-in for Avaritia's JEI category of the extreme crafting table (committee.nova.mods.avaritia.init.compat.jei).
package committee.nova.mods.avaritia.init.compat.jei.category.tables;

import committee.nova.mods.avaritia.common.crafting.recipe.ITierCraftingRecipe;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;

public class ExtremeCraftingTableCategory {
    public static final RecipeType<ITierCraftingRecipe> RECIPE_TYPE = new RecipeType<>(new ResourceLocation("avaritia", "extreme_crafting"), ITierCraftingRecipe.class);
}
