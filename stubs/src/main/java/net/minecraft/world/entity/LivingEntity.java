// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): health, effects, equipment, item use, death and ticking.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Unlike the game's LivingEntity, effects here never tick down or expire, and this class ticks and
 * drops curios itself rather than leaving that to Curios' own event handlers.
 */
public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20F;
    private ItemStack useItem = ItemStack.f_41583_;

    public LivingEntity(Level level) { super(level); }

    public float m_21223_() { return health; }
    /**
     * Maximum health is fixed at 20, where the game reads it from the entity's max-health
     * attribute.
     */
    public float m_21233_() { return 20F; }
    public void m_21153_(float health) { this.health = Math.max(0F, Math.min(m_21233_(), health)); }
    public void m_5634_(float amount) { if (health > 0F) m_21153_(health + amount); }
    @Override public boolean m_6084_() { return health > 0F; }

    /** Replaces a weaker or shorter instance of the same effect, then posts Forge's MobEffectEvent.Added. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.m_19544_());
        if (old != null && (old.m_19564_() > instance.m_19564_()
                || old.m_19564_() == instance.m_19564_() && old.m_19557_() >= instance.m_19557_())) return false;
        effects.put(instance.m_19544_(), instance);
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public void startUsingItem(ItemStack stack) { useItem = stack; }

    /** Finishes the item in use and puts what it leaves into the main hand. */
    public void m_8095_() {
        // Finishes at once from the stored stack and always fills the main hand, where the game
        // uses the hand that started the use.
        if (useItem.m_41619_()) return;
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        useItem = ItemStack.f_41583_;
        setItemSlot(EquipmentSlot.MAINHAND, result);
    }

    protected void m_5907_() {
    }

    /** The game's death: Forge's LivingDeathEvent may cancel it; else equipment and curios drop. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        health = 0F;
        m_5907_();
        CuriosApi.getCuriosInventory(this).ifPresent(curios -> curios.dropAll());
    }

    public void tick() {
        f_19797_++;
        CuriosApi.getCuriosInventory(this).ifPresent(curios -> curios.tick());
    }
}
