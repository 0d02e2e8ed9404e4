/*
 * Mana is added at the start of the tick shared by all Botania special flowers, and the tick then
 * carries on as usual because the callback is never cancelled.
 */
package com.example.rainbowlotus.mixin;

import com.example.rainbowlotus.item.EternalPetalItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.botania.api.block_entity.GeneratingFlowerBlockEntity;
import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;

/**
 * Generating flowers marked as eternal in their persistent data gain a fixed amount of
 * mana on every server-side tick.
 */
@Mixin(SpecialFlowerBlockEntity.class)
public abstract class SpecialFlowerBlockEntityMixin {

    /**
     * Mana added per tick to each eternal flower; at Minecraft's usual 20 ticks a second that
     * comes to 20,000 a second, on top of the flower's own output.
     */
    private static final int ETERNAL_RATE = 1000;

    /**
     * remap = false because the target is a Botania method, so its name and descriptor are used
     * exactly as written here.
     */
    @Inject(
        method = "commonTick(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;Lvazkii/botania/api/block_entity/SpecialFlowerBlockEntity;)V",
        at = @At("HEAD"),
        remap = false
    )
    private static void rainbowLotus$eternalWork(Level level, BlockPos pos, BlockState st, SpecialFlowerBlockEntity be, CallbackInfo ci) {
        if (level.f_46443_) return; // server only
        // Flowers that are not generating flowers are skipped even if they carry the flag, which
        // m_128471_ reads under EternalPetalItem.KEY_ETERNAL.
        if (be instanceof GeneratingFlowerBlockEntity generating
            && generating.getPersistentData().m_128471_(EternalPetalItem.KEY_ETERNAL)) {
            generating.addMana(ETERNAL_RATE);
        }
    }
}
