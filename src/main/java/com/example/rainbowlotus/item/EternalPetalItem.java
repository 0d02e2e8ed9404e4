/*
 * Marks generating flowers as eternal by setting KEY_ETERNAL in their block entity's persistent
 * data. onItemUseFirst refuses an IrisotosBlockEntity with a red action-bar message. For any
 * GeneratingFlowerBlockEntity it writes the flag and syncs on the side where f_46443_ is false,
 * otherwise it shows sparkles. A petal is consumed only when the player's f_35937_ flag is false.
 * Any other block returns PASS so normal interaction continues.
 */
package com.example.rainbowlotus.item;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.flower.IrisotosBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.block_entity.GeneratingFlowerBlockEntity;

/**
 * 永恒花瓣：对产能花使用，在其方块实体的 persistentData 中写入永恒标记。
 */
public class EternalPetalItem extends Item {

    public static final String KEY_ETERNAL = "rainbow_lotus_eternal";

    public EternalPetalItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockEntity be = level.m_7702_(pos);

        // Irisotos 不接受永恒花瓣。
        if (be instanceof IrisotosBlockEntity) {
            if (!level.f_46443_ && ctx.m_43723_() != null) {
                ctx.m_43723_().m_5661_(Component.m_237115_("message.rainbow_lotus.eternal_deny_irisotos")
                        .m_130940_(ChatFormatting.RED), true);
            }
            return InteractionResult.PASS;
        }

        // 仅对产能花生效。
        if (be instanceof GeneratingFlowerBlockEntity flower) {
            if (!level.f_46443_) {
                // Reapplying to an already marked flower writes the same value again and still
                // consumes a petal.
                flower.getPersistentData().m_128379_(KEY_ETERNAL, true);
                flower.sync();

                RainbowLotus.LOGGER.info("[RainbowLotus] Eternal petal applied at {} (be={})", pos,
                        flower.getClass().getSimpleName());

                Player player = ctx.m_43723_();
                // With no player in the context, nothing is consumed and no message is sent,
                // though the flag is still written.
                if (player != null && !player.m_150110_().f_35937_) {
                    ctx.m_43722_().m_41774_(1);
                }
                if (player != null) {
                    player.m_5661_(Component.m_237115_("message.rainbow_lotus.eternal_applied")
                            .m_130940_(ChatFormatting.GOLD), true);
                }
            } else {
                // 闪光粒子反馈：粒子只在客户端显示。
                for (int i = 0; i < 8; i++) {
                    BotaniaAPI.instance().sparkleFX(level,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
                            1.0F, 0.85F, 0.3F, 0.4F, 15);
                }
            }
            // The result comes from the same f_46443_ flag that chose the branch above.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.eternal_petal")
                .m_130940_(ChatFormatting.GRAY));
    }
}
