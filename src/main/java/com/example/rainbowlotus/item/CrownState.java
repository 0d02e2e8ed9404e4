/*
 * Per-player crown state and tick-based time helpers. data returns a compound nested under
 * PlayerPersisted then KEY in the player's persistent data, creating either level when missing.
 * updateTooltip converts the REBIRTH and ANCHOR ready times into remaining whole seconds, using
 * now. It writes those into the crown stack's tag so the item tooltip can read them.
 */
package com.example.rainbowlotus.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class CrownState {
    public static final String KEY = "RainbowLotusCrown";
    public static final String REBIRTH = "RebirthReady";
    public static final String ANCHOR = "AnchorReady";
    public static final String PROTECTION = "ProtectionUntil";
    public static final String LAST_HURT = "LastHurt";

    private CrownState() {
    }

    public static CompoundTag data(Player player) {
        // 数据存放在 PlayerPersisted 下的 KEY 子标签中。
        CompoundTag root = player.getPersistentData();
        // If the key is absent or holds a tag of a type other than 10 (compound), it is replaced
        // by a new empty compound and any old value is lost. The same applies to KEY below.
        if (!root.m_128425_("PlayerPersisted", 10)) {
            root.m_128365_("PlayerPersisted", new CompoundTag());
        }
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        if (!persisted.m_128425_(KEY, 10)) {
            persisted.m_128365_(KEY, new CompoundTag());
        }
        return persisted.m_128469_(KEY);
    }

    /**
     * When m_20194_ is non-null the time comes from its m_129783_ level, otherwise from the
     * player's own level.
     */
    public static long now(Player player) {
        return player.m_20194_() == null
                ? player.m_9236_().m_46467_()
                : player.m_20194_().m_129783_().m_46467_();
    }

    /**
     * Returns the first crown Curios finds, or ItemStack.f_41583_ when the entity has no Curios
     * inventory or wears no crown.
     */
    public static ItemStack equipped(Player player) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(inv -> inv.findFirstCurio(ModItems.IMMORTAL_BLOOM_CROWN.get()))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Rounds remaining ticks up to seconds by adding 19 before dividing by 20. For example, 21
     * ticks gives 40/20 = 2, 20 gives 1, and 0 or a past time gives 0. Huge gaps are capped at
     * Integer.MAX_VALUE.
     */
    public static int secondsLeft(long ready, long now) {
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, ready - now + 19) / 20);
    }

    public static void updateTooltip(Player player, ItemStack stack) {
        CompoundTag state = data(player);
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("CrownRebirthSeconds", secondsLeft(state.m_128454_(REBIRTH), now(player)));
        tag.m_128405_("CrownAnchorSeconds", secondsLeft(state.m_128454_(ANCHOR), now(player)));
    }
}
