/*
 * Tests the Dire Crafty Crate block entity in a stub level. crate() adds two same-shaped tiered
 * recipes and places the block, and fill() lays out their ingredients. grid() prints the 82-slot
 * container as one "slot:stack" string, so each test compares a single string. Level ticks run the
 * crate. The tests check crafting into slot 81, ejection as item entities, cooldown and sync
 * counts, hopper sides, NBT loading, the wand HUD's draw log and the JEI catalyst. The loaded game
 * and the five items are static and shared by all tests.
 */
package com.example.rainbowlotus;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.*;

import com.example.rainbowlotus.compat.avaritia.*;
import committee.nova.mods.avaritia.common.crafting.recipe.ITierCraftingRecipe;
import committee.nova.mods.avaritia.init.compat.jei.category.tables.ExtremeCraftingTableCategory;
import committee.nova.mods.avaritia.init.registry.ModRecipeTypes;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import vazkii.botania.api.*;
import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.common.item.BotaniaItems;

/** The Dire Crafty Crate, its wand HUD, its JEI catalyst. */
class DireCrateTest {
    /**
     * A and M are the recipe's ingredients and B the remainder each M leaves. O and W are the
     * outputs of the tier-4 and tier-3 recipes.
     */
    static Item A, M, B, O, W;
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * P is slot 0's placeholder as grid() prints it. CRAFTED is the grid after a craft: the inputs
     * are gone, the placeholder stays, and a b remainder sits in each of slots 4 and 5.
     */
    static final String P = "0:1 botania:placeholder,", CRAFTED = P + "4:1 test:b,5:1 test:b";
    /**
     * The expected layout after fill(): one item per slot, so the two m that fill() sets into slot
     * 4 are expected to end up one each in 4 and 5.
     */
    static final String FULL = P + "1:1 test:a,2:1 test:a,3:1 test:a,4:1 test:m,5:1 test:m";

    /** a at slots 1-3, m at 4-5, all else empty; each m leaves a b. */
    record R(int getTier, Item out) implements ITierCraftingRecipe {
        /**
         * Turns each of the 81 grid slots into an item or null and requires exactly null at 0 and
         * 6-80, A at 1-3 and M at 4-5. Because slot 0 must read null, a craft only happens if the
         * handler the crate passes in shows the placeholder there as empty.
         */
        public boolean matches(IItemHandler g) {
            return IntStream.range(0, 81).allMatch(i -> (g.getStackInSlot(i).m_41619_() ? null : g.getStackInSlot(i).m_41720_()) == (i < 1 || i > 5 ? null : i < 4 ? A : M));
        }
        /**
         * Ignores the grid, so only the recipe the crate picks decides whether o or w appears.
         */
        public ItemStack assemble(IItemHandler g) { return new ItemStack(out); }
        public NonNullList<ItemStack> getRemainingItems(IItemHandler g) {
            // Every remainder is empty except a b at 4 and 5, which is why CRAFTED shows b where
            // the m were.
            NonNullList<ItemStack> r = NonNullList.withSize(81, ItemStack.f_41583_);
            r.set(4, new ItemStack(B));
            r.set(5, new ItemStack(B));
            return r;
        }
    }

    /**
     * Registers a plain item under the test namespace, which grid() then prints as test:<p>.
     */
    static Item item(String p) { return ForgeRegistries.ITEMS.register(new ResourceLocation("test", p), new Item(new Item.Properties())); }

    @BeforeAll
    static void load() throws Exception {
        // Game.load returns at once if the mod is already loaded, so later test classes in the
        // same JVM share the first load.
        Game.load();
        A = item("a"); M = item("m"); B = item("b"); O = item("o"); W = item("w");
    }

    /** The tier-3 recipe comes first. */
    static DireCraftyCrateBlockEntity crate() {
        Level lv = Game.player().m_9236_();
        // Both records match the same grid. The tests expect o, the tier-4 output, in slot 81, so
        // the crate chooses by tier and not by the order the recipes were added.
        lv.m_7465_().add(ModRecipeTypes.CRAFTING_TABLE_RECIPE.get(), new R(3, W));
        lv.m_7465_().add(ModRecipeTypes.CRAFTING_TABLE_RECIPE.get(), new R(4, O));
        lv.setBlock(POS, DireCrateRegistry.BLOCK.get().m_49966_());
        // Relies on setBlock having created the crate's block entity at POS.
        return (DireCraftyCrateBlockEntity) lv.m_7702_(POS);
    }

