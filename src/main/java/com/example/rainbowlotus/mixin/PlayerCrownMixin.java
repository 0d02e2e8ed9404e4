/*
 * Both hooks run at the head of a Player method and, when their check passes, cancel the call so
 * none of its own body runs. The double cast through Object is how the mixin reaches its target
 * instance as a Player.
 */
package com.example.rainbowlotus.mixin;

import com.example.rainbowlotus.event.CrownEvents;
import com.example.rainbowlotus.item.ImmortalBloomCrownItem;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels food exhaustion while the Immortal Bloom Crown is worn, and skips dropping
 * equipment on death when CrownEvents.preserveInventory says so.
 */
@Mixin(Player.class)
public abstract class PlayerCrownMixin {
    /**
     * cancellable = true is what lets ci.cancel() return early from this void method, so no
     * exhaustion is added at all.
     */
    @Inject(method = "causeFoodExhaustion", at = @At("HEAD"), cancellable = true)
    private void crown$preventExhaustion(float amount, CallbackInfo ci) {
        if (ImmortalBloomCrownItem.isWornBy((Player) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "dropEquipment", at = @At("HEAD"), cancellable = true)
    private void crown$keepInventory(CallbackInfo ci) {
        // The decision is left entirely to CrownEvents; when it returns false, dropEquipment runs
        // unchanged.
        if (CrownEvents.preserveInventory((Player) (Object) this)) {
            ci.cancel();
        }
    }
}
