// Stand-in for Forge's InvWrapper (net.minecraftforge.items.wrapper): an IItemHandler view of a vanilla Container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    @Override public int getSlots() { return inv.m_6643_(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }
    @Override public int getSlotLimit(int slot) { return inv.m_6893_(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.m_7013_(slot, stack); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack here = inv.m_8020_(slot);
        if (stack.m_41619_() || !isItemValid(slot, stack) || !here.m_41619_() && !ItemStack.m_150942_(here, stack)) return stack;
        // Unlike Forge's InvWrapper, which also caps by the item's own max stack size and calls
        // setChanged after a real change, this stub caps only by the slot limit.
        int move = Math.min(stack.m_41613_(), getSlotLimit(slot) - here.m_41613_());
        if (move <= 0) return stack;
        if (!simulate) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(here.m_41613_() + move);
            inv.m_6836_(slot, placed);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41774_(move);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = inv.m_8020_(slot);
        if (here.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        if (!simulate) return inv.m_7407_(slot, amount);
        ItemStack taken = here.m_41777_();
        taken.m_41764_(Math.min(amount, here.m_41613_()));
        return taken;
    }
}
