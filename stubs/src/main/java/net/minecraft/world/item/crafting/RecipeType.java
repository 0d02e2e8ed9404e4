// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting).
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String id) {
}
