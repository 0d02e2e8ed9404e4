// Stand-in for Botania's HUDHandler (vazkii.botania.client.gui): the mana bar is a frame and a fill as wide as the mana's share.
package vazkii.botania.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public final class HUDHandler {
    public static void renderManaBar(GuiGraphics gui, int x, int y, int color, float alpha, int mana, int maxMana) {
        gui.m_280509_(x, y, x + 102, y + 5, 0xFF000000);
        gui.m_280509_(x + 1, y + 1, x + 1 + (int) (100L * mana / maxMana), y + 4, color);
    }
}
