// Stand-in for Minecraft's Container (net.minecraft.world).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's Container also requires isEmpty, setChanged, stillValid.
 */
public interface Container extends Clearable {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    ItemStack m_7407_(int slot, int amount);
    ItemStack m_8016_(int slot);
    default int m_6893_() { return 64; }
    default boolean m_7013_(int slot, ItemStack stack) { return true; }
}
