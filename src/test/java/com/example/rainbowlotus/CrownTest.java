/*
 * Tests the crown item itself: its Botania mana capability, how Curios equip and unequip change
 * it, its tooltip lines, and the 13 hidden effects from ModMobEffects.ALL that it gives a living
 * wearer. Time moves forward through player ticks, and most effects happen on the twentieth tick,
 * so tests tick 19 times, check that nothing has happened, then tick once more. Each test starts
 * from a fresh Game.wearer or Game.player.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.item.ModItems;
import com.example.rainbowlotus.item.ModMobEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.api.mana.ManaItem;

/** Crown mana, equip/unequip/tooltip, hidden crown effects. */
class CrownTest {
    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    /**
     * Ticks only the player, never the level.
     */
    static void ticks(Player p, int n) {
        for (int i = 0; i < n; i++) p.tick();
    }

    static ItemStack crown(Player p) {
        // orElseThrow fails the test if the player wears no crown.
        return Game.curios(p).findFirstCurio(ModItems.IMMORTAL_BLOOM_CROWN.get()).orElseThrow().stack();
    }

    static ManaItem mana(ItemStack stack) {
        return stack.getCapability(BotaniaForgeCapabilities.MANA_ITEM).resolve().orElseThrow();
    }

    static int crownEffects(Player p) {
        int n = 0;
        // Counts how many of ModMobEffects.ALL the player has right now; 13 means all of them.
        for (RegistryObject<MobEffect> e : ModMobEffects.ALL) if (p.m_21023_(e.get())) n++;
        return n;
    }

    @Test
    void wornCrownRegainsManaEverySecondUpToCapacity() {
        Player p = Game.wearer();
        ManaItem mana = mana(crown(p));
        // Nothing happens over ticks 1 to 19, and the 20th tick adds 10000 mana.
        ticks(p, 19);
        assertEquals(0, mana.getMana());
        ticks(p, 1);
        assertEquals(10000, mana.getMana());
        // 10000 + 985000 = 995000; the next second's 10000 would make 1005000, so the mana stops
        // at the capacity of 1000000.
        mana.addMana(985000);
        p.m_9236_().tick();
        ticks(p, 20);
        assertEquals(1000000, mana.getMana());
        assertEquals(1000000, mana.getMaxMana());
        // Taking away twice the capacity leaves the mana at 0, not below.
        mana.addMana(-2000000);
        assertEquals(0, mana.getMana());
    }

