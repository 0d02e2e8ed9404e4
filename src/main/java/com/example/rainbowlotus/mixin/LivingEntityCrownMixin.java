package com.example.rainbowlotus.mixin;

import com.example.rainbowlotus.event.CrownConsumption;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the end of item use through CrownConsumption, which doubles the timed effects a crown
 * wearer gains from food and potions.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityCrownMixin {
    /**
     * Replaces the stack's finishUsingItem call in completeUsingItem. CrownConsumption.finish still
     * makes that call itself, so the stack is used up as before.
     */
    @Redirect(
        method = "completeUsingItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/ItemStack;finishUsingItem(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;)Lnet/minecraft/world/item/ItemStack;"
        )
    )
    private ItemStack crown$finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return CrownConsumption.finish(stack, level, entity);
    }
}
