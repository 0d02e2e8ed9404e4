// The example start, the host's part only: loads rainbow_lotus through the stand-in Forge loader as a client, with
// Minecraft, Forge, Botania and Curios present plus the mods named in the first argument (e.g. "avaritia,jei"), and
// prints what it registered, the creative tab's entries and JEI's catalysts.
package example;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Start {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, args.length == 0 || args[0].isBlank() ? new String[0] : args[0].split(","));
        for (ForgeRegistry<?> registry : ForgeRegistry.ALL) {
            System.out.println(registry.key.location() + ": "
                    + registry.entries().keySet().stream().filter(id -> id.namespace().equals("rainbow_lotus")).toList());
        }
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("rainbow_lotus", "main"));
        System.out.println("tab " + tab.getDisplayName().getString() + ": " + tab.getDisplayItems());
        System.out.println("JEI catalysts: " + ModLoader.JEI_CATALYSTS);
    }
}