    @Test
    void exportsOnlyWhileWornByLivingPlayerAndNeverTakes() {
        Player p = Game.wearer();
        ItemStack stack = crown(p);
        ManaItem mana = mana(stack);
        ItemStack other = new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get());
        // A worn crown may send mana to a different crown but not to itself, and it neither takes
        // mana in nor exports to a pool.
        assertTrue(mana.canExportManaToItem(other));
        assertFalse(mana.isNoExport());
        assertFalse(mana.canExportManaToItem(stack));
        assertFalse(mana.canReceiveManaFromPool(null));
        assertFalse(mana.canReceiveManaFromItem(other));
        assertFalse(mana.canExportManaToPool(null));
        // An unworn crown is marked no-export and cannot send mana to the worn one.
        assertFalse(mana(other).canExportManaToItem(stack));
        assertTrue(mana(other).isNoExport());
        // At 0 health the wearer is no longer living, so export stops.
        p.m_21153_(0);
        assertFalse(mana.canExportManaToItem(other));
        assertTrue(mana.isNoExport());
    }

    @Test
    void equipBindsUnlessCosmeticAndUnequipRemovesEffects() {
        Player p = Game.wearer(), q = Game.player();
        ItemStack stack = crown(p), other = new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get());
        // Equipping the already bound stack on q with the true flag keeps it exporting, while a
        // new crown equipped the same way stays no-export.
        Game.curios(q).equip("head", stack, true);
        assertTrue(mana(stack).canExportManaToItem(other));
        ItemStack cosmetic = new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get());
        Game.curios(q).equip("head", cosmetic, true);
        assertTrue(mana(cosmetic).isNoExport());

        ticks(p, 20);
        assertEquals(13, crownEffects(p));
        // After 20 ticks all 13 effects are on. Swapping or clearing the slot with the true flag
        // leaves them in place; only clearing with false removes them.
        Game.curios(p).equip("head", other, true);
        Game.curios(p).equip("head", ItemStack.f_41583_, true);
        assertEquals(13, crownEffects(p));
        Game.curios(p).equip("head", ItemStack.f_41583_, false);
        assertEquals(0, crownEffects(p));

        Player r = Game.player();
        // equipFromUse succeeds on a fresh player and plays exactly one sound, f_11676_.
        assertTrue(Game.curios(r).equipFromUse(new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get())));
        assertEquals(List.of(SoundEvents.f_11676_), r.m_9236_().sounds);
    }

    @Test
    void tooltipShowsLoreColouredBoonsManaAndCooldownsOnceTagged() {
        ItemStack stack = new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get());
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, null);
        // A new crown has 21 lines: the lore at index 0, the 13 boons at 3 to 15 in
        // ModMobEffects.ALL order, and mana at 17.
        assertEquals(21, lines.size());
        assertEquals("Thirteen blossoms woven into one crown", lines.get(0).getString());
        for (int i = 0; i < 13; i++) {
            MutableComponent boon = (MutableComponent) lines.get(3 + i);
            String id = ModMobEffects.ALL[i].getId().path();
            // Each boon line, lowercased with spaces turned into underscores, starts with its
            // effect id and a colon, and is coloured by tooltipColor(i).
            assertTrue(boon.getString().toLowerCase().replace(' ', '_').startsWith(id + ":"), boon.getString());
            assertEquals(new TextColor(ModMobEffects.tooltipColor(i)), boon.getStyle().color());
        }
        assertEquals("Mana: 0 / 1000000", lines.get(17).getString());

        mana(stack).addMana(1234);
        // Setting CrownRebirthSeconds adds a 22nd line, at index 21, that shows the rebirth
        // seconds with the void anchor at 0s.
        stack.m_41783_().m_128405_("CrownRebirthSeconds", 5);
        lines.clear();
        stack.m_41720_().m_7373_(stack, null, lines, null);
        assertEquals(22, lines.size());
        assertEquals("Mana: 1234 / 1000000", lines.get(17).getString());
        assertEquals("Rebirth: 5s | Void anchor: 0s", lines.get(21).getString());
    }

    @Test
    void everyTwentiethTickGivesHiddenEffectsToLivingWearersOnly() {
        Player p = Game.wearer();
        ticks(p, 19);
        assertEquals(0, crownEffects(p));
        ticks(p, 1);
        for (RegistryObject<MobEffect> e : ModMobEffects.ALL) {
            MobEffectInstance in = p.m_21124_(e.get());
            // After the 20th tick, no crown effect has m_19572_ or m_19575_ set.
            assertFalse(in.m_19572_() || in.m_19575_());
        }
        // At 0 health, 20 more ticks leave the wearer with none of the effects.
        p.m_21153_(0);
        ticks(p, 20);
        assertEquals(0, crownEffects(p));

        Player q = Game.player();
        // A non-wearer given one crown effect loses it within 20 ticks.
        q.m_7292_(ModMobEffects.instance(ModMobEffects.ALL[0]));
        ticks(q, 20);
        assertEquals(0, crownEffects(q));
    }

    @Test
    void stripsEndlessLegacyBuffsAndVisibleCrownEffects() {
        Player p = Game.wearer();
        MobEffect crownEffect = ModMobEffects.ALL[3].get();
        // The crown effect given at Integer.MAX_VALUE no longer has m_19575_ set. f_19605_ at
        // 0x3FFFFFFF is removed, while f_19606_, one tick shorter, and f_19619_ at
        // Integer.MAX_VALUE both stay.
        p.m_7292_(new MobEffectInstance(crownEffect, Integer.MAX_VALUE));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 0x3FFFFFFF));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 0x3FFFFFFE));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19619_, Integer.MAX_VALUE));
        ticks(p, 20);
        assertFalse(p.m_21124_(crownEffect).m_19575_());
        assertFalse(p.m_21023_(MobEffects.f_19605_));
        assertTrue(p.m_21023_(MobEffects.f_19606_));
        assertTrue(p.m_21023_(MobEffects.f_19619_));
    }
}
