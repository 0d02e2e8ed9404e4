// Stand-in for Botania's WandHUD (vazkii.botania.api.block): drawn while a wand looks at the block.
package vazkii.botania.api.block;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public interface WandHUD {
    void renderHUD(GuiGraphics gui, Minecraft mc);
}
