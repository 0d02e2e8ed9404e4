/*
 * Registers one creative tab under the key "main" and fills it with the mod's items. TABS has to
 * be registered on the mod bus before TAB can resolve, which the RainbowLotus constructor does.
 * The contents lambda looks up each item through its RegistryObject every time it runs, and it
 * adds the crate item only when the Avaritia compat reports itself available.
 */
package com.example.rainbowlotus;

import com.example.rainbowlotus.compat.avaritia.DireCrateCompat;
import com.example.rainbowlotus.compat.avaritia.DireCrateRegistry;
import com.example.rainbowlotus.flower.ModFlowerBlocks;
import com.example.rainbowlotus.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative tab — registered through Forge's {@link DeferredRegister}.
 *
 * <p>The tab icon is {@link ModFlowerBlocks#IRISOTOS_ITEM}, supplied through a
 * lambda so the {@code RegistryObject.get()} call only runs when the icon is
 * actually requested.
 */
public final class ModCreativeTab {

    private ModCreativeTab() {}

    /**
     * Deferred register for creative tabs. It holds TAB only until it is attached to the mod bus.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, RainbowLotus.MOD_ID);

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup." + RainbowLotus.MOD_ID))
            .m_257737_(() -> new ItemStack(ModFlowerBlocks.IRISOTOS_ITEM.get()))
            .m_257501_((params, output) -> {
                output.m_246342_(new ItemStack(ModFlowerBlocks.IRISOTOS_ITEM.get()));
                output.m_246342_(new ItemStack(ModFlowerBlocks.FLOATING_IRISOTOS_ITEM.get()));
                output.m_246342_(new ItemStack(ModFlowerBlocks.ETERNAL_PETAL.get()));
                output.m_246342_(new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get()));
                // The check runs on every contents rebuild, so the crate item is listed only while
                // DireCrateCompat.isAvailable() is true.
                if (DireCrateCompat.isAvailable()) {
                    output.m_246342_(new ItemStack(DireCrateRegistry.ITEM.get()));
                }
            })
            .m_257652_());
}
