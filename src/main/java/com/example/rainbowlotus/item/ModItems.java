/*
 * Holds a deferred item register for the crown and registers its single immortal_bloom_crown
 * entry, built with createProperties. It is separate from ModFlowerBlocks.ITEMS, though both use
 * the same mod id. CrownState and ImmortalBloomCrownItem resolve the crown through
 * IMMORTAL_BLOOM_CROWN.get(), so they work only after item registration.
 */
package com.example.rainbowlotus.item;

import com.example.rainbowlotus.RainbowLotus;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, RainbowLotus.MOD_ID);

    public static final RegistryObject<Item> IMMORTAL_BLOOM_CROWN =
            ITEMS.register("immortal_bloom_crown",
                    () -> new ImmortalBloomCrownItem(ImmortalBloomCrownItem.createProperties()));

    private ModItems() {
    }
}
