// Stand-in for Forge's LivingFallEvent (net.minecraftforge.event.entity.living).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    /**
     * No fall distance or damage multiplier, unlike Forge.
     */
    public LivingFallEvent(LivingEntity entity) { super(entity); }
}
