// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state) and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public float strength;
        public boolean noOcclusion, requiresTool;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Only the three fields kept here are copied; the game's copy also takes sound, light, map
         * colour and more.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.strength = block.properties.strength;
            copy.noOcclusion = block.properties.noOcclusion;
            copy.requiresTool = block.properties.requiresTool;
            return copy;
        }

        public Properties m_60966_() { return m_60978_(0F); }
        public Properties m_60955_() { noOcclusion = true; return this; }
        public Properties m_60978_(float strength) { this.strength = strength; return this; }
        public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
    }
}
