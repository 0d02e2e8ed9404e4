package com.example.rainbowlotus.client.jei;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.compat.avaritia.DireCrateCompat;
import com.example.rainbowlotus.compat.avaritia.DireCrateRegistry;

import committee.nova.mods.avaritia.init.compat.jei.category.tables.ExtremeCraftingTableCategory;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Registers the Dire Crafty Crate item in JEI as a recipe catalyst for Avaritia's extreme
 * crafting table category.
 */
@JeiPlugin
public class RainbowLotusJeiPlugin implements IModPlugin {

    /**
     * JEI keys plugins by this id, so it must stay unique to this mod and unchanged.
     */
    private static final ResourceLocation UID = new ResourceLocation(RainbowLotus.MOD_ID, "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Without Avaritia, init never registers the crate item, so there is nothing to add as a
        // catalyst.
        if (!DireCrateCompat.isAvailable()) return;
        // Guarded: only reference the Avaritia JEI category class when Avaritia is actually loaded —
        // otherwise class-resolving it would throw NoClassDefFoundError at plugin registration.
        try {
            AvaritiaCompat.registerExtremeCraftingCatalyst(registration);
        } catch (Throwable t) {
            RainbowLotus.LOGGER.warn("[RainbowLotus] Could not register Extreme Crafty Crate as a JEI catalyst. " +
                    "The item will not appear in JEI recipe lookups.", t);
        }
    }

    /**
     * Keeping the Avaritia category reference in this nested class means it is resolved only when
     * this method first runs, inside the try above.
     */
    private static final class AvaritiaCompat {
        static void registerExtremeCraftingCatalyst(IRecipeCatalystRegistration registration) {
            registration.addRecipeCatalyst(new ItemStack(DireCrateRegistry.ITEM.get()),
                    ExtremeCraftingTableCategory.RECIPE_TYPE);
        }
    }
}
