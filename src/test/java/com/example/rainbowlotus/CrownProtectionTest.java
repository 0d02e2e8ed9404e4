/*
 * Tests each crown damage handler by posting living events, then reading whether they were
 * cancelled, the adjusted amounts and the player's state; a plain player then shows that no
 * handler acts on a non-wearer. Cooldowns are kept in CrownState.data as tick deadlines, so the
 * tests move time forward with level ticks and check the stored values: 6000 for the void anchor,
 * 2400 for rebirth and 60 for the protection window.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.item.CrownState;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.*;

/** Crown damage handlers and rebirth, for a wearer only. */
class CrownProtectionTest {
    /**
     * A plain damage type; the one tag that src attaches decides which handler case a test hits.
     */
    static final ResourceKey<DamageType> GENERIC = new ResourceKey<>(new ResourceLocation("generic"));
    static final DamageSource VOID = src(DamageTypes.f_268724_, null);
    static final DamageSource PLAIN = src(GENERIC, null);

    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    static DamageSource src(ResourceKey<DamageType> type, TagKey<DamageType> tag) {
        return new DamageSource(type, null, tag == null ? Set.of() : Set.of(tag));
    }

    /**
     * EVENT_BUS.post returns true when a handler cancelled the event, and the assertTrue checks
     * rely on that.
     */
    static boolean post(Event e) {
        return MinecraftForge.EVENT_BUS.post(e);
    }

    /**
     * Posts a GENERIC attack tagged with DamageTypeTags.f_268415_ and returns whether it was
     * cancelled.
     */
    static boolean blast(ServerPlayer p, float amount) {
        return post(new LivingAttackEvent(p, src(GENERIC, DamageTypeTags.f_268415_), amount));
    }

    static void ticks(ServerPlayer p, int n) {
        for (int i = 0; i < n; i++) p.m_9236_().tick();
    }

    @Test
    void voidRescueOnceThenAnchorCoolsDown() {
        ServerPlayer p = Game.wearer(), q = Game.wearer();
        // A respawn position is set, so the rescue goes there rather than to the level spawn; the
        // fall distance of 40 is there to check its reset.
        p.setRespawnPosition(new BlockPos(5, 70, -3));
        p.m_6021_(0, -90, 0);
        p.f_19789_ = 40;
        assertTrue(post(new LivingAttackEvent(p, VOID, 4)));
        assertEquals(new BlockPos(5, 70, -3), p.m_20183_());
        assertEquals(0F, p.f_19789_);
        // The anchor is stored as now plus 6000, and reading exactly 6000 shows the clock stands
        // at 0 here.
        assertEquals(6000L, CrownState.data(p).m_128454_(CrownState.ANCHOR));
        p.m_6021_(0, -90, 0);
        // A second void hit inside the cooldown is not cancelled and p stays at y -90, while q, a
        // separate wearer with its own data and no respawn point, is rescued to the level spawn.
        assertFalse(post(new LivingAttackEvent(p, VOID, 4)));
        assertEquals(-90, p.m_20186_());
        assertTrue(post(new LivingAttackEvent(q, VOID, 4)));
        assertEquals(p.m_9236_().m_220360_(), q.m_20183_());
    }

    @Test
    void fireAndBlastAttacksCancelledWithRationedHeal() {
        ServerPlayer p = Game.wearer();
        p.m_20254_(5);
        // The fire-tagged attack is cancelled, and the fire from m_20254_(5), 100 ticks as the
        // non-wearer test shows, is put out.
        assertTrue(post(new LivingAttackEvent(p, src(GENERIC, DamageTypeTags.f_268745_), 3)));
        assertEquals(0, p.getRemainingFireTicks());
        p.m_21153_(10F);
        assertTrue(blast(p, 8));
        // From 10 health, a cancelled blast of 8 heals the wearer to 14.
        assertEquals(14F, p.m_21223_());
        // After 199 ticks the blast is still cancelled but health stays at 14; one more tick, 200
        // in all, lets the heal happen again.
        ticks(p, 199);
        assertTrue(blast(p, 8));
        assertEquals(14F, p.m_21223_());
        ticks(p, 1);
        p.m_21153_(20F);
        assertTrue(blast(p, 8));
        p.m_21153_(10F);
        assertTrue(blast(p, 2));
        assertEquals(12F, p.m_21223_());
    }

