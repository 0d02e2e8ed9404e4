/*
 * Loads the mod with Avaritia and JEI while capturing System.err, then checks the loader's log
 * line. It also checks the rainbow_lotus ids in the block, item, block entity type and mob effect
 * registries, and the creative tab's items. Id lists are compared in the order the registry's
 * entries() gives them.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** Loading with Avaritia: every block, item, block entity type, effect and the tab with its five entries. */
class LoadTest {
    static List<String> ids(ForgeRegistry<?> registry) {
        // Keeps only ids in the rainbow_lotus namespace and returns their paths, such as
        // "irisotos".
        return registry.entries().keySet().stream().filter(id -> id.namespace().equals("rainbow_lotus")).map(ResourceLocation::path).toList();
    }

    static List<String> tab() {
        // Maps each tab entry to its item's registry path, in display order.
        return ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("rainbow_lotus", "main")).getDisplayItems().stream()
                .map(ItemStack::m_41720_).map(item -> ForgeRegistries.ITEMS.getKey(item).path()).toList();
    }

    static String loadCapturingLog(String... mods) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Game.load does nothing once the mod is loaded, so the captured log only holds the
        // loader's lines if this is the first load in the JVM.
        System.setErr(new PrintStream(log, true));
        try {
            Game.load(mods);
        } finally {
            // Restored in finally, so a failing load still leaves System.err as it was.
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    void registersEverythingWithAvaritia() throws Exception {
        String log = loadCapturingLog("avaritia", "jei");
        assertTrue(log.contains("Avaritia found - Dire Crafty Crate enabled."), log);
        assertEquals(List.of("irisotos", "floating_irisotos", "dire_crafty_crate"), ids(ForgeRegistries.BLOCKS));
        assertEquals(List.of("irisotos", "floating_irisotos", "eternal_petal", "immortal_bloom_crown", "dire_crafty_crate"), ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("irisotos", "dire_crafty_crate"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        // Only the number of effects is checked, not their ids.
        assertEquals(13, ids(ForgeRegistries.MOB_EFFECTS).size());
        assertEquals(List.of("irisotos", "floating_irisotos", "eternal_petal", "immortal_bloom_crown", "dire_crafty_crate"), tab());
    }
}
