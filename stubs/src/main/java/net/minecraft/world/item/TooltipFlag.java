// Stand-in for Minecraft's TooltipFlag (net.minecraft.world.item).
package net.minecraft.world.item;

public interface TooltipFlag {
}
