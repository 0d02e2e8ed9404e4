// Stand-in for Botania's API (vazkii.botania.api): sparkle particles are only counted, and only on a
// client level: a server level drops particles, as the game's does.
package vazkii.botania.api;

import net.minecraft.world.level.Level;

public class BotaniaAPI {
    private static final BotaniaAPI INSTANCE = new BotaniaAPI();
    public int sparkles;

    public static BotaniaAPI instance() { return INSTANCE; }

    public void sparkleFX(Level level, double x, double y, double z, float r, float g, float b, float size, int age) { if (level.f_46443_) sparkles++; }
}
