/*
 * Loads with JEI only, through LoadTest's helpers. It checks that the loader logs the skip and
 * that the crate is missing from every registry and from the tab, while the other entries match
 * LoadTest's lists without it.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Loading without Avaritia (its own JVM, as the registries are static): no crate anywhere, a log line, no JEI catalyst. */
class LoadWithoutAvaritiaTest {
    @Test
    void registersNoCrate() throws Exception {
        String log = LoadTest.loadCapturingLog("jei");
        assertTrue(log.contains("Avaritia not found - Dire Crafty Crate disabled."), log);
        assertEquals(List.of("irisotos", "floating_irisotos"), LoadTest.ids(ForgeRegistries.BLOCKS));
        assertEquals(List.of("irisotos", "floating_irisotos", "eternal_petal", "immortal_bloom_crown"), LoadTest.ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("irisotos"), LoadTest.ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(13, LoadTest.ids(ForgeRegistries.MOB_EFFECTS).size());
        assertEquals(List.of("irisotos", "floating_irisotos", "eternal_petal", "immortal_bloom_crown"), LoadTest.tab());
        // With the crate missing, no JEI catalyst is registered for any recipe type.
        assertTrue(ModLoader.JEI_CATALYSTS.isEmpty());
    }
}
