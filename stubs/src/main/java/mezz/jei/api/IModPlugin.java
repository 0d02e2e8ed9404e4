// Stand-in for JEI's IModPlugin (mezz.jei.api).
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * Only the UID and catalyst hooks exist here, unlike JEI's interface, which also has default hooks
 * such as registerCategories and registerRecipes.
 */
public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) { }
}
