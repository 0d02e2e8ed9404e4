// Stand-in for Botania's OpenCrateBlockEntity (vazkii.botania.common.block.block_entity): a one-slot inventory that
// drops what it ejects as an item entity just below itself, where its own slot 0 is emptied.
package vazkii.botania.common.block.block_entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class OpenCrateBlockEntity extends BlockEntity implements WorldlyContainer {
    private final SimpleContainer itemHandler = createItemHandler();

    public OpenCrateBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected SimpleContainer createItemHandler() { return new SimpleContainer(1); }
    public final Container getItemHandler() { return itemHandler; }
    public boolean canEject() { return true; }

    /**
     * The redstone flag is ignored and the item keeps the random push a new ItemEntity gets;
     * Botania zeroes its motion and, when redstone is set, lowers its age so it lasts longer.
     */
    public void eject(ItemStack stack, boolean redstone) {
        f_58857_.addFreshEntity(new ItemEntity(f_58857_, f_58858_.m_123341_() + 0.5,
                f_58858_.m_123342_() - EntityType.f_20461_.m_20679_(), f_58858_.m_123343_() + 0.5, stack));
        getItemHandler().m_6836_(0, ItemStack.f_41583_);
    }

    public void writePacketNBT(CompoundTag cmp) { cmp.m_128365_("Items", itemHandler.saveSlots(new ListTag())); }

    /** Every slot is set again: a saved stack into its own slot, the rest to empty. */
    public void readPacketNBT(CompoundTag cmp) {
        ItemStack[] saved = new ItemStack[itemHandler.m_6643_()];
        Arrays.fill(saved, ItemStack.f_41583_);
        ListTag items = cmp.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) saved[items.m_128728_(i).m_128445_("Slot") & 255] = ItemStack.m_41712_(items.m_128728_(i));
        for (int i = 0; i < saved.length; i++) itemHandler.m_6836_(i, saved[i]);
    }

    @Override public int m_6643_() { return itemHandler.m_6643_(); }
    @Override public ItemStack m_8020_(int slot) { return itemHandler.m_8020_(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { itemHandler.m_6836_(slot, stack); }
    @Override public ItemStack m_7407_(int slot, int amount) { return itemHandler.m_7407_(slot, amount); }
    @Override public ItemStack m_8016_(int slot) { return itemHandler.m_8016_(slot); }
    @Override public void m_6211_() { itemHandler.m_6211_(); }
    @Override public boolean m_7155_(int slot, ItemStack stack, Direction side) { return true; }
    @Override public boolean m_7157_(int slot, ItemStack stack, Direction side) { return false; }
}
