// Stand-in for Minecraft's PotionItem (net.minecraft.world.item): drinking applies its effects on the server.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Effects come from the constructor, not the stack's tag, and no empty bottle is handed back.
 */
public class PotionItem extends Item {
    private final List<MobEffectInstance> effects;

    public PotionItem(Properties properties, MobEffectInstance... effects) {
        super(properties);
        this.effects = List.of(effects);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) effects.forEach(effect -> entity.m_7292_(new MobEffectInstance(effect)));
        stack.m_41774_(1);
        return stack;
    }
}
