// Stand-in for Forge's MobEffectEvent (net.minecraftforge.event.entity.living).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {
    private final MobEffectInstance effect;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance effect) {
        super(entity);
        this.effect = effect;
    }

    public MobEffectInstance getEffectInstance() { return effect; }

    public static class Added extends MobEffectEvent {
        /**
         * Forge's Added also holds the old effect instance and cannot be cancelled.
         */
        public Added(LivingEntity entity, MobEffectInstance effect) { super(entity, effect); }
    }
}
