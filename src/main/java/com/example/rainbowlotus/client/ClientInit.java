package com.example.rainbowlotus.client;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.flower.IrisotosBlockEntity;
import com.example.rainbowlotus.flower.ModFlowerBlocks;
import com.example.rainbowlotus.item.ModItems;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

import vazkii.botania.api.BotaniaForgeClientCapabilities;
import vazkii.botania.api.block_entity.BindableSpecialFlowerBlockEntity;
import vazkii.botania.client.render.block_entity.SpecialFlowerBlockEntityRenderer;
import vazkii.botania.forge.CapabilityUtil;

/**
 * Client-only setup: registers the crown curio renderer, the wand HUD
 * lookaside, block render layers, the Botania BE renderer for the custom
 * flower BlockEntity and the crown model layer.
 */
@Mod.EventBusSubscriber(modid = RainbowLotus.MOD_ID,
    bus = Mod.EventBusSubscriber.Bus.MOD,
    value = Dist.CLIENT)
public final class ClientInit {

    private ClientInit() {}

    /** Registers the crown's Curios renderer, a Botania {@code WAND_HUD}
     *  block lookaside for both flower blocks (backed by
     *  {@link BindableSpecialFlowerBlockEntity.BindableFlowerWandHud}) and
     *  the cutout render layers, then logs that the registration ran. */
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // The Curios registration is queued through enqueueWork rather than run directly inside
        // the setup callback.
        event.enqueueWork(() -> CuriosRendererRegistry.register(
            ModItems.IMMORTAL_BLOOM_CROWN.get(),
            ImmortalBloomCrownRenderer::new
        ));
        // The lookaside is keyed on both flower blocks; it answers WAND_HUD queries for those
        // blocks independently of the capability attached in RainbowLotus.
        CapabilityUtil.registerBlockLookaside(
            BotaniaForgeClientCapabilities.WAND_HUD,
            (level, pos, state) -> {
                // The block entity at pos may be absent or of another type. The lambda then
                // returns null, so no HUD is produced for that position.
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof IrisotosBlockEntity flower) {
                    return new BindableSpecialFlowerBlockEntity.BindableFlowerWandHud(flower);
                }
                return null;
            },
            ModFlowerBlocks.IRISOTOS.get(),
            ModFlowerBlocks.FLOATING_IRISOTOS.get()
        );

        // Flower textures use alpha punch-through, so render both blocks
        // on the cutout layer.
        ItemBlockRenderTypes.setRenderLayer(
            ModFlowerBlocks.IRISOTOS.get(),
            RenderType.m_110463_()
        );
        ItemBlockRenderTypes.setRenderLayer(
            ModFlowerBlocks.FLOATING_IRISOTOS.get(),
            RenderType.m_110463_()
        );
        // Logged once per client setup, after both the lookaside and the render layers are in
        // place.
        RainbowLotus.LOGGER.info("[RainbowLotus] WAND_HUD lookaside + cutout render layers registered");
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only IRISOTOS_TILE gets Botania's special-flower renderer; any other tile type needs its
        // own registration here.
        event.registerBlockEntityRenderer(
            ModFlowerBlocks.IRISOTOS_TILE.get(),
            SpecialFlowerBlockEntityRenderer::new
        );
        RainbowLotus.LOGGER.info("[RainbowLotus] SpecialFlowerBlockEntityRenderer registered");
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // ImmortalBloomCrownRenderer looks up LAYER when it is constructed, so this definition
        // must be registered for that lookup to find it.
        event.registerLayerDefinition(ImmortalBloomCrownModel.LAYER, ImmortalBloomCrownModel::createLayer);
    }
}
