// Stand-in for Minecraft's player Inventory (net.minecraft.world.entity.player): 41 slots, saved as a list of slot-tagged stacks.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Slots form one flat 41-slot list, where the game saves armor and offhand as slots 100 to 103 and
 * 150; loading here does not map those numbers back.
 */
public class Inventory extends SimpleContainer {
    private final Player player;

    public Inventory(Player player) {
        super(41);
        this.player = player;
    }

    public ListTag m_36026_(ListTag list) { return saveSlots(list); }

    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            m_6836_(tag.m_128445_("Slot") & 255, ItemStack.m_41712_(tag));
        }
    }

    public void dropAll() {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8016_(i);
            if (!stack.m_41619_()) player.m_9236_().addFreshEntity(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
        }
    }
}
