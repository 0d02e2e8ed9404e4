/*
 * Curios crown item whose every stack carries its own CrownMana capability. Equip and each curio
 * tick bind that mana store to the wearer, but only in non-cosmetic slots. Unequip unbinds it in
 * any slot and strips crown effects. Every 20 ticks, on the side where f_46443_ is false, the tick
 * handles the stack Curios reports as equipped on a living player. It recharges mana at most once
 * per game time and refreshes the cooldown seconds kept in the stack tag. The tooltip prints those
 * seconds along with the stored mana and one line per crown effect.
 */
package com.example.rainbowlotus.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ImmortalBloomCrownItem extends Item implements ICurioItem {
    public ImmortalBloomCrownItem(Properties properties) {
        super(properties);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new CrownMana(stack);
    }

    @Override
    public void onEquip(SlotContext context, ItemStack previous, ItemStack stack) {
        // Cosmetic slots never bind, so a crown there cannot become active for mana export.
        if (!context.cosmetic()) {
            CrownMana.bind(stack, context.entity());
        }
    }

    @Override
    public void onUnequip(SlotContext context, ItemStack next, ItemStack stack) {
        // Unbinds in every slot, cosmetic included, before the effects are stripped.
        CrownMana.bind(stack, null);
        // 脱下时移除王冠效果。
        if (!context.cosmetic() && context.entity() instanceof Player player && !player.m_9236_().f_46443_) {
            CrownEffects.removeAll(player);
        }
    }

    @Override
    public void curioTick(SlotContext context, ItemStack stack) {
        if (context.cosmetic() || !(context.entity() instanceof Player player)) {
            return;
        }
        // Binding on every tick keeps wearer pointing at the ticking player whenever the stack
        // sits in a non-cosmetic slot.
        CrownMana.bind(stack, player);
        // The identity test means that only the crown CrownState.equipped finds first charges, if
        // several are worn. The modulo lets this run when f_19797_ is 40 and skip from 41 to 59.
        if (!player.m_9236_().f_46443_ && player.m_6084_() && CrownState.equipped(player) == stack
                && player.f_19797_ % 20 == 0) {
            // 每秒恢复一次魔力；同一游戏时间只充能一次。
            long now = CrownState.now(player);
            CompoundTag tag = stack.m_41784_();
            // For example, if CrownChargeTime already holds 2400 and now is 2400, the recharge is
            // skipped. The tooltip update below still runs.
            if (!tag.m_128441_("CrownChargeTime") || tag.m_128454_("CrownChargeTime") != now) {
                CrownMana.recharge(stack);
                tag.m_128356_("CrownChargeTime", now);
            }
            // Runs every second even when the recharge was skipped, so the cooldown numbers keep
            // moving while worn.
            CrownState.updateTooltip(player, stack);
        }
    }

    public static Item.Properties createProperties() {
        return new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_();
    }

    /** 实体是否在 Curios 槽位中戴着王冠。 */
    public static boolean isWornBy(@Nullable LivingEntity entity) {
        if (entity == null) {
            return false;
        }
        // Returns false when the entity has no Curios inventory. Unlike CrownState.equipped, it
        // returns no stack and accepts any LivingEntity.
        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.isEquipped(ModItems.IMMORTAL_BLOOM_CROWN.get()))
                .orElse(false);
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Always true, so using the item from the hand may equip it into a Curios slot.
        return true;
    }

    @Override
    public void onEquipFromUse(SlotContext slotContext, ItemStack stack) {
        LivingEntity wearer = slotContext.entity();
        // The sound is played only where f_46443_ is false, at the wearer's m_20183_ position.
        if (wearer != null && !wearer.m_9236_().f_46443_) {
            wearer.m_9236_().m_5594_(null, wearer.m_20183_(), SoundEvents.f_11676_,
                    SoundSource.PLAYERS, 1.0F, 1.2F);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.lore")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        tooltip.add(Component.m_237119_());

        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.effect1")
                .m_130940_(ChatFormatting.GREEN));
        // One line per crown effect, with keys boon0 up to boon(COUNT-1), each coloured by
        // ModMobEffects.tooltipColor(i). For example, a COUNT of 3 gives boon0, boon1 and boon2.
        for (int i = 0; i < ModMobEffects.COUNT; i++) {
            tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.boon" + i)
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(ModMobEffects.tooltipColor(i)))));
        }

        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.effect2")
                .m_130940_(ChatFormatting.AQUA));
        // Reads through CrownMana.stored, so a stack without a tag shows 0 out of CAPACITY.
        tooltip.add(Component.m_237110_("tooltip.rainbow_lotus.crown.mana",
                        CrownMana.stored(stack), CrownMana.CAPACITY)
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.effect3")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.rainbow_lotus.crown.slot")
                .m_130940_(ChatFormatting.DARK_GRAY));
        // Shown only when m_41782_ is true. The numbers are whatever curioTick last wrote, so they
        // do not count down while the crown is not worn.
        if (stack.m_41782_()) {
            tooltip.add(Component.m_237110_("tooltip.rainbow_lotus.crown.cooldowns",
                            stack.m_41783_().m_128451_("CrownRebirthSeconds"),
                            stack.m_41783_().m_128451_("CrownAnchorSeconds"))
                    .m_130940_(ChatFormatting.GRAY));
        }
    }
}
