// Stand-in for Botania's SpecialFlowerBlockEntityRenderer (vazkii.botania.client.render.block_entity): draws nothing here.
package vazkii.botania.client.render.block_entity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;

public class SpecialFlowerBlockEntityRenderer<T extends SpecialFlowerBlockEntity> implements BlockEntityRenderer<T> {
    public SpecialFlowerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }
}
