// Stand-in for Minecraft's Recipe (net.minecraft.world.item.crafting).
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface Recipe<C extends Container> {
}
