package com.example.rainbowlotus;

import com.example.rainbowlotus.client.IrisotosWandHud;
import com.example.rainbowlotus.compat.avaritia.DireCrateCompat;
import com.example.rainbowlotus.flower.IrisotosBlockEntity;
import com.example.rainbowlotus.flower.ModFlowerBlocks;
import com.example.rainbowlotus.item.ModItems;
import com.example.rainbowlotus.item.ModMobEffects;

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
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vazkii.botania.api.BotaniaForgeClientCapabilities;
import vazkii.botania.api.block.WandHUD;

/**
 * Mod entry point.
 *
 * <p>Mod-bus wiring:
 * <ol>
 *   <li>{@link ModFlowerBlocks#BLOCKS} — deferred registration of the Blocks</li>
 *   <li>{@link ModFlowerBlocks#TILES}  — deferred registration of the BlockEntityType</li>
 *   <li>{@link ModFlowerBlocks#ITEMS}  — deferred registration of the BlockItems</li>
 *   <li>{@link ModItems#ITEMS}, {@link ModMobEffects#EFFECTS} and the Avaritia compat</li>
 *   <li>{@link ModCreativeTab#TABS}    — creative tab</li>
 * </ol>
 *
 * <p>The {@link SubscribeEvent}-decorated {@link #attachCapabilities} hook on
 * the forge bus exposes each Tile's {@link WandHUD} instance to Botania.
 */
@Mod(RainbowLotus.MOD_ID)
public class RainbowLotus {

    /**
     * Namespace shared by the tab id, translation keys, the capability key and every
     * ResourceLocation in the client code, so changing it changes all of them.
     */
    public static final String MOD_ID = "rainbow_lotus";
    public static final Logger LOGGER = LoggerFactory.getLogger(RainbowLotus.class);

    public RainbowLotus() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ----- registration (ordered) -----
        ModFlowerBlocks.BLOCKS.register(modBus);   // 1. Block
        ModFlowerBlocks.TILES.register(modBus);    // 2. BlockEntityType
        ModFlowerBlocks.ITEMS.register(modBus);    // 3. BlockItem
        ModItems.ITEMS.register(modBus);           // 3b. standalone Items
        ModMobEffects.EFFECTS.register(modBus);    // 3c. MobEffects
        // Compat registration gets the mod bus before the tab registers, alongside the other
        // deferred registers.
        DireCrateCompat.init(modBus);              // 3d. Avaritia compat
        // The tab reads item RegistryObjects only inside its lazy builder.
        ModCreativeTab.TABS.register(modBus);      // 4. CreativeModeTab

        // Subscribe this class on the forge bus so the @SubscribeEvent
        // handlers below are picked up. The mod event bus uses the separate
        // @Mod.EventBusSubscriber.Bus.MOD annotation on ClientInit.
        MinecraftForge.EVENT_BUS.register(RainbowLotus.class);
    }

    // ─────────────────────────────────────────────────────────────────
    //  Capability registration (forge bus)
    // ─────────────────────────────────────────────────────────────────

    /**
     * Attach a {@link WandHUD} capability to every {@link IrisotosBlockEntity},
     * served through {@link BotaniaForgeClientCapabilities#WAND_HUD}.
     */
    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<BlockEntity> event) {
        BlockEntity be = event.getObject();
        // Only IrisotosBlockEntity instances get a provider; every other block entity passes
        // through untouched.
        if (be instanceof IrisotosBlockEntity entity) {
            // One HUD object per block entity, built once and handed out on every query instead of
            // being rebuilt per call.
            final WandHUD hud = new IrisotosWandHud(entity);
            // The key has to be unique on the object it is attached to; "wand" under MOD_ID is
            // used for this single provider.
            event.addCapability(
                new ResourceLocation(MOD_ID, "wand"),
                new ICapabilityProvider() {
                    @Override
                    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                        // Capability objects are compared by identity. Any other capability gets
                        // an empty result, and the side argument is ignored.
                        if (cap == BotaniaForgeClientCapabilities.WAND_HUD) {
                            // The supplier returns the same hud captured above, so every caller
                            // sees one shared instance.
                            return LazyOptional.of(() -> hud).cast();
                        }
                        return LazyOptional.empty();
                    }
                }
            );
        }
    }
}
