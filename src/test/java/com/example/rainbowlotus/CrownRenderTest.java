/*
 * Tests the crown's model layer and its Curios renderer. The baked layer exposes its boxes, the
 * PoseStack keeps a log of its calls, and each vertex consumer reports its render type's name.
 * draw renders the crown in the head slot for a given entity, cosmetic and visible flags and
 * parent model, then returns the pose log, so each case is checked as an exact list of push, head,
 * scale, render and pop entries.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.rainbowlotus.client.ImmortalBloomCrownModel;
import com.example.rainbowlotus.item.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** The crown's model layer and its Curios renderer on the head. */
class CrownRenderTest {
    /**
     * An empty model part that serves as the root of the humanoid parent model.
     */
    static final ModelPart PART = new ModelPart(List.of());

    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    static List<String> draw(LivingEntity entity, boolean cosmetic, boolean visible, EntityModel<LivingEntity> parent) {
        PoseStack pose = new PoseStack();
        // A lambda that returns the parent model given to draw.
        RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> layerParent = () -> parent;
        CuriosRendererRegistry.getRenderer(ModItems.IMMORTAL_BLOOM_CROWN.get()).orElseThrow().render(
                new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get()), new SlotContext("head", entity, 0, cosmetic, visible), pose,
                layerParent, type -> new VertexConsumer() {
                    @Override
                    public String toString() {
                        return type.name();
                    }
                }, 15, 0, 0, 0, 0, 0, 0);
        return pose.log;
    }

    @Test
    void registeredLayerBakesEveryBoxInsideTheTexture() {
        List<float[]> boxes = Minecraft.m_91087_().m_167973_().m_171103_(ImmortalBloomCrownModel.LAYER).boxes;
        // 57 boxes, the first at U 32, V 0; each box starts on a multiple of 32 inside a 128 by
        // 128 texture.
        assertEquals(57, boxes.size());
        assertEquals("32.0 0.0", boxes.get(0)[0] + " " + boxes.get(0)[1]);
        boxes.forEach(box -> assertTrue(box[0] % 32 == 0 && box[1] % 32 == 0 && box[0] < 128 && box[1] < 128));
    }

    @Test
    void drawsOnTheHeadWidenedOverAHelmetAndSkipsHiddenCases() {
        ServerPlayer p = Game.wearer();
        HumanoidModel<LivingEntity> humanoid = new HumanoidModel<>(PART);
        String render = "render 57 entity_cutout_no_cull " + ImmortalBloomCrownModel.TEXTURE;
        // A visible normal slot and a hidden cosmetic slot both draw; a hidden normal slot draws
        // nothing, and neither does a parent that is not a HumanoidModel.
        assertEquals(List.of("push", "head", render, "pop"), draw(p, false, true, humanoid));
        assertEquals(List.of("push", "head", render, "pop"), draw(p, true, false, humanoid));
        assertEquals(List.of(), draw(p, false, false, humanoid));
        assertEquals(List.of(), draw(p, false, true, new EntityModel<>() { }));
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new ArmorItem(new Item.Properties())));
        // With an armor item in HEAD, the crown is scaled by 1.16 in X and Z so it sits over the
        // helmet.
        assertEquals(List.of("push", "head", "scale 1.16 1.0 1.16", render, "pop"), draw(p, false, true, humanoid));
        p.setInvisible(true);
        // An invisible entity gets nothing drawn, even with the slot visible.
        assertEquals(List.of(), draw(p, false, true, humanoid));
    }
}
