// Stand-in for Minecraft's ChatFormatting (net.minecraft): the formats the mod names.
package net.minecraft;

public enum ChatFormatting {
    GRAY, ITALIC, GREEN, AQUA, LIGHT_PURPLE, DARK_GRAY, RED, GOLD
}
