/*
 * Draws a Botania wand HUD for one crate block entity as a fixed box at (10, 20). The box holds a
 * title, a status line and a GRID_SIZE by GRID_SIZE grid of slot squares with their items. Each
 * frame it reads countUsedGridSlots, getCooldown and getStackForHud from the crate, so it keeps no
 * state besides that reference. SLOT, STEP and PAD fix every size in the layout.
 */
package com.example.rainbowlotus.client;

import com.example.rainbowlotus.compat.avaritia.DireCraftyCrateBlockEntity;
import com.example.rainbowlotus.compat.avaritia.DireCrateRecipes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import vazkii.botania.api.block.WandHUD;
import vazkii.botania.client.core.helper.RenderHelper;

/**
 * Wand HUD for {@link DireCraftyCrateBlockEntity} showing the number of used
 * grid slots, the cooldown and the contents of the 9x9 grid (title / status
 * line / mini-grid).
 */
public class DireCrateWandHud implements WandHUD {

    private final DireCraftyCrateBlockEntity crate;

    private static final int SLOT = 16;
    private static final int STEP = 18;
    private static final int PAD  = 4;
    private static final int TITLE_LINES = 2; // title + status line
    private static final int EMPTY_SLOT_COLOR  = 0x40FFFFFF;
    private static final int OUTPUT_SLOT_COLOR = 0x80FFD700;

    public DireCrateWandHud(DireCraftyCrateBlockEntity crate) {
        this.crate = crate;
    }

    @Override
    public void renderHUD(GuiGraphics gui, Minecraft mc) {
        Font font = mc.f_91062_;
        int gridPx = DireCrateRecipes.GRID_SIZE * STEP - 2; // 9 slots, 2px gaps between them
        int boxW = gridPx + 2 * PAD;
        // With GRID_SIZE 9 and a 9 px line height, gridPx is 160, boxW is 168 and boxH is 160 + 8
        // + 2 × 10 = 188.
        int boxH = gridPx + 2 * PAD + TITLE_LINES * (font.f_92710_ + 1);

        int x = 10;
        int y = 20;
        RenderHelper.renderHUDBox(gui, x, y, x + boxW, y + boxH);

        int textX = x + PAD;
        int textY = y + PAD;
        gui.m_280430_(font, Component.m_237115_("hud.rainbow_lotus.dire_crate.title"),
            textX, textY, 0xFFFFFF);

        // GRID_SLOTS is the full 9x9 grid, so the line reads as used out of 81.
        int used = crate.countUsedGridSlots();
        int cd   = crate.getCooldown();
        String status = Component.m_237110_(
            "hud.rainbow_lotus.dire_crate.slots", used, DireCrateRecipes.GRID_SLOTS).getString()
            + " · "
            + (cd > 0
                ? Component.m_237110_("hud.rainbow_lotus.dire_crate.cooldown", cd).getString()
                : Component.m_237115_("hud.rainbow_lotus.dire_crate.ready").getString());
        // The status line is grey while the cooldown is above zero and green once it reads ready.
        int statusColor = cd > 0 ? 0xAAAAAA : 0x55FF55;
        gui.m_280488_(font, status, textX, textY + font.f_92710_ + 1, statusColor);

        int gridX = x + PAD;
        int gridY = y + PAD + TITLE_LINES * (font.f_92710_ + 1);
        for (int row = 0; row < DireCrateRecipes.GRID_SIZE; row++) {
            for (int col = 0; col < DireCrateRecipes.GRID_SIZE; col++) {
                // Slots are numbered row by row, so row 2, column 3 is slot 21.
                int slot = row * DireCrateRecipes.GRID_SIZE + col;
                int sx = gridX + col * STEP;
                int sy = gridY + row * STEP;
                // Only OUTPUT_SLOT gets the gold tint, and every other square gets the faint white
                // one, whether or not it holds an item.
                int bg = (slot == DireCrateRecipes.OUTPUT_SLOT)
                    ? OUTPUT_SLOT_COLOR : EMPTY_SLOT_COLOR;
                gui.m_280509_(sx, sy, sx + SLOT, sy + SLOT, bg);
                ItemStack stack = crate.getStackForHud(slot);
                // Empty stacks draw only the background square. A non-empty stack draws its item
                // and then its font overlay on the same square.
                if (!stack.m_41619_()) {
                    gui.m_280480_(stack, sx, sy);
                    gui.m_280370_(font, stack, sx, sy);
                }
            }
        }
    }
}
