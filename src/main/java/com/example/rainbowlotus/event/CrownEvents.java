/*
 * Runs the crown's periodic effect upkeep and carries its state, and optionally the player's
 * inventory and experience, across respawn. tick runs every 20th END-phase tick when f_46443_ is
 * false, and it either reapplies effects and the tooltip or removes the effects. preserveInventory
 * snapshots the inventory and three experience fields into the crown data. clonePlayer copies that
 * data to the new player, restores the snapshot on a death clone, and then strips the snapshot and
 * short-lived keys. While a snapshot exists or the crown is worn, Curios items are kept and
 * dropped experience is zeroed.
 */
package com.example.rainbowlotus.event;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.item.CrownEffects;
import com.example.rainbowlotus.item.CrownState;
import com.example.rainbowlotus.item.ImmortalBloomCrownItem;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.event.DropRulesEvent;
import top.theillusivec4.curios.api.type.capability.ICurio;

@Mod.EventBusSubscriber(modid = RainbowLotus.MOD_ID)
public final class CrownEvents {
    private CrownEvents() {
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        var player = event.player;
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_ || player.f_19797_ % 20 != 0) return;

        // enforceHidden runs whether or not the crown is worn or the player passes m_6084_.
        CrownEffects.enforceHidden(player);
        if (ImmortalBloomCrownItem.isWornBy(player) && player.m_6084_()) {
            CrownEffects.applyAll(player);
            CrownState.updateTooltip(player, CrownState.equipped(player));
        } else {
            CrownEffects.removeAll(player);
        }
    }

    private static final String INVENTORY = "KeptInventory";

    public static boolean preserveInventory(Player player) {
        if (player.m_9236_().f_46443_ || !ImmortalBloomCrownItem.isWornBy(player)) return false;
        var data = CrownState.data(player);
        // The inventory is written into a fresh ListTag under INVENTORY; the presence of that key
        // is what preserving and clonePlayer test.
        data.m_128365_(INVENTORY, player.m_150109_().m_36026_(new ListTag()));
        data.m_128405_("KeptLevel", player.f_36078_);
        data.m_128405_("KeptTotal", player.f_36079_);
        data.m_128350_("KeptProgress", player.f_36080_);
        // Returns true only when a snapshot was taken, and false whenever nothing was stored.
        return true;
    }

    private static boolean preserving(Player player) {
        // The same key test clonePlayer uses, so the drop handlers keep items exactly when a
        // restore is pending.
        return CrownState.data(player).m_128425_(INVENTORY, 9);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void keepCurios(DropRulesEvent event) {
        if (event.getEntity() instanceof Player player && (preserving(player) || ImmortalBloomCrownItem.isWornBy(player))) {
            // The predicate accepts every stack, so all Curios items are kept.
            event.addOverride(stack -> true, ICurio.DropRule.ALWAYS_KEEP);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void keepExperience(LivingExperienceDropEvent event) {
        if (event.getEntity() instanceof Player player && (preserving(player) || ImmortalBloomCrownItem.isWornBy(player))) {
            event.setDroppedExperience(0);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void clonePlayer(PlayerEvent.Clone event) {
        var source = event.getOriginal();
        var destination = event.getEntity();
        // data is the tag stored on the destination below, and the key removals at the end act on
        // it.
        var data = CrownState.data(source).m_6426_();
        // The return value is unused; the call only runs before the nested PlayerPersisted tag is
        // written.
        CrownState.data(destination);
        destination.getPersistentData().m_128469_("PlayerPersisted").m_128365_(CrownState.KEY, data);
        // Restores only on a death clone that has a snapshot, then calls m_6211_ on the source
        // inventory.
        if (event.isWasDeath() && data.m_128425_(INVENTORY, 9)) {
            destination.m_150109_().m_36035_(data.m_128437_(INVENTORY, 10));
            destination.f_36078_ = data.m_128451_("KeptLevel");
            destination.f_36079_ = data.m_128451_("KeptTotal");
            destination.f_36080_ = data.m_128457_("KeptProgress");
            source.m_150109_().m_6211_();
        }
        // These keys are removed whether or not this was a death clone, so a snapshot is used at
        // most once and PROTECTION and Charged do not carry over.
        data.m_128473_(INVENTORY);
        data.m_128473_("KeptLevel");
        data.m_128473_("KeptTotal");
        data.m_128473_("KeptProgress");
        data.m_128473_(CrownState.PROTECTION);
        data.m_128473_("Charged");
    }
}
