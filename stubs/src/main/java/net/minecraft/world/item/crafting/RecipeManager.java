// Stand-in for Minecraft's RecipeManager (net.minecraft.world.item.crafting): the recipes loaded from data, by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recipes are added by hand through add rather than loaded from data packs.
 */
public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> recipes = new HashMap<>();

    public <T extends Recipe<?>> void add(RecipeType<T> type, T recipe) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe); }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) { return (List<T>) List.copyOf(recipes.getOrDefault(type, List.of())); }
}
