// Stand-in for Minecraft's TextColor (net.minecraft.network.chat).
package net.minecraft.network.chat;

public record TextColor(int value) {
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb & 0xFFFFFF); }
}
