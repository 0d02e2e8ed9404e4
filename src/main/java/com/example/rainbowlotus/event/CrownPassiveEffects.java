package com.example.rainbowlotus.event;

import com.example.rainbowlotus.item.CrownState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * The crown's rescues: out of the void while its anchor is ready, and the cleanse after a rescued
 * death.
 */
public final class CrownPassiveEffects {
    private CrownPassiveEffects() {
    }

    /** Ticks the void anchor cools down after a rescue, shown in seconds on the crown's tooltip. */
    private static final long ANCHOR_COOLDOWN = 6000L;

    /**
     * Moves the player to its respawn position, else its level's spawn, when the anchor is ready.
     * Returns false while the anchor cools down, so the void hit goes through.
     */
    public static boolean rescueFromVoid(ServerPlayer player) {
        long now = CrownState.now(player);
        CompoundTag data = CrownState.data(player);
        if (now < data.m_128454_(CrownState.ANCHOR)) return false;

        BlockPos safe = player.m_8961_() != null ? player.m_8961_() : player.m_9236_().m_220360_();
        player.m_6021_(safe.m_123341_() + 0.5D, safe.m_123342_(), safe.m_123343_() + 0.5D);
        player.m_183634_();
        data.m_128356_(CrownState.ANCHOR, now + ANCHOR_COOLDOWN);
        return true;
    }

    /** Takes every harmful effect off the player; with extinguish set it also puts out fire. */
    public static void cleanse(ServerPlayer player, boolean extinguish) {
        List<MobEffect> harmful = new ArrayList<>();
        for (MobEffectInstance instance : player.m_21220_()) {
            if (instance.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) harmful.add(instance.m_19544_());
        }
        harmful.forEach(player::m_21195_);
        if (extinguish) player.m_20095_();
    }
}
