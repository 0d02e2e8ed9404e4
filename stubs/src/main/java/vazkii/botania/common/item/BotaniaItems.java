// Stand-in for Botania's BotaniaItems (vazkii.botania.common.item): the placeholder, registered as botania:placeholder.
package vazkii.botania.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class BotaniaItems {
    public static final Item placeholder = ForgeRegistries.ITEMS.register(new ResourceLocation("botania", "placeholder"), new Item(new Item.Properties()));
}
