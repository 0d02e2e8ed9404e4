/*
 * Tests of the crown where it changes vanilla player code, each comparing a wearer with a plain
 * player from Game. Two items are registered once: an apple, and a potion giving one beneficial
 * and one harmful 600-tick effect. dieAndRespawn fills slot 3 and three experience fields, kills
 * the player, posts the experience-drop and Clone events, and the tests check what carried over,
 * what dropped into the level and what was doubled.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.item.*;
import java.util.Set;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

/** The crown through the woven mixins: kept inventory on death, no hunger, doubled potion effects. */
class CrownMixinTest {
    static Item apple;
    static PotionItem potion;
    /**
     * Anonymous effects, one for each category, so the potion test can show which category gets
     * doubled.
     */
    static final MobEffect GOOD = new MobEffect(MobEffectCategory.BENEFICIAL, 0) {}, BAD = new MobEffect(MobEffectCategory.HARMFUL, 0) {};
    /**
     * Void damage tagged with DamageTypeTags.f_268738_; the wearer test shows the player stays
     * dead from it, since m_6084_ is false afterwards.
     */
    static final DamageSource KILL = new DamageSource(DamageTypes.f_268724_, null, Set.of(DamageTypeTags.f_268738_));

    @BeforeAll
    static void load() throws Exception {
        Game.load();
        apple = ForgeRegistries.ITEMS.register(new ResourceLocation("test", "apple"), new Item(new Item.Properties()));
        potion = ForgeRegistries.ITEMS.register(new ResourceLocation("test", "potion"),
                new PotionItem(new Item.Properties(), new MobEffectInstance(GOOD, 600), new MobEffectInstance(BAD, 600)));
    }

    /** Dies for real, then respawns; returns the new player and the experience the death drops. */
    static int dieAndRespawn(ServerPlayer old, ServerPlayer fresh) {
        // Slot 3 gets five apples and the three experience fields get 7, 120 and 0.5, so each one
        // can be checked on the fresh player.
        old.m_150109_().m_6836_(3, new ItemStack(apple, 5));
        old.f_36078_ = 7;
        old.f_36079_ = 120;
        old.f_36080_ = 0.5F;
        old.die(KILL);
        // The event starts at 50, so a returned 50 means nothing cut the drop, and 0 means the
        // crown kept the experience.
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(old, 50);
        MinecraftForge.EVENT_BUS.post(xp);
        // The true flag marks this as a copy made after a death, as in a real respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        return xp.getDroppedExperience();
    }

    @Test
    void wearerKeepsInventoryCuriosAndExperience() {
        ServerPlayer old = Game.wearer(), fresh = new ServerPlayer(old.m_284548_());
        assertEquals(0, dieAndRespawn(old, fresh));
        assertFalse(old.m_6084_());
        // No item entities means slot 3 never dropped: the five apples appear in fresh's slot 3
        // and old's slot is empty.
        assertTrue(old.m_9236_().entities.isEmpty());
        assertTrue(Game.curios(fresh).isEquipped(ModItems.IMMORTAL_BLOOM_CROWN.get()));
        assertSame(apple, fresh.m_150109_().m_8020_(3).m_41720_());
        assertEquals(5, fresh.m_150109_().m_8020_(3).m_41613_());
        assertTrue(old.m_150109_().m_8020_(3).m_41619_());
        assertEquals(7, fresh.f_36078_);
        assertEquals(120, fresh.f_36079_);
        assertEquals(0.5F, fresh.f_36080_);
        // The KeptInventory flag is gone after the copy, so it does not linger on the new player.
        assertFalse(CrownState.data(fresh).m_128441_("KeptInventory"));
    }

    @Test
    void othersDropEverything() {
        ServerPlayer old = Game.player(), fresh = new ServerPlayer(old.m_284548_());
        assertEquals(50, dieAndRespawn(old, fresh));
        var dropped = old.m_9236_().entities;
        assertEquals(1, dropped.size());
        // ItemStack.toString gives the count and then the id, so the single drop is the whole
        // stack of five apples.
        assertEquals("5 test:apple", ((ItemEntity) dropped.get(0)).getItem().toString());
        assertTrue(fresh.m_150109_().m_8020_(3).m_41619_());
        assertEquals(0, fresh.f_36078_);
    }

    @Test
    void noHungerWhileWorn() {
        ServerPlayer wearer = Game.wearer(), other = Game.player();
        // Each player gets 2 exhaustion: the wearer's stays 0 and the other player's rises by the
        // full 2.
        wearer.m_36399_(2F);
        other.m_36399_(2F);
        assertEquals(0F, wearer.exhaustion);
        assertEquals(2F, other.exhaustion);
    }

    @Test
    void potionBeneficialEffectDoubledForWearer() {
        ServerPlayer wearer = Game.wearer(), other = Game.player();
        for (ServerPlayer p : new ServerPlayer[] {wearer, other}) {
            p.startUsingItem(new ItemStack(potion));
            // m_8095_ finishes the use, which passes through the redirected finish call; the
            // harmful effect stays at 600 for both players.
            p.m_8095_();
            assertEquals(600, p.m_21124_(BAD).m_19557_());
        }
        // Only the wearer's beneficial effect doubles, from 600 to 1200 ticks.
        assertEquals(1200, wearer.m_21124_(GOOD).m_19557_());
        assertEquals(600, other.m_21124_(GOOD).m_19557_());
    }
}
