package com.example.rainbowlotus.compat.avaritia;

import com.example.rainbowlotus.RainbowLotus;

import committee.nova.mods.avaritia.common.crafting.recipe.ITierCraftingRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.botania.api.block.Wandable;
import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.common.block.block_entity.OpenCrateBlockEntity;
import vazkii.botania.xplat.XplatAbstractions;

/**
 * An open crate whose 81 grid slots and output slot 81 each hold at most one item. It crafts
 * Avaritia extreme-tier recipes on its own, and crafting leaves placeholder slots in place.
 */
public class DireCraftyCrateBlockEntity extends OpenCrateBlockEntity implements Wandable {

    /** Ticks to wait after a craft before the next one. */
    public static final int CRAFT_COOLDOWN_TICKS = 40;

    private int cooldown;
    /** Content and cooldown hash last pushed to client, used to throttle dispatchTEToNearbyPlayers to real changes. */
    private int lastSyncedSignature;
    /** Forge IItemHandler view of our vanilla Container, used for Avaritia recipe matching. */
    private final IItemHandler forgeHandler;

    /**
     * Constructor used by the method reference in createType.
     */
    public DireCraftyCrateBlockEntity(BlockPos pos, BlockState state) {
        this(DireCrateRegistry.TILE.get(), pos, state);
    }

