// Stand-in for Botania's Forge client capabilities (vazkii.botania.api).
package vazkii.botania.api;

import net.minecraftforge.common.capabilities.Capability;

import vazkii.botania.api.block.WandHUD;

public final class BotaniaForgeClientCapabilities {
    public static final Capability<WandHUD> WAND_HUD = new Capability<>("wand_hud");
}