    static String grid(Container inv) {
        // Covers the 81 grid slots 0-80 plus slot 81, where crafted output appears. For example, a
        // grid holding only the placeholder prints "0:1 botania:placeholder".
        return IntStream.range(0, 82).filter(i -> !inv.m_8020_(i).m_41619_()).mapToObj(i -> i + ":" + inv.m_8020_(i)).collect(joining(","));
    }

    static void fill(Container inv) {
        inv.m_6836_(0, new ItemStack(BotaniaItems.placeholder));
        // Clears the b remainders of an earlier craft, so slot 5 is free for the second m set into
        // slot 4 below.
        inv.m_6836_(4, ItemStack.f_41583_);
        inv.m_6836_(5, ItemStack.f_41583_);
        ((SimpleContainer) inv).m_19173_(new ItemStack(A, 3));
        inv.m_6836_(4, new ItemStack(M, 2));
    }

    static void ticks(Level lv, int n) { for (int i = 0; i < n; i++) lv.tick(); }

    @Test
    void craftsKeepsPlaceholdersCoolsDownAndEjectsOnlyOntoClearSpace() {
        var c = crate();
        Container inv = c.getItemHandler();
        Level lv = c.m_58904_();
        fill(inv);
        assertEquals(FULL, grid(inv));
        // The first tick crafts: the inputs are consumed, the remainders are left, and o lands in
        // 81.
        lv.tick();
        assertEquals(CRAFTED + ",81:1 test:o", grid(inv));
        // The next tick moves o out of slot 81 into the level as its first item entity.
        lv.tick();
        assertEquals(CRAFTED, grid(inv));
        assertSame(O, ((ItemEntity) lv.entities.get(0)).getItem().m_41720_());
        int sent = VanillaPacketDispatcher.dispatched;
        fill(inv);
        // The craft started a cooldown. For 1 + 37 ticks the refilled grid stays uncrafted, and
        // each of those 37 ticks sends one packet.
        ticks(lv, 37);
        assertEquals(FULL, grid(inv));
        assertEquals(sent + 37, VanillaPacketDispatcher.dispatched, "each cooldown tick is synced");
        // Two more ticks craft again, so a craft on tick 1 is next possible on tick 41.
        ticks(lv, 2);
        assertEquals(CRAFTED + ",81:1 test:o", grid(inv));
        fill(inv);
        // The new o stays in 81 for all 41 ticks, because the first ejected o still lies in the
        // entity list. With the output occupied, the full grid is not crafted even after the
        // cooldown has run out.
        ticks(lv, 41);
        assertEquals(FULL + ",81:1 test:o", grid(inv));
        sent = VanillaPacketDispatcher.dispatched;
        // Once the cooldown is over and nothing changes, a tick sends no packet.
        lv.tick();
        assertEquals(sent, VanillaPacketDispatcher.dispatched, "nothing changed, nothing sent");
        // Removing the lying entity clears the space. One tick then both ejects the waiting o, as
        // the single new entity, and crafts a fresh o into 81.
        lv.entities.clear();
        lv.tick();
        assertEquals(CRAFTED + ",81:1 test:o", grid(inv));
        assertEquals(1, lv.entities.size());
    }

    @Test
    void addItemOverflowIsEjectedNotPutIntoTheOutput() {
        var c = crate();
        Container inv = c.getItemHandler();
        inv.m_6836_(0, new ItemStack(BotaniaItems.placeholder));
        // The call returns what it could not place, and an empty result means all 81 a were taken.
        // Only slots 1-80 are free at one each, so the 81st is expected as an entity, not in
        // output slot 81.
        assertTrue(((SimpleContainer) inv).m_19173_(new ItemStack(A, 81)).m_41619_());
        assertEquals(P + IntStream.range(1, 81).mapToObj(i -> i + ":1 test:a").collect(joining(",")), grid(inv));
        assertEquals(1, c.m_58904_().entities.size());
    }

