// Stand-in for Minecraft's HumanoidModel (net.minecraft.client.model): only the head part.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;

    public HumanoidModel(ModelPart head) { this.f_102808_ = head; }
}
