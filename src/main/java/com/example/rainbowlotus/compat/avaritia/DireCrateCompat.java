package com.example.rainbowlotus.compat.avaritia;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.client.DireCrateWandHud;

import java.io.Serializable;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.api.BotaniaForgeClientCapabilities;
import vazkii.botania.api.block.WandHUD;

/**
 * Bootstrapper for the Dire Crafty Crate / EXTREME Crafter integration with Avaritia.
 */
public final class DireCrateCompat {

    public static final String AVARITIA_MODID = "avaritia";

    /**
     * Written only by init, so it stays false until init runs.
     */
    private static boolean available;

    /**
     * Registers DeferredRegister hooks for block/item/BE type if Avaritia is loaded. Returns
     * whether it is loaded.
     */
    public static boolean init(IEventBus modBus) {
        // The block, item and type registers are attached only when Avaritia is loaded, so none of
        // them exist otherwise.
        available = ModList.get().isLoaded(AVARITIA_MODID);
        if (!available) {
            RainbowLotus.LOGGER.info("[RainbowLotus] Avaritia not found - Dire Crafty Crate disabled.");
            return false;
        }

        DireCrateRegistry.BLOCKS.register(modBus);
        DireCrateRegistry.ITEMS.register(modBus);
        DireCrateRegistry.TILES.register(modBus);

        // Register the static cap-attach listener on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(DireCrateCapabilities.class);

        RainbowLotus.LOGGER.info("[RainbowLotus] Avaritia found - Dire Crafty Crate enabled.");
        return true;
    }

    public static boolean isAvailable() {
        return available;
    }

    /**
     * Forge capability registrar. Attaches Botania Wandable + WandHUD to every
     * {@link DireCraftyCrateBlockEntity}.
     */
    public static final class DireCrateCapabilities {
        private DireCrateCapabilities() {}

        @SubscribeEvent
        public static void attachCaps(AttachCapabilitiesEvent<BlockEntity> event) {
            // Only the crate gets these capabilities; every other block entity is left alone.
            if (event.getObject() instanceof DireCraftyCrateBlockEntity crate) {
                event.addCapability(new ResourceLocation(RainbowLotus.MOD_ID, "dire_crate_wand"),
                        new ICapabilityProvider() {
                            @Override
                            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                                if (cap == BotaniaForgeCapabilities.WANDABLE) {
                                    // The crate itself implements Wandable, so it is its own
                                    // capability instance.
                                    return LazyOptional.of(() -> crate).cast();
                                }
                                // WAND_HUD is CLIENT-dist-only — pick implementation at runtime per dist.
                                if (cap == BotaniaForgeClientCapabilities.WAND_HUD) {
                                    return LazyOptional.of(() -> clientHud(crate)).cast();
                                }
                                // Other capabilities are not offered on any side.
                                return LazyOptional.empty();
                            }
                        });
            }
        }

        /**
         * Dist-aware HUD lookup. On CLIENT returns a real DireCrateWandHud; on a dedicated server
         * it returns a no-op. DireCrateWandHud is only referenced through {@link DistExecutor}.
         */
        private static WandHUD clientHud(DireCraftyCrateBlockEntity crate) {
            // The first supplier runs on the client and the second on a dedicated server. Both are
            // cast to SafeSupplier and Serializable, the form safeRunForDist takes.
            return DistExecutor.safeRunForDist(
                    () -> (DistExecutor.SafeSupplier<WandHUD> & Serializable)
                            () -> new DireCrateWandHud(crate),
                    () -> (DistExecutor.SafeSupplier<WandHUD> & Serializable)
                            () -> NOOP_HUD);
        }

        /**
         * As a static final field, this is set when the class initialises, before any call to
         * clientHud.
         */
        private static final WandHUD NOOP_HUD = (gui, mc) -> {};
    }
}
