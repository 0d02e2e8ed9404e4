/*
 * Tracks charged melee hits and block-breaking streaks for a crown wearer. attack records the
 * target's m_20148_, the current time and whether the swing counts as charged. hit accepts a
 * damage event only if it comes from that player at that same time against that target, and it
 * then uses up the charge. Each accepted hit advances a counter kept modulo 7, and every seventh
 * hit raises the damage by half and spawns seven colours of dust. harvest keeps a capped combo on
 * the worn crown's stack tag, which restarts after a gap of 100.
 */
package com.example.rainbowlotus.event;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.item.CrownState;
import com.example.rainbowlotus.item.ImmortalBloomCrownItem;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = RainbowLotus.MOD_ID)
public final class CrownInteractionEffects {
    private CrownInteractionEffects() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void attack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && ImmortalBloomCrownItem.isWornBy(player)) {
            var data = CrownState.data(player);
            data.m_128362_("AttackTarget", event.getTarget().m_20148_());
            data.m_128356_("AttackTick", CrownState.now(player));
            // A swing counts as charged when m_36403_(0.5F) returns at least 0.9.
            data.m_128379_("Charged", player.m_36403_(0.5F) >= 0.9F);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void hit(LivingDamageEvent event) {
        if (!(event.getSource().m_7640_() instanceof ServerPlayer player)
                || !event.getSource().m_276093_(DamageTypes.f_268464_)
                || event.getAmount() <= 0F
                || !ImmortalBloomCrownItem.isWornBy(player)) return;

        var data = CrownState.data(player);
        var target = event.getEntity();
        // The same-time and same-target checks tie this damage event to the swing that attack
        // recorded; any mismatch leaves the hit uncounted.
        if (!data.m_128471_("Charged")
                || data.m_128454_("AttackTick") != CrownState.now(player)
                || !data.m_128403_("AttackTarget")
                || !data.m_128342_("AttackTarget").equals(target.m_20148_())) return;

        // The charge is cleared first so a second damage event at the same time is not counted
        // again.
        data.m_128379_("Charged", false);
        target.m_20254_(6);
        // The counter is stored modulo 7: hits 1 to 6 return early, and the seventh gives hit = 7,
        // stores 0 and triggers the bonus.
        int hit = data.m_128451_("RainbowHits") + 1;
        data.m_128405_("RainbowHits", hit % 7);
        if (hit < 7) return;

        event.setAmount(event.getAmount() * 1.5F);
        // Each colour is split into three bytes scaled to 0 to 1; 0xFF5C75 gives 1.0, 92/255 and
        // 117/255.
        for (int colour : new int[] {0xFF5C75, 0xFFB44B, 0xFFF176, 0x8BDD77, 0x69DECD, 0x7DBAF5, 0xC993EC}) {
            var colourVector = new Vector3f(
                    ((colour >> 16) & 255) / 255F,
                    ((colour >> 8) & 255) / 255F,
                    (colour & 255) / 255F);
            // Sends three dust particles per colour, spread 0.4 around a point one block above the
            // target.
            player.m_284548_().m_8767_(new DustParticleOptions(colourVector, 1.1F),
                    target.m_20185_(),
                    target.m_20186_() + 1D,
                    target.m_20189_(),
                    3,
                    0.4D,
                    0.4D,
                    0.4D,
                    0D);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void harvest(BlockEvent.BreakEvent event) {
        // Skips when m_7500_ is true or when m_36298_ rejects the broken block state.
        if (!(event.getPlayer() instanceof ServerPlayer player)
                || player.m_7500_()
                || !ImmortalBloomCrownItem.isWornBy(player)
                || !player.m_36298_(event.getState())) return;

        var tag = CrownState.equipped(player).m_41784_();
        long now = CrownState.now(player);
        // The combo continues only if the previous break was less than 100 before now: with a
        // stored time of 1000 and combo 4, a break at 1050 gives 5, and a break at 1200 restarts
        // at 1.
        int previous = now - tag.m_128454_("CrownGatherTime") < 100 ? tag.m_128451_("CrownGatherCombo") : 0;
        tag.m_128405_("CrownGatherCombo", Math.min(10, previous + 1));
        tag.m_128356_("CrownGatherTime", now);
    }
}
