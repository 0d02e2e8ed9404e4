/*
 * Tests the eternal petal on blocks placed in a stub level, with the test flower registered as
 * botania:hydroangeas standing in for a generating flower. Using a petal on that flower sets the
 * rainbow_lotus_eternal persistent flag, while the Irisotos, a plain block and an empty position
 * are refused. The second test ticks a marked flower and a plain flower in a server level, plus a
 * marked flower in a client level, and compares their mana. JUnit makes a new instance per test,
 * so each test gets its own player, level and 3-petal stack.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.flower.ModFlowerBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.*;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.block_entity.*;
import vazkii.botania.api.internal.VanillaPacketDispatcher;

/** The eternal petal marks a generating flower, and a marked one gains 1000 mana a server tick. */
class EternalPetalTest {
    static Block flower;
    final ServerPlayer player = Game.player();
    final Level level = player.m_9236_();
    final ItemStack petals = new ItemStack(ModFlowerBlocks.ETERNAL_PETAL.get(), 3);

    @BeforeAll
    static void load() throws Exception {
        Game.load();
        // Gives the test flower a generating flower's id, so the petal treats it as one.
        flower = ForgeRegistries.BLOCKS.register(new ResourceLocation("botania", "hydroangeas"), new Game.Flower());
    }

    static BlockEntity place(Level level, Block block, int x) {
        level.setBlock(new BlockPos(x, 64, 0), block.m_49966_());
        return level.m_7702_(new BlockPos(x, 64, 0));
    }

    InteractionResult use(Level level, int x) {
        // Aims at (x, 64, 0), the same position place() uses for x.
        return petals.m_41720_().onItemUseFirst(petals, new UseOnContext(level, player, petals, new BlockPos(x, 64, 0)));
    }

    static boolean eternal(BlockEntity be) {
        return be.getPersistentData().m_128471_("rainbow_lotus_eternal");
    }

    @Test
    void petalMarksGeneratingFlowersOnlyOnTheServerAndRefusesTheIrisotos() {
        BlockEntity gen = place(level, flower, 0), irisotos = place(level, ModFlowerBlocks.IRISOTOS.get(), 1);
        place(level, new Block(Properties.m_284310_()), 2);
        // These counters are static and shared across tests, so the assertions compare against
        // their values taken here.
        int sparkles = BotaniaAPI.instance().sparkles, synced = VanillaPacketDispatcher.dispatched;
        // Marking uses one petal (3 to 2), sends the player a message and sends exactly one sync.
        assertEquals(InteractionResult.CONSUME, use(level, 0));
        assertTrue(eternal(gen));
        assertEquals(2, petals.m_41613_());
        assertEquals("The flower is now eternal", player.messages.get(0).getString());
        assertEquals(synced + 1, VanillaPacketDispatcher.dispatched);

        // The Irisotos, a plain block at x 2 and empty space at x 3 all return PASS, and none of
        // them uses a petal.
        assertEquals(InteractionResult.PASS, use(level, 1));
        assertFalse(eternal(irisotos));
        assertEquals("The Irisotos cannot take an Eternal Petal", player.messages.get(1).getString());
        assertEquals(InteractionResult.PASS, use(level, 2));
        assertEquals(InteractionResult.PASS, use(level, 3));
        assertEquals(2, petals.m_41613_());

        // With this ability flag set, marking the same flower again leaves the count at 2.
        player.m_150110_().f_35937_ = true;
        use(level, 0);
        assertEquals(2, petals.m_41613_(), "no petal used in creative");

        // On a client level the flag is not set, but sparkles still spawn.
        Level client = new Level(true);
        BlockEntity remote = place(client, flower, 0);
        use(client, 0);
        assertFalse(eternal(remote));
        assertTrue(BotaniaAPI.instance().sparkles > sparkles);

        List<Component> tooltip = new ArrayList<>();
        // Passes a null tooltip flag.
        petals.m_41720_().m_7373_(petals, level, tooltip, null);
        assertEquals("Use on a generating flower to keep it producing mana forever", tooltip.get(0).getString());
    }

    @Test
    void eternalFlowerGainsAThousandManaEveryServerTick() {
        var marked = (Game.Generating) place(level, flower, 0);
        var plain = (Game.Generating) place(level, flower, 1);
        use(level, 0);
        Level client = new Level(true);
        Game.Generating remote = (Game.Generating) place(client, flower, 0);
        // Sets the flag directly, since the petal does not mark on a client.
        remote.getPersistentData().m_128379_("rainbow_lotus_eternal", true);
        for (int i = 0; i < 3; i++) {
            level.tick();
            client.tick();
        }
        // Three server ticks at 1000 each give 3000. The unmarked flower and the client copy gain
        // nothing.
        assertEquals(List.of(3000, 0, 0), List.of(marked.getMana(), plain.getMana(), remote.getMana()));
    }
}
