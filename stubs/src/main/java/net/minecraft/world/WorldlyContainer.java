// Stand-in for Minecraft's WorldlyContainer (net.minecraft.world): a container hoppers reach through a face.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    boolean m_7155_(int slot, ItemStack stack, Direction side);
    boolean m_7157_(int slot, ItemStack stack, Direction side);
}
