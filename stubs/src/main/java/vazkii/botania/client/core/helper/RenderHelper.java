// Stand-in for Botania's RenderHelper (vazkii.botania.client.core.helper).
package vazkii.botania.client.core.helper;

import net.minecraft.client.gui.GuiGraphics;

public final class RenderHelper {
    public static void renderHUDBox(GuiGraphics gui, int startX, int startY, int endX, int endY) { gui.m_280509_(startX, startY, endX, endY, 0x44000000); }
}
