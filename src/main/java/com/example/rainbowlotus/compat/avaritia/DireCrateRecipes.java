package com.example.rainbowlotus.compat.avaritia;

import com.mojang.logging.LogUtils;

import committee.nova.mods.avaritia.common.crafting.recipe.ITierCraftingRecipe;
import committee.nova.mods.avaritia.init.registry.ModRecipeTypes;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

import vazkii.botania.common.item.BotaniaItems;

/**
 * Helpers around Avaritia's crafting recipe lookup for the Dire Crafty Crate.
 */
public final class DireCrateRecipes {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final int GRID_SIZE = 9;
    /**
     * 81 is GRID_SIZE squared, 9 × 9; OUTPUT_SLOT and TOTAL_SLOTS follow from it.
     */
    public static final int GRID_SLOTS = 81;
    /** Index into crate's ItemStackHandler where crafted output lives. */
    public static final int OUTPUT_SLOT = GRID_SLOTS;
    /** Total handler slots: 81 grid + 1 output. */
    public static final int TOTAL_SLOTS = GRID_SLOTS + 1;

    private DireCrateRecipes() {}

    /** Tier number of Avaritia's extreme (9x9) crafting recipes. */
    public static final int EXTREME_TIER = 4;

    /**
     * Finds an EXTREME-tier crafting recipe matching the 9x9 grid, or null.
     *
     * Returns null on the client, for a null level, or while the output slot (81) is occupied.
     * Logs a warning if the number of placeholders in the grid changes during matching.
     */
    public static ITierCraftingRecipe findMatch(Level level, IItemHandler grid) {
        if (level == null || level.f_46443_) return null;
        // An occupied output slot blocks matching, so a finished result is never overwritten.
        if (!grid.getStackInSlot(OUTPUT_SLOT).m_41619_()) return null;

        // Match against a read-only view of the grid in which placeholder slots read as empty.
        IItemHandler matchGrid = gridViewWithoutPlaceholders(grid);

        // Placeholder counts before and after matching only feed the warning; the recipe returned
        // is the same either way.
        int before = countPlaceholders(grid);

        RecipeType<ITierCraftingRecipe> type = ModRecipeTypes.CRAFTING_TABLE_RECIPE.get();
        // This holds every crafting-table recipe of all tiers; the loop keeps only extreme tier.
        List<ITierCraftingRecipe> all = level.m_7465_().m_44013_(type);

        try {
            for (ITierCraftingRecipe recipe : all) {
                if (recipe.getTier() != EXTREME_TIER) continue;
                // The first match in list order wins.
                if (recipe.matches(matchGrid)) return recipe;
            }
            return null;
        } finally {
            // Runs on return and on exceptions alike.
            int after = countPlaceholders(grid);
            if (after != before) {
                LOGGER.warn("[RainbowLotus] Dire crate grid changed during recipe matching: "
                        + "placeholders in={} out={} | {}", before, after, describe(grid));
            }
        }
    }

    /**
     * Returns a view of {@code real} where grid slots holding a placeholder report as Empty.
     * The view is read-only: {@code insertItem} and {@code extractItem} throw.
     */
    private static IItemHandler gridViewWithoutPlaceholders(IItemHandler real) {
        // Placeholder slots are recorded once, when the view is created.
        boolean[] hidden = new boolean[GRID_SLOTS];
        // A placeholder added after this snapshot shows through the view as a real item.
        for (int i = 0; i < GRID_SLOTS; i++) hidden[i] = isPlaceholder(real.getStackInSlot(i));
        return new IItemHandler() {
            @Override public int getSlots() {
                return real.getSlots();
            }
            @Override public ItemStack getStackInSlot(int slot) {
                // Slots from 81 up, the output slot, always read from the real handler.
                if (slot < GRID_SLOTS && hidden[slot]) return ItemStack.f_41583_;
                return real.getStackInSlot(slot);
            }
            @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                // Both write methods throw, so recipe matching can never change the real grid
                // through this view.
                throw new UnsupportedOperationException("grid view is read-only (insertItem slot=" + slot + ")");
            }
            @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
                throw new UnsupportedOperationException("grid view is read-only (extractItem slot=" + slot + ")");
            }
            @Override public int getSlotLimit(int slot) {
                return real.getSlotLimit(slot);
            }
            @Override public boolean isItemValid(int slot, ItemStack stack) {
                return real.isItemValid(slot, stack);
            }
        };
    }

    /** Number of grid slots holding a placeholder. */
    public static int countPlaceholders(IItemHandler grid) {
        int n = 0;
        for (int i = 0; i < GRID_SLOTS; i++) {
            if (isPlaceholder(grid.getStackInSlot(i))) n++;
        }
        return n;
    }

    public static boolean isPlaceholder(ItemStack s) {
        // The empty check runs first, so an empty stack is never a placeholder.
        return !s.m_41619_() && s.m_150930_(BotaniaItems.placeholder);
    }

    /** Human-readable one-liner for grid state; includes slot indices for pinpointing shifts. */
    private static String describe(IItemHandler grid) {
        StringBuilder sb = new StringBuilder("[");
        int rawNonEmpty = 0;
        for (int i = 0; i < GRID_SLOTS; i++) {
            ItemStack s = grid.getStackInSlot(i);
            if (s.m_41619_()) continue;
            rawNonEmpty++;
            // The space goes only between entries, never before the first.
            if (sb.length() > 1) sb.append(' ');
            sb.append(i).append(':');
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(s.m_41720_());
            sb.append(id).append('x').append(s.m_41613_());
        }
        sb.append("] rawNonEmpty=").append(rawNonEmpty);
        return sb.toString();
    }

    public static ItemStack assemble(ITierCraftingRecipe recipe, IItemHandler grid) {
        // Uses the handler it is given. tryCraft passes the real grid, so placeholders are visible
        // here, unlike in findMatch.
        return recipe.assemble(grid);
    }

    public static NonNullList<ItemStack> remainingItems(ITierCraftingRecipe recipe, IItemHandler grid) {
        return recipe.getRemainingItems(grid);
    }
}
