/*
 * Static helpers that grant, strip and police the crown's own mob effects on a player, plus an
 * inventory search. applyAll tops up each entry of ModMobEffects.ALL and removeAll strips them.
 * enforceHidden drops crown effects whose instance reports m_19575_, and clears LEGACY_BUFFS
 * entries whose m_19557_ has reached 0x3FFFFFFF. has requires both a crown in a Curios slot and
 * the effect being present. applyAll and enforceHidden do nothing while the level's f_46443_ flag
 * is set.
 */
package com.example.rainbowlotus.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public final class CrownEffects {
    /**
     * Thirteen vanilla effects checked only by enforceHidden. List.of makes the list immutable,
     * and contains scans it linearly.
     */
    private static final List<MobEffect> LEGACY_BUFFS = List.of(
            MobEffects.f_19605_, MobEffects.f_19606_, MobEffects.f_19607_,
            MobEffects.f_19608_, MobEffects.f_19611_, MobEffects.f_19596_,
            MobEffects.f_19598_, MobEffects.f_19618_, MobEffects.f_19617_,
            MobEffects.f_19603_, MobEffects.f_19616_, MobEffects.f_19621_,
            MobEffects.f_19591_
    );

    // 只有在 Curios 槽位中戴着王冠的实体才命中。
    public static boolean has(LivingEntity entity, RegistryObject<MobEffect> effect) {
        // Short-circuit order means a null entity returns false before any Curios lookup happens.
        return entity != null && ImmortalBloomCrownItem.isWornBy(entity)
                && entity.m_21023_(effect.get());
    }

    public static void applyAll(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        for (var effect : ModMobEffects.ALL) {
            MobEffectInstance current = player.m_21124_(effect.get());
            // Re-adds only when the effect is missing or its m_19557_ is under 600. For example,
            // 599 triggers a fresh instance and 600 keeps the current one, so the effect is not
            // replaced on every call.
            if (current == null || current.m_19557_() < 600) {
                player.m_7292_(ModMobEffects.instance(effect));
            }
        }
    }

    /**
     * Has no f_46443_ check of its own. The caller in ImmortalBloomCrownItem.onUnequip checks that
     * flag before calling.
     */
    public static void removeAll(Player player) {
        for (var effect : ModMobEffects.ALL) {
            player.m_21195_(effect.get());
        }
    }

    public static void enforceHidden(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        // 先收集再删除，避免遍历同时修改。
        List<MobEffect> toRemove = new ArrayList<>();
        for (MobEffectInstance instance : player.m_21220_()) {
            MobEffect effect = instance.m_19544_();
            // Crown effects are removed only when m_19575_ is true, whatever their length. Any
            // other effect is removed only if it is in LEGACY_BUFFS and its m_19557_ is at least
            // 0x3FFFFFFF, so ordinary-length vanilla buffs stay.
            if (isCrownEffect(effect)) {
                if (instance.m_19575_()) {
                    toRemove.add(effect);
                }
            } else if (isLegacyBuff(effect) && instance.m_19557_() >= 0x3FFFFFFF) {
                // 移除残留的超长时长原版效果。
                toRemove.add(effect);
            }
        }
        for (MobEffect effect : toRemove) {
            player.m_21195_(effect);
        }
    }

    /**
     * Compares by reference against each registry object's current value, one by one.
     */
    private static boolean isCrownEffect(MobEffect effect) {
        for (var ours : ModMobEffects.ALL) {
            if (ours.get() == effect) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLegacyBuff(MobEffect effect) {
        return LEGACY_BUFFS.contains(effect);
    }

    /**
     * Returns the first stack in slot order that is non-empty and passes match. Empty slots are
     * skipped before the predicate runs, so match never sees them. Returns ItemStack.f_41583_ when
     * nothing matches.
     */
    public static ItemStack findInInventory(Player player, Predicate<ItemStack> match) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_() && match.test(stack)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    private CrownEffects() {
    }
}
