/*
 * Tests the Irisotos flower in a stub server level. load() registers five botania ids to the test
 * generating flower. place() sets six flowers around an Irisotos at the origin, and level ticks
 * drive its scan. marks() reads isFlowerWorking for 13 indices as a 0/1 string, in the order of
 * the names the HUD test lists. The tests check scan timing, mana gain, sync counts, copying the
 * state to a client level through packet NBT, and the wand HUD's text and bar.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.client.IrisotosWandHud;
import com.example.rainbowlotus.flower.IrisotosBlockEntity;
import com.example.rainbowlotus.flower.ModFlowerBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vazkii.botania.api.BotaniaForgeClientCapabilities;
import vazkii.botania.api.block.WandHUD;
import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.forge.CapabilityUtil;

/** The Irisotos marks the generating flowers working near it, and its wand HUD shows them. */
class IrisotosTest {
    final Level level = new MinecraftServer().m_129783_();
    final BlockPos at = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() throws Exception {
        Game.load();
        // "other" is a botania id outside the 13 tracked names, so its flower never shows in
        // marks().
        for (String id : List.of("hydroangeas", "endoflame", "thermalily", "shulk_me_not", "other"))
            ForgeRegistries.BLOCKS.register(new ResourceLocation("botania", id), new Game.Flower());
    }

    static IrisotosBlockEntity irisotos(Level level, Block block, BlockPos pos) {
        level.setBlock(pos, block.m_49966_());
        return (IrisotosBlockEntity) level.m_7702_(pos);
    }

    /**
     * Relies on the registered block creating a Game.Generating, then adds mana straight into it.
     */
    void flower(String id, int x, int y, int z, int mana) {
        BlockPos pos = new BlockPos(x, y, z);
        level.setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("botania", id)).m_49966_());
        ((Game.Generating) level.m_7702_(pos)).addMana(mana);
    }

    /** Hydroangeas (0) and two Endoflames (1) work in range; the rest are empty, untracked or too far. */
    IrisotosBlockEntity place() {
        // Hydroangeas at x 6, z -6 is marked. Shulk Me Not at x 7 further down is not, so the
        // expected range reaches 6 but not 7 blocks along x.
        flower("hydroangeas", 6, 64, -6, 5);
        flower("endoflame", 1, 64, 0, 5);
        flower("endoflame", 0, 64, 1, 5);
        // A Thermalily with 0 mana is in range but not counted as working.
        flower("thermalily", 0, 65, 0, 0);
        flower("other", -1, 64, 0, 5);
        flower("shulk_me_not", 7, 64, 0, 5);
        return irisotos(level, ModFlowerBlocks.IRISOTOS.get(), at);
    }

    static void tick(Level level, int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static String marks(IrisotosBlockEntity flower) {
        // Index 0 is Hydroangeas and index 1 is Endoflame, following the HUD's name order.
        return IntStream.range(0, 13).mapToObj(i -> flower.isFlowerWorking(i) ? "1" : "0").collect(Collectors.joining());
    }

    @Test
    void marksWorkingFlowersEveryScanAndSendsThemToTheClient() {
        IrisotosBlockEntity ground = place();
        IrisotosBlockEntity floating = irisotos(level, ModFlowerBlocks.FLOATING_IRISOTOS.get(), new BlockPos(0, 63, 0));
        // The floating block is expected to create the same block entity type as the ground one.
        assertSame(ModFlowerBlocks.IRISOTOS_TILE.get(), floating.m_58903_());
        int synced = VanillaPacketDispatcher.dispatched;
        // After 19 ticks there are no marks and no mana, so the first scan happens on the 20th
        // tick.
        tick(level, 19);
        assertEquals("0000000000000" + 0, marks(ground) + ground.getMana());
        tick(level, 1);
        for (IrisotosBlockEntity flower : List.of(ground, floating))
            assertEquals("1100000000000" + 200, marks(flower) + flower.getMana());
        assertEquals(synced + 2, VanillaPacketDispatcher.dispatched);
        tick(level, 20);
        // The next scan adds another 200 but sends nothing, because the marks did not change.
        assertEquals(400, ground.getMana());
        assertEquals(synced + 2, VanillaPacketDispatcher.dispatched, "no sync while the marks stay");

        CompoundTag packet = new CompoundTag();
        ground.writeToPacketNBT(packet);
        Level client = new Level(true);
        IrisotosBlockEntity copy = irisotos(client, ModFlowerBlocks.IRISOTOS.get(), at);
        copy.readFromPacketNBT(packet);
        tick(client, 20);
        // Mana stays at 400, the value the packet carried: 20 client ticks change neither the mana
        // nor the marks.
        assertEquals("1100000000000" + 400, marks(copy) + copy.getMana(), "the client keeps the server's marks");
    }

    @Test
    void wandHudShowsTitleManaBarAndALinePerTrackedFlower() {
        place();
        tick(level, 20);
        WandHUD hud = CapabilityUtil.findCapability(BotaniaForgeClientCapabilities.WAND_HUD, level, at);
        assertInstanceOf(IrisotosWandHud.class, hud);
        GuiGraphics gui = new GuiGraphics();
        hud.renderHUD(gui, Minecraft.m_91087_());

        List<String> expected = new ArrayList<>(List.of("text Irisotos"));
        String[] names = {"Hydroangeas", "Endoflame", "Thermalily", "Rosa Arcana", "Munchdew", "Entropinnyum",
            "Kekimurus", "Gourmaryllis", "Narslimmus", "Spectrolus", "Dandelifeon", "Rafflowsia", "Shulk Me Not"};
        // A tick goes on the first two names, matching the marks "11" after one scan.
        for (int i = 0; i < 13; i++) expected.add("text " + (i < 2 ? "✔ " : "✘ ") + names[i]);
        expected.add("text 2/13 working");
        assertEquals(expected, gui.log.stream().filter(line -> line.startsWith("text")).toList());
        // box, title, bar frame, bar fill: 200 of 10000 mana fills 2 of 100 px
        String[] fill = gui.log.get(3).split(" ");
        // Fields 1 and 3 are read as the fill's left and right x, so their difference is the fill
        // width.
        assertEquals(2, Integer.parseInt(fill[3]) - Integer.parseInt(fill[1]));
    }
}