    @Test
    void wandEjectsTheGridButNotTheOutput() {
        var c = crate();
        fill(c.getItemHandler());
        c.getItemHandler().m_6836_(81, new ItemStack(O));
        // Called with a null player and an empty wand stack. It is expected to return true and to
        // eject every grid slot.
        assertTrue(c.getCapability(BotaniaForgeCapabilities.WANDABLE, null).resolve().orElseThrow().onUsedByWand(null, ItemStack.f_41583_, Direction.UP));
        assertEquals("81:1 test:o", grid(c.getItemHandler()));
        // Six entities: one per filled grid slot (placeholder, three a, two m). The o in slot 81
        // stays.
        assertEquals(6, c.m_58904_().entities.size());
    }

    @Test
    void hoppersFillTheGridFromAboveAndEmptyTheOutputFromBelow() {
        var c = crate();
        ItemStack s = new ItemStack(A);
        // m_7155_ is expected true only for grid slot 80 from UP, and m_7157_ only for output slot
        // 81 from DOWN. The same one-item stack is used for every query.
        assertTrue(c.m_7155_(80, s, Direction.UP));
        assertFalse(c.m_7155_(81, s, Direction.UP));
        assertFalse(c.m_7155_(0, s, Direction.DOWN));
        assertTrue(c.m_7157_(81, s, Direction.DOWN));
        assertFalse(c.m_7157_(81, s, Direction.UP));
        assertFalse(c.m_7157_(80, s, Direction.DOWN));
    }

    @Test
    void savedOverflowIsSpreadOverEmptySlots() {
        var c = crate();
        ListTag items = new ListTag();
        // Each entry reads "slot id count". A count of 3 exceeds the one item per slot the crate
        // is expected to hold.
        for (String e : List.of("0 a 3", "1 m 1", "5 b 3")) {
            String[] f = e.split(" ");
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", Byte.parseByte(f[0]));
            t.putString("id", "test:" + f[1]);
            t.m_128344_("Count", Byte.parseByte(f[2]));
            items.add(t);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        c.readPacketNBT(tag);
        // Each listed slot keeps one item, and the spares go to empty slots. The two spare b are
        // expected at 2 and 3 and the two spare a at 4 and 6, so this string pins the exact
        // placement order.
        assertEquals("0:1 test:a,1:1 test:m,2:1 test:b,3:1 test:b,4:1 test:a,5:1 test:b,6:1 test:a", grid(c.getItemHandler()));
    }

    static List<String> hud(DireCraftyCrateBlockEntity c) {
        GuiGraphics g = new GuiGraphics();
        // Renders through the WAND_HUD capability into a fresh GuiGraphics. The returned log
        // entries begin with their draw kind, "text", "item" or "fill", which the HUD test filters
        // on.
        c.getCapability(BotaniaForgeClientCapabilities.WAND_HUD, null).resolve().orElseThrow().renderHUD(g, Minecraft.m_91087_());
        return g.log;
    }

    @Test
    void wandHudShowsSlotsCooldownAndGrid() {
        var c = crate();
        fill(c.getItemHandler());
        // Tick 1 crafts and tick 2 ejects o. That leaves 3 non-empty grid slots (the placeholder
        // and two b) and 39 cooldown ticks.
        ticks(c.m_58904_(), 2);
        List<String> log = hud(c);
        assertEquals(List.of("text Dire Crafty Crate", "text Slots: 3/81 · Cooldown: 39 ticks"), log.stream().filter(l -> l.startsWith("text")).toList());
        // Three item draws, one per non-empty grid slot. There are 82 fills, one more than the 81
        // grid cells.
        assertEquals(3, log.stream().filter(l -> l.startsWith("item")).count());
        assertEquals(82, log.stream().filter(l -> l.startsWith("fill")).count());
        // 38 more ticks bring the cooldown to 1, and the next tick shows Ready.
        ticks(c.m_58904_(), 38);
        assertTrue(hud(c).contains("text Slots: 3/81 · Cooldown: 1 ticks"));
        c.m_58904_().tick();
        assertTrue(hud(c).contains("text Slots: 3/81 · Ready"));
    }

    @Test
    void crateIsExtremeCraftingCatalystInJei() {
        // Exactly one catalyst, the crate's item, is expected for Avaritia's extreme crafting
        // recipe type.
        assertEquals(List.of(DireCrateRegistry.ITEM.get()), ModLoader.JEI_CATALYSTS.get(ExtremeCraftingTableCategory.RECIPE_TYPE).stream().map(ItemStack::m_41720_).toList());
    }
}
