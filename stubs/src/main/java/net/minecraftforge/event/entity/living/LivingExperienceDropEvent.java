// Stand-in for Forge's LivingExperienceDropEvent (net.minecraftforge.event.entity.living).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;

    /**
     * Forge's event also carries the attacking player and the original amount.
     */
    public LivingExperienceDropEvent(LivingEntity entity, int droppedExperience) {
        super(entity);
        this.droppedExperience = droppedExperience;
    }

    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
