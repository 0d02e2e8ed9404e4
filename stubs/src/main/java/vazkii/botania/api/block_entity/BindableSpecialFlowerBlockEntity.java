// Stand-in for Botania's BindableSpecialFlowerBlockEntity (vazkii.botania.api.block_entity): a flower with mana, a colour and a wand HUD.
package vazkii.botania.api.block_entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.botania.api.block.WandHUD;
import vazkii.botania.client.gui.HUDHandler;

public abstract class BindableSpecialFlowerBlockEntity<T extends BlockEntity> extends SpecialFlowerBlockEntity {
    public BindableSpecialFlowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public abstract int getMana();
    public abstract void addMana(int mana);
    public abstract int getMaxMana();
    public abstract int getColor();

    public static class BindableFlowerWandHud<F extends BindableSpecialFlowerBlockEntity<?>> implements WandHUD {
        protected final F flower;

        public BindableFlowerWandHud(F flower) { this.flower = flower; }

        @Override
        public void renderHUD(GuiGraphics gui, Minecraft mc) {
            // Draws the untranslated description id at the top-left corner; Botania translates the
            // name and centres it and the mana bar on screen.
            gui.m_280488_(mc.f_91062_, flower.m_58900_().m_60734_().getDescriptionId(), 0, 0, flower.getColor());
            HUDHandler.renderManaBar(gui, 0, 10, flower.getColor(), 1F, flower.getMana(), flower.getMaxMana());
        }
    }
}
