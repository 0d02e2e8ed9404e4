/*
 * Draws the crown model on a wearer's head as a Curios renderer. The model part is baked once when
 * the renderer is built, so LAYER must already be registered by then. render returns early in
 * three cases and otherwise draws inside its own pose push and pop.
 */
package com.example.rainbowlotus.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public final class ImmortalBloomCrownRenderer implements ICurioRenderer {

    /**
     * Baked from the model set when the renderer is built, then reused on every frame.
     */
    private final ModelPart model = Minecraft.m_91087_()
        .m_167973_()
        .m_171103_(ImmortalBloomCrownModel.LAYER);

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
        ItemStack stack,
        SlotContext slotContext,
        PoseStack poseStack,
        RenderLayerParent<T, M> renderLayerParent,
        MultiBufferSource buffer,
        int light,
        float limbSwing,
        float limbSwingAmount,
        float partialTicks,
        float ageInTicks,
        float netHeadYaw,
        float headPitch
    ) {
        // Returns only when the slot is neither visible nor cosmetic.
        if (!slotContext.visible() && !slotContext.cosmetic()) {
            return;
        }
        if (slotContext.entity().m_20145_()) {
            return;
        }
        // The parent model has to be humanoid because its head part supplies the transform.
        if (!(renderLayerParent.m_7200_() instanceof HumanoidModel<?> parentModel)) {
            return;
        }

        poseStack.m_85836_();
        // The try/finally keeps the push and pop paired even if rendering throws.
        try {
            // Applies the head's pose so the crown follows head rotation.
            parentModel.f_102808_.m_104299_(poseStack);
            ItemStack helmet = slotContext.entity().m_6844_(EquipmentSlot.HEAD);
            if (helmet.m_41720_() instanceof ArmorItem) {
                // When the head slot holds an ArmorItem, X and Z widen by 16%, so the 10.30 band
                // becomes about 11.95 and clears the helmet.
                poseStack.m_85841_(1.16f, 1.0f, 1.16f);
            }
            model.m_104301_(
                poseStack,
                buffer.m_6299_(RenderType.m_110458_(ImmortalBloomCrownModel.TEXTURE)),
                light,
                OverlayTexture.f_118083_
            );
        } finally {
            poseStack.m_85849_();
        }
    }
}
