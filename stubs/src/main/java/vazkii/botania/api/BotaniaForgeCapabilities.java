// Stand-in for Botania's Forge capabilities (vazkii.botania.api).
package vazkii.botania.api;

import net.minecraftforge.common.capabilities.Capability;

import vazkii.botania.api.block.Wandable;
import vazkii.botania.api.mana.ManaItem;

/**
 * Botania gets these through CapabilityManager, not names.
 */
public final class BotaniaForgeCapabilities {
    public static final Capability<ManaItem> MANA_ITEM = new Capability<>("mana_item");
    public static final Capability<Wandable> WANDABLE = new Capability<>("wandable");
}
