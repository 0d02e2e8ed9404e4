// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui): each draw call is recorded as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Records each draw as text; item decorations such as counts draw nothing here, unlike Minecraft.
 */
public class GuiGraphics {
    public final List<String> log = new ArrayList<>();

    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280488_(font, text.getString(), x, y, color); }
    public int m_280488_(Font font, String text, int x, int y, int color) { log.add("text " + text); return x + font.m_92895_(text); }
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { log.add("fill " + minX + " " + minY + " " + maxX + " " + maxY + " " + Integer.toHexString(color)); }
    public void m_280480_(ItemStack stack, int x, int y) { log.add("item " + stack.m_41786_().getString()); }
    public void m_280370_(Font font, ItemStack stack, int x, int y) { }
}
