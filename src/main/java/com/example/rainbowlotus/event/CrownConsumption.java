/*
 * Doubles the duration of certain effects a player gains from consuming a stack while wearing the
 * crown. finish wraps the stack's m_41671_ call and puts a Use in a thread-local for the length of
 * that call. While the call runs, added records each qualifying effect that the same player
 * receives. Afterwards finish compares each recorded effect with the one the player actually holds
 * and, if it still matches, replaces it with an instance of twice the recorded duration.
 */
package com.example.rainbowlotus.event;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.item.ImmortalBloomCrownItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RainbowLotus.MOD_ID)
public final class CrownConsumption {
    private CrownConsumption() {
    }

    /**
     * Keyed by effect, so a second grant of the same effect during one call overwrites the first;
     * LinkedHashMap keeps grant order for the rewrite loop.
     */
    private record Use(Player player, Map<MobEffect, MobEffectInstance> applied) {
    }

    /**
     * A thread-local lets a nested finish call hold its own Use; finish saves the outer value and
     * restores it afterwards.
     */
    private static final ThreadLocal<Use> CURRENT = new ThreadLocal<>();

    public static ItemStack finish(ItemStack stack, Level level, LivingEntity entity) {
        // Stacks that fail any check are consumed without recording; the last clause lets through
        // only stacks where m_41614_ is true or whose item is a PotionItem.
        if (level.f_46443_ || !(entity instanceof Player player) || !ImmortalBloomCrownItem.isWornBy(player) || !stack.m_41614_() && !(stack.m_41720_() instanceof PotionItem)) {
            return stack.m_41671_(level, entity);
        }
        var previous = CURRENT.get();
        var current = new Use(player, new LinkedHashMap<>());
        CURRENT.set(current);
        ItemStack result;
        try {
            result = stack.m_41671_(level, entity);
        } finally {
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        }
        for (var entry : current.applied.entrySet()) {
            var incoming = entry.getValue();
            var actual = player.m_21124_(entry.getKey());
            // Leaves the effect alone if the player no longer has it, if its m_267577_ is true, if
            // its m_19564_ differs from the recorded value, or if its m_19557_ already exceeds the
            // recorded one, so something that raised it during the call is not overwritten.
            if (actual == null || actual.m_267577_() || actual.m_19564_() != incoming.m_19564_() || actual.m_19557_() > incoming.m_19557_()) {
                continue;
            }
            // The doubling is done in long arithmetic and capped at Integer.MAX_VALUE - 1 to avoid
            // int overflow; 600 becomes 1200, and 1500000000 caps at 2147483646.
            int duration = (int) Math.min(Integer.MAX_VALUE - 1L, incoming.m_19557_() * 2L);
            player.m_21195_(entry.getKey());
            // The new instance copies the held instance's m_19564_, m_19571_, m_19572_ and
            // m_19575_, so only the duration changes.
            player.m_7292_(new MobEffectInstance(entry.getKey(), duration, actual.m_19564_(), actual.m_19571_(), actual.m_19572_(), actual.m_19575_()));
        }
        return result;
    }

    @SubscribeEvent
    public static void added(MobEffectEvent.Added event) {
        var current = CURRENT.get();
        var instance = event.getEffectInstance();
        // Records only during a finish call and only for that call's player. It skips effects
        // whose m_19486_ is false, whose m_8093_ is true or whose m_267577_ is true, and durations
        // of zero or less or at or above 1073741823.
        if (current == null
                || event.getEntity() != current.player
                || !instance.m_19544_().m_19486_()
                || instance.m_19544_().m_8093_()
                || instance.m_267577_()
                || instance.m_19557_() <= 0
                || instance.m_19557_() >= 1073741823) {
            return;
        }
        // Stores a copy, so later changes to the live instance do not shift the recorded duration
        // that finish compares against.
        current.applied.put(instance.m_19544_(), new MobEffectInstance(instance));
    }
}
