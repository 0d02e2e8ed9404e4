package com.example.rainbowlotus.client;

import com.example.rainbowlotus.flower.IrisotosBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import vazkii.botania.api.block.WandHUD;
import vazkii.botania.client.core.helper.RenderHelper;
import vazkii.botania.client.gui.HUDHandler;

/**
 * Wand-of-the-forest hover HUD for {@link IrisotosBlockEntity}.
 *
 * <p><b>Two halves of this renderer:</b>
 * <ol>
 *   <li>Mana bar — pulled from Botania's {@link HUDHandler#renderManaBar}
 *       for visual consistency with Botania HUDs.</li>
 *   <li>Flower list — one {@code ✔ name} / {@code ✘ name} line per tracked
 *       flower, followed by a working/total status line.</li>
 * </ol>
 *
 * <p>This HUD is registered as a {@link vazkii.botania.api.block.WandHUD}
 * capability on the {@link com.example.rainbowlotus.flower.IrisotosBlockEntity}
 * (see {@link com.example.rainbowlotus.RainbowLotus#attachCapabilities}).
 */
public class IrisotosWandHud implements WandHUD {

    /** Translation key prefix for our HUD. */
    private static final String LANG = "hud.rainbow_lotus.";

    private final IrisotosBlockEntity flower;

    public IrisotosWandHud(IrisotosBlockEntity flower) {
        this.flower = flower;
    }

    @Override
    public void renderHUD(GuiGraphics gui, Minecraft mc) {
        Font font = mc.f_91062_;
        // Index i serves both as the isFlowerWorking argument and as the "flower.i" translation
        // suffix, so the two must stay aligned.
        int count = IrisotosBlockEntity.getTrackedFlowers().size();

        List<String> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int working = 0;
        for (int i = 0; i < count; i++) {
            boolean ok = flower.isFlowerWorking(i);
            if (ok) working++;
            String name = Component.m_237115_(LANG + "flower." + i).getString();
            lines.add((ok ? "✔ " : "✘ ") + name);
            colors.add(ok ? 0xFF55FF55 : 0xFFFF5555);
        }
        // The summary always comes last and is drawn in white.
        String summary = Component.m_237110_(LANG + "status", working, count).getString();
        lines.add(summary);
        colors.add(0xFFFFFFFF);

        // Box width fits the widest line, at least 110 px
        int maxTextWidth = font.m_92895_(summary);
        // The last line is skipped because it is the summary, which is already measured as the
        // starting width.
        for (int i = 0; i < lines.size() - 1; i++){
            maxTextWidth = Math.max(maxTextWidth, font.m_92895_(lines.get(i)));
        }
        // 12 px covers the 6 px inset on each side, matching x + 6.
        int boxW = Math.max(maxTextWidth + 12, 110);
        int titleH = font.f_92710_;
        int manaH = 12;
        int listH = lines.size() * font.f_92710_;
        // Worked example: 4 flowers give 5 lines; at 9 px per line that is 9 + 12 + 45 + 10 = 76 px.
        int boxH = titleH + manaH + listH + 10;

        // Centred horizontally, a quarter of the way down the window.
        int x = (mc.m_91268_().m_85445_() - boxW) / 2;
        int y = mc.m_91268_().m_85446_() / 4;

        // Box background
        RenderHelper.renderHUDBox(gui, x, y, x + boxW, y + boxH);

        // Title at top-left, tinted to the flower's current colour
        int titleColor = flower.getColor();
        gui.m_280430_(font, Component.m_237115_(LANG + "title"),
            x + 6, y + 3, titleColor);

        // Reuse Botania's mana bar
        int barY = y + 3 + titleH + 2;
        // The maximum is raised to at least 1, so the bar never receives 0 as its capacity.
        HUDHandler.renderManaBar(gui, x + 6, barY, boxW - 12, 0.75f,
            flower.getMana(), Math.max(1, flower.getMaxMana()));

        // Lines start right below the 12 px reserved for the mana bar.
        int lineY = barY + manaH;
        for (int i = 0; i < lines.size(); i++) {
            gui.m_280488_(font, lines.get(i), x + 6, lineY + i * font.f_92710_, colors.get(i));
        }
    }
}
