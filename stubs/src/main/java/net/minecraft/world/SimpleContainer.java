// Stand-in for Minecraft's SimpleContainer (net.minecraft.world): a fixed list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.f_41583_); }

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    /**
     * Stores as given; Minecraft also trims the count to the stack limit and marks a change.
     */
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public ItemStack m_8016_(int slot) { ItemStack stack = items.get(slot); items.set(slot, ItemStack.f_41583_); return stack; }
    @Override public void m_6211_() { items.replaceAll(stack -> ItemStack.f_41583_); }

    /**
     * A bad slot throws here; Minecraft gives the empty stack.
     */
    @Override public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = items.get(slot);
        ItemStack taken = stack.m_41777_();
        taken.m_41764_(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        if (stack.m_41619_()) items.set(slot, ItemStack.f_41583_);
        return taken.m_41619_() ? ItemStack.f_41583_ : taken;
    }

    /** Adds each non-empty stack to the list, tagged with its "Slot". */
    public ListTag saveSlots(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128344_("Slot", (byte) i);
            list.add(m_8020_(i).save(tag));
        }
        return list;
    }

    /** Merges into matching stacks, then fills empty slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < m_6643_() && !rest.m_41619_(); i++) {
                ItemStack here = m_8020_(i);
                boolean fits = pass == 0 ? !here.m_41619_() && ItemStack.m_150942_(here, rest) : here.m_41619_();
                if (!fits) continue;
                // Only the 64 limit applies; Minecraft also caps by the item's own limit, such as
                // 16.
                int move = Math.min(rest.m_41613_(), m_6893_() - here.m_41613_());
                if (move <= 0) continue;
                ItemStack placed = rest.m_41777_();
                placed.m_41764_(here.m_41613_() + move);
                m_6836_(i, placed);
                rest.m_41774_(move);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