    @Test
    void damageCutInWindowFallCancelledKnockbackCut() {
        ServerPlayer p = Game.wearer();
        // A plain death turns into rebirth and opens the protection window. Inside it, plain
        // damage of 10 drops to 1 and a hit tagged f_268738_ keeps its full 10; after 60 ticks
        // plain damage is no longer cut.
        p.die(PLAIN);
        LivingDamageEvent hit = new LivingDamageEvent(p, PLAIN, 10);
        post(hit);
        assertEquals(1F, hit.getAmount(), 1e-5);
        hit = new LivingDamageEvent(p, src(GENERIC, DamageTypeTags.f_268738_), 10);
        post(hit);
        assertEquals(10F, hit.getAmount());
        ticks(p, 60);
        hit = new LivingDamageEvent(p, PLAIN, 10);
        post(hit);
        assertEquals(10F, hit.getAmount());
        // The fall event is cancelled, and knockback of strength 1 is cut to 0.2, with a tolerance
        // for float rounding.
        assertTrue(post(new LivingFallEvent(p)));
        LivingKnockBackEvent kb = new LivingKnockBackEvent(p, 1F);
        post(kb);
        assertEquals(0.2F, kb.getStrength(), 1e-6);
    }

    @Test
    void nothingForNonWearer() {
        ServerPlayer p = Game.player();
        // The same setups as the wearer tests: each post returns false, and the position, 100 fire
        // ticks and 10 health all stay as set.
        p.m_6021_(0, -90, 0);
        p.m_20254_(5);
        p.m_21153_(10F);
        assertFalse(post(new LivingAttackEvent(p, VOID, 4)));
        assertFalse(post(new LivingAttackEvent(p, src(GENERIC, DamageTypeTags.f_268745_), 4)));
        assertFalse(blast(p, 4));
        assertEquals(-90, p.m_20186_());
        assertEquals(100, p.getRemainingFireTicks());
        assertEquals(10F, p.m_21223_());
        assertFalse(post(new LivingFallEvent(p)));
        LivingKnockBackEvent kb = new LivingKnockBackEvent(p, 1F);
        post(kb);
        assertEquals(1F, kb.getStrength());
        // Without a crown, a plain death sticks.
        p.die(PLAIN);
        assertFalse(p.m_6084_());
    }

    @Test
    void rebirthOncePer2400Ticks() {
        ServerPlayer p = Game.wearer(), q = Game.wearer();
        MobEffect bad = new MobEffect(MobEffectCategory.HARMFUL, 0) {}, good = new MobEffect(MobEffectCategory.BENEFICIAL, 0) {};
        // One harmful and one beneficial effect, to show that the cleanse takes away only the
        // harmful one.
        p.m_7292_(new MobEffectInstance(bad, 200));
        p.m_7292_(new MobEffectInstance(good, 200));
        p.m_20254_(5);
        p.m_21153_(0F);
        p.die(PLAIN);
        // Health 0 and then death: rebirth brings the wearer back with 6 health.
        assertEquals(6F, p.m_21223_());
        var data = CrownState.data(p);
        // The rebirth deadline is 2400 and the protection deadline 60, both counted from tick 0.
        assertEquals(2400L, data.m_128454_(CrownState.REBIRTH));
        assertEquals(60L, data.m_128454_(CrownState.PROTECTION));
        assertFalse(p.m_21023_(bad));
        assertTrue(p.m_21023_(good));
        assertEquals(0, p.getRemainingFireTicks());
        // Exactly 35 particles of type f_123767_ are logged, along with the sound and the chat
        // message.
        assertEquals(35, p.m_284548_().particles.stream().filter(t -> t == ParticleTypes.f_123767_).count());
        assertTrue(p.m_9236_().sounds.contains(SoundEvents.f_12513_));
        assertEquals("The Immortal Bloom Crown saved you from death", p.messages.get(0).getString());
        // The crown's tag shows the cooldown in seconds for the tooltip: 2400 ticks / 20 = 120.
        assertEquals(120, CrownState.equipped(p).m_41783_().m_128451_("CrownRebirthSeconds"));
        // At 2399 ticks the death event is not cancelled; at 2400 rebirth is ready again and
        // restores 6 health.
        ticks(p, 2399);
        assertFalse(post(new LivingDeathEvent(p, PLAIN)));
        ticks(p, 1);
        p.die(PLAIN);
        assertEquals(6F, p.m_21223_());
        // Void damage tagged f_268738_ still kills q, a wearer whose rebirth is ready.
        q.die(src(DamageTypes.f_268724_, DamageTypeTags.f_268738_));
        assertFalse(q.m_6084_());
    }
}
