// Stand-in for Minecraft's MobEffect (net.minecraft.world.effect).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory m_19483_() { return category; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public boolean m_8093_() { return false; }
    /**
     * Always true; Minecraft's is false for most effects.
     */
    public boolean m_6584_(int duration, int amplifier) { return true; }
}