    public DireCraftyCrateBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // Parent constructor triggers createItemHandler() so `this` is not fully initialized yet.
        // We rely on that method doing no `this` field access — it only builds the SimpleContainer.
        super(type, pos, state);
        // The parent's itemHandler field is assigned by the parent constructor before we reach here,
        // so it is safe to reference via the get-accessor.
        this.forgeHandler = new InvWrapper(getItemHandler());
    }

    @Override
    protected SimpleContainer createItemHandler() {
        // 82 slots: the 81 grid slots plus the output slot 81. Every slot holds at most one item,
        // and slot 81 cannot be placed into.
        return new SimpleContainer(DireCrateRecipes.TOTAL_SLOTS) {
            @Override public int m_6893_() { return 1; }  // One item per slot.

            @Override public boolean m_7013_(int slot, ItemStack stack) {
                // Slot 81 is the crafted output, so nothing may be placed there.
                return slot != DireCrateRecipes.OUTPUT_SLOT;
            }

            /**
             * Keeps every slot at one item: a multi-count stack leaves one unit in the target slot
             * and the rest goes one unit per empty slot.
             */
            @Override public void m_6836_(int slot, ItemStack stack) {
                // Empty and single-item stacks are stored as given and never spread out.
                if (stack.m_41619_() || stack.m_41613_() <= 1) {
                    super.m_6836_(slot, stack);
                    return;
                }

                // A multi-count placeholder stack is spread over empty slots instead of the target slot.
                if (DireCrateRecipes.isPlaceholder(stack)) {
                    // The target slot gets nothing here; the units fill empty slots starting from
                    // slot 0, and what does not fit is ejected.
                    m_19173_(stack);
                    return;
                }

                // Example: setting 5 of an item into slot 3 keeps 1 in slot 3 and puts the other 4
                // into the first 4 empty slots in index order.
                ItemStack one = stack.m_41777_(); one.m_41764_(1);
                super.m_6836_(slot, one);
                ItemStack rest = stack.m_41777_(); rest.m_41764_(stack.m_41613_() - 1);
                // Units that find no empty slot are ejected, as addItem does.
                m_19173_(rest);
            }

            @Override public ItemStack m_7407_(int slot, int amount) {
                return super.m_7407_(slot, amount);
            }

            @Override public ItemStack m_8016_(int slot) {
                return super.m_8016_(slot);
            }

            @Override public void m_6211_() {
                super.m_6211_();
            }

            // Adds the stack one unit per empty slot; what does not fit is ejected, and EMPTY is always returned.
            @Override public ItemStack m_19173_(ItemStack stack) {
                ItemStack leftover = insertSkippingPlaceholders(stack);
                if (!leftover.m_41619_()) {
                    // Slot 0 is put back as it was before the eject.
                    ItemStack slot0 = m_8020_(0).m_41777_();
                    DireCraftyCrateBlockEntity.this.eject(leftover, false);
                    if (!slot0.m_41619_()) super.m_6836_(0, slot0);
                }
                return ItemStack.f_41583_;
            }

            /** Inserts one unit per empty slot and returns what did not fit. */
            private ItemStack insertSkippingPlaceholders(ItemStack stack) {
                ItemStack remaining = stack.m_41777_();
                // The try/finally clears the flag even if a slot write throws.
                DireCraftyCrateBlockEntity.this.writingToGrid = true;
                try {
                    // Stops at the first of two points: the stack is used up or every grid slot
                    // has been checked. The count still left is handed back.
                    for (int i = 0; i < DireCrateRecipes.GRID_SLOTS && !remaining.m_41619_(); i++) {
                        ItemStack existing = m_8020_(i);
                        if (!existing.m_41619_()) continue;
                        ItemStack one = remaining.m_41777_(); one.m_41764_(1);
                        // Writes through super so single units do not re-enter the spreading logic
                        // above.
                        super.m_6836_(i, one);
                        remaining.m_41774_(1);
                    }
                } finally {
                    DireCraftyCrateBlockEntity.this.writingToGrid = false;
                }
                return remaining;
            }
        };
    }

    /**
     * For each saved entry with a count above 1, places single copies into empty slots until the
     * inventory holds as many matching items as the entry's count.
     */
    private void distributeOverflowFromTag(CompoundTag tag) {
        ListTag list = tag.m_128437_("Items", 10); // Tag.TAG_COMPOUND
        for (int k = 0; k < list.size(); k++) {
            CompoundTag entry = list.m_128728_(k);
            // Example: an entry saved with Count 3, with 1 matching item already present after the
            // load, gets 2 more copies placed.
            int expected = entry.m_128445_("Count");
            if (expected <= 1) continue;

            // The template is parsed at count 1 so each placed copy is a single item.
            CompoundTag single = entry.m_6426_();
            single.m_128344_("Count", (byte) 1);
            ItemStack template = ItemStack.m_41712_(single);
            if (template.m_41619_()) continue;

            int present = countMatching(template);
            // A missing count of zero or less places nothing.
            int missing = expected - present;
            for (int n = 0; n < missing; n++) {
                // A copy that finds no empty slot is not placed, and the return value is ignored.
                placeIntoEmptySlot(template.m_41777_());
            }
        }
    }

    private int countMatching(ItemStack template) {
        Container inv = getItemHandler();
        int n = 0;
        for (int i = 0; i < DireCrateRecipes.TOTAL_SLOTS; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, template)) n += s.m_41613_();
        }
        return n;
    }

    private int placeIntoEmptySlot(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        Container inv = getItemHandler();
        for (int i = 0; i < DireCrateRecipes.GRID_SLOTS; i++) {
            ItemStack existing = inv.m_8020_(i);
            if (existing.m_41619_()) {
                ItemStack one = stack.m_41777_(); one.m_41764_(1);
                // A count-1 stack goes through the container's setter unchanged.
                inv.m_6836_(i, one);
                return 1;
            }
        }
        return 0;
    }

    /** True while readPacketNBT loads the inventory. */
    private boolean bulkLoading = false;
    /** True while insertSkippingPlaceholders writes into the slots. */
    private boolean writingToGrid = false;

    /** Non-empty slots as {@code {index:namexcount, ...}} for diagnostic logging. */
    public String describeGrid() {
        StringBuilder sb = new StringBuilder("{");
        Container inv = getItemHandler();
        for (int i = 0; i < DireCrateRecipes.TOTAL_SLOTS; i++) {
            ItemStack s = inv.m_8020_(i);
            if (s.m_41619_()) continue;
            if (sb.length() > 1) sb.append(", ");
            sb.append(i).append(':').append(s.m_41786_().getString()).append('x').append(s.m_41613_());
        }
        return sb.append('}').toString();
    }

    public static BlockEntityType<DireCraftyCrateBlockEntity> createType() {
        return XplatAbstractions.INSTANCE.createBlockEntityType(
                DireCraftyCrateBlockEntity::new,
                DireCrateRegistry.BLOCK.get());
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, Direction side) {
        // Grid slots accept items from above only; the output slot is extracted from below.
        return side == Direction.UP && slot < DireCrateRecipes.GRID_SLOTS;
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction side) {
        // The output slot is extracted only from below, and grid slots are never extracted.
        return side == Direction.DOWN && slot == DireCrateRecipes.OUTPUT_SLOT;
    }

    /**
     * If any slot holds more than one item, leaves one item in it and moves the excess
     * into other empty slots.
     */
    private void checkStackInvariant() {
        Container inv = getItemHandler();
        for (int i = 0; i < DireCrateRecipes.TOTAL_SLOTS; i++) {
            ItemStack s = inv.m_8020_(i);
            // This runs every server tick before crafting, so a multi-item stack from any source
            // is split before recipe matching.
            if (s.m_41613_() > 1) {
                RainbowLotus.LOGGER.warn("[RainbowLotus] Dire crate slot {} held a stack of {} — splitting. grid={}",
                        i, s.m_41613_(), describeGrid());
                splitStackInPlace(i, s);
            }
        }
    }

    /** Leaves one item in {@code slot} and moves the excess, one per slot, into empty slots. */
    private void splitStackInPlace(int slot, ItemStack stack) {
        int total = stack.m_41613_();
        ItemStack one = stack.m_41777_(); one.m_41764_(1);
        getItemHandler().m_6836_(slot, one);
        ItemStack rest = stack.m_41777_(); rest.m_41764_(total - 1);
        for (int i = 0; i < DireCrateRecipes.GRID_SLOTS && !rest.m_41619_(); i++) {
            if (i == slot) continue;
            if (!getItemHandler().m_8020_(i).m_41619_()) continue;
            ItemStack unit = rest.m_41777_(); unit.m_41764_(1);
            getItemHandler().m_6836_(i, unit);
            rest.m_41774_(1);
        }
        if (!rest.m_41619_()) {
            // No empty slot took the excess; it is only logged.
            RainbowLotus.LOGGER.warn("[RainbowLotus] Dire crate could not re-place {}({}) — grid is full",
                    rest.m_41720_(), rest.m_41613_());
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DireCraftyCrateBlockEntity crate) {
        // All crate logic is server-side; clients only receive synced contents.
        if (level.f_46443_) return;

        crate.checkStackInvariant();

        // Decrementing before the test means a craft attempt comes exactly 40 ticks after the last
        // craft: set to 40, it reaches 0 on the 40th tick.
        if (crate.cooldown > 0) crate.cooldown--;
        // Ejecting first empties the output slot, so findMatch can accept a craft in the same
        // tick.
        crate.ejectOutputIfPossible();
        if (crate.cooldown <= 0) {
            crate.tryCraft();
        }

        // Synced last so the packet carries this tick's split, eject and craft.
        crate.syncIfContentChanged();
    }

    @Override
    public boolean canEject() {
        // Ejecting waits until no item entity sits where ejected items land.
        return isOutputClear();
    }

    @Override
    public boolean onUsedByWand(Player player, ItemStack wand, Direction side) {
        // Right-click with a Botania wand: eject all grid items out of the crate.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            ejectAllGridContents();
            m_6596_();
            return true;
        }
        return true;
    }

    private void ejectAllGridContents() {
        for (int i = 0; i < DireCrateRecipes.GRID_SLOTS; i++) {
            ItemStack inSlot = getItemHandler().m_8020_(i);
            if (inSlot.m_41619_()) continue;

            // Copy first, clear slot, THEN eject.
            ItemStack toEject = inSlot.m_41777_();
            getItemHandler().m_6836_(i, ItemStack.f_41583_);
            eject(toEject, false);
        }
    }

    /**
     * Sends a block-entity update to nearby players whenever the contents or the cooldown differ
     * from the last sent snapshot.
     */
    private void syncIfContentChanged() {
        int current = contentSignature() * 31 + cooldown;
        if (current == lastSyncedSignature) return;
        lastSyncedSignature = current;
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this);
    }

    /** Lightweight position-aware hash across grid contents (item + NBT + count). */
    private int contentSignature() {
        Container inv = getItemHandler();
        // Any change to item, count, NBT or slot position changes this value, apart from rare hash
        // collisions. A collision would leave that change unsynced until the next change.
        // lastSyncedSignature starts at 0, so the first tick nearly always syncs.
        int h = 17;
        for (int i = 0; i < DireCrateRecipes.TOTAL_SLOTS; i++) {
            ItemStack s = inv.m_8020_(i);
            int slotHash = s.m_41619_() ? 0
                    : ForgeRegistries.ITEMS.getKey(s.m_41720_()).hashCode() * 31
                    + s.m_41613_() * 7
                    + (s.m_41782_() ? s.m_41783_().hashCode() : 0);
            // Adding i and multiplying by 31 make the value depend on which slot holds what, not
            // only on the totals.
            h = h * 31 + slotHash + i;
        }
        return h;
    }

    private void ejectOutputIfPossible() {
        ItemStack output = getItemHandler().m_8020_(DireCrateRecipes.OUTPUT_SLOT);
        if (output.m_41619_()) return;

        if (!isOutputClear()) return;

        ItemStack toEject = output.m_41777_();
        getItemHandler().m_6836_(DireCrateRecipes.OUTPUT_SLOT, ItemStack.f_41583_);
        // eject empties slot 0, so a placeholder kept there is put back, as addItem does.
        ItemStack slot0 = getItemHandler().m_8020_(0).m_41777_();
        eject(toEject, false);
        getItemHandler().m_6836_(0, slot0);
        m_6596_();
    }

    /**
     * True if no item entity is inside an item-sized box centred just below the crate,
     * where ejected items land.
     */
    private boolean isOutputClear() {
        EntityType<ItemEntity> itemType = EntityType.f_20461_;
        double w = itemType.m_20678_();
        double h = itemType.m_20679_();
        double x = f_58858_.m_123341_() + 0.5;
        // For a crate at y 64, the box spans 64 − h to 64, directly under the bottom face.
        double y = f_58858_.m_123342_() - h;    // box top at the crate's bottom face
        double z = f_58858_.m_123343_() + 0.5;
        AABB box = new AABB(
                x - w / 2.0, y, z - w / 2.0,
                x + w / 2.0, y + h, z + w / 2.0);
        // Any item entity in the box, even one not ejected by this crate, holds back ejection.
        return f_58857_.m_45976_(ItemEntity.class, box).isEmpty();
    }

    private void tryCraft() {
        // forgeHandler wraps this crate's own container, so matching sees the live contents.
        ITierCraftingRecipe recipe = DireCrateRecipes.findMatch(f_58857_, forgeHandler);
        if (recipe == null) return;

        NonNullList<ItemStack> remaining = DireCrateRecipes.remainingItems(recipe, forgeHandler);
        ItemStack result = DireCrateRecipes.assemble(recipe, forgeHandler);
        // An empty result leaves the grid untouched and starts no cooldown.
        if (result.m_41619_()) return;

        // Every grid slot that is not a placeholder takes the recipe's remaining item (or becomes
        // empty); the result goes into the output slot.
        Container inv = getItemHandler();
        for (int i = 0; i < DireCrateRecipes.GRID_SLOTS; i++) {
            // Placeholder slots keep their item through the craft, so they remain for the next
            // one.
            if (DireCrateRecipes.isPlaceholder(inv.m_8020_(i))) continue;
            // Slots past the end of the remaining list are cleared.
            ItemStack remain = (i < remaining.size()) ? remaining.get(i) : ItemStack.f_41583_;
            inv.m_6836_(i, remain);
        }
        // The result stays here until ejectOutputIfPossible moves it out. findMatch refuses to
        // match while it is there.
        inv.m_6836_(DireCrateRecipes.OUTPUT_SLOT, result);
        cooldown = CRAFT_COOLDOWN_TICKS;
        m_6596_();
        RainbowLotus.LOGGER.debug("[RainbowLotus] Dire Crafty Crate crafted {} at {}", result.m_41786_().getString(), f_58858_);
    }

    /** Returns the number of non-empty slots, output slot included. */
    public int countUsedGridSlots() {
        return countRawNonEmpty();
    }

    private int countRawNonEmpty() {
        Container inv = getItemHandler();
        int used = 0;
        for (int i = 0; i < DireCrateRecipes.TOTAL_SLOTS; i++) {
            if (!inv.m_8020_(i).m_41619_()) used++;
        }
        return used;
    }

    /** Remaining cooldown ticks, for the client HUD. */
    public int getCooldown() { return cooldown; }

    /** Returns the stack in {@code slot} for HUD rendering. Returns {@code EMPTY} out-of-range. */
    public ItemStack getStackForHud(int slot) {
        // Out-of-range indices, negative or 82 and above, return EMPTY instead of throwing.
        if (slot < 0 || slot >= DireCrateRecipes.TOTAL_SLOTS) return ItemStack.f_41583_;
        return getItemHandler().m_8020_(slot);
    }

    // ---- NBT ----

    @Override
    public void writePacketNBT(CompoundTag cmp) {
        super.writePacketNBT(cmp);
        // Cooldown goes into the packet NBT so the client HUD can show it.
        cmp.m_128405_("Cooldown", cooldown);
    }

    @Override
    public void readPacketNBT(CompoundTag cmp) {
        // Marks the slot writes made while the parent loads the inventory.
        bulkLoading = true;
        super.readPacketNBT(cmp);
        bulkLoading = false;

        // Saved entries with a count above 1 get their missing copies placed into empty slots.
        distributeOverflowFromTag(cmp);

        // A missing Cooldown key reads as 0, so the crate may craft on the next tick.
        cooldown = cmp.m_128451_("Cooldown");
    }

}
