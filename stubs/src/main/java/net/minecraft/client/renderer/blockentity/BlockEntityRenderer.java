// Stand-in for Minecraft's BlockEntityRenderer (net.minecraft.client.renderer.blockentity).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
}
