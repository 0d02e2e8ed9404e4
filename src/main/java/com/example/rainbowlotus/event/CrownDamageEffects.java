/*
 * Changes how damage, death, falls and knockback affect a player wearing the crown, using cooldown
 * timestamps kept in CrownState.data. onAttack cancels some damage before it lands: void damage
 * when the rescue succeeds, all damage carrying tag f_268745_, and damage carrying tag f_268415_,
 * which can also give a rate-limited heal. onDamage cuts damage while PROTECTION lies in the
 * future and stamps LAST_HURT. onDeath cancels death once per REBIRTH cooldown, restores health,
 * opens a short PROTECTION window that onDamage then honours, and cleanses and notifies the
 * player.
 */
package com.example.rainbowlotus.event;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.item.CrownState;
import com.example.rainbowlotus.item.ImmortalBloomCrownItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RainbowLotus.MOD_ID)
public final class CrownDamageEffects {
    private CrownDamageEffects() {
    }

    /**
     * NBT key holding the earliest time at which the f_268415_ heal may fire again.
     */
    private static final String BLAST_READY = "BlastReady";

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ImmortalBloomCrownItem.isWornBy(player)) return;

        // Void damage is cancelled only when rescueFromVoid returns true; otherwise the source
        // falls through to the tag checks below.
        if (event.getSource().m_276093_(DamageTypes.f_268724_) && CrownPassiveEffects.rescueFromVoid(player)) {
            event.setCanceled(true);
        } else if (event.getSource().m_269533_(DamageTypeTags.f_268745_)) {
            event.setCanceled(true);
            // Besides cancelling, this branch calls m_20095_ on the player.
            player.m_20095_();
        } else if (event.getSource().m_269533_(DamageTypeTags.f_268415_)) {
            event.setCanceled(true);
            long now = CrownState.now(player);
            var data = CrownState.data(player);
            // Heals only once the ready time has passed and health is below maximum, by the
            // smaller of the hit and a fifth of max health; 12 damage at 20 max heals 4. The ready
            // time then moves 200 past now, so hits inside that window are still cancelled but
            // heal nothing.
            if (now >= data.m_128454_(BLAST_READY) && player.m_21223_() < player.m_21233_()) {
                player.m_5634_(Math.min(event.getAmount(), player.m_21233_() * 0.2F));
                data.m_128356_(BLAST_READY, now + 200L);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ImmortalBloomCrownItem.isWornBy(player)) return;

        long now = CrownState.now(player);
        // At LOWEST priority this runs after other handlers have adjusted the amount, and it cuts
        // damage to a tenth before PROTECTION ends unless the source carries tag f_268738_.
        if (now < CrownState.data(player).m_128454_(CrownState.PROTECTION) && !event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            event.setAmount(event.getAmount() * 0.1F);
        }
        // Only nonzero remaining damage stamps LAST_HURT, so fully absorbed hits leave it
        // unchanged.
        if (event.getAmount() > 0F) CrownState.data(player).m_128356_(CrownState.LAST_HURT, now);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        // Sources with tag f_268738_ skip rebirth, just as onDamage lets them skip protection.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !ImmortalBloomCrownItem.isWornBy(player)
                || event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;

        long now = CrownState.now(player);
        var data = CrownState.data(player);
        // While REBIRTH is still ahead of now, the death goes ahead.
        if (now < data.m_128454_(CrownState.REBIRTH)) return;

        event.setCanceled(true);
        // Health returns at 30% of max, but never below 1; a max of 20 gives 6.
        player.m_21153_(Math.max(1F, player.m_21233_() * 0.3F));
        // Rebirth is locked for 2400 past now, and PROTECTION covers the next 60, during which
        // onDamage cuts follow-up hits to a tenth.
        data.m_128356_(CrownState.REBIRTH, now + 2400L);
        data.m_128356_(CrownState.PROTECTION, now + 60L);
        CrownPassiveEffects.cleanse(player, true);
        CrownState.updateTooltip(player, CrownState.equipped(player));
        player.m_284548_().m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1D, player.m_20189_(), 35, 0.4D, 0.6D, 0.4D, 0.1D);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1F, 1.2F);
        player.m_5661_(Component.m_237115_("message.rainbow_lotus.crown.cell_saved"), true);
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        // This matches any Player rather than ServerPlayer, so it cancels the fall event wherever
        // it fires.
        if (event.getEntity() instanceof Player player && ImmortalBloomCrownItem.isWornBy(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player player && ImmortalBloomCrownItem.isWornBy(player)) {
            // Knockback strength is cut to a fifth.
            event.setStrength(event.getStrength() * 0.2F);
        }
    }
}
