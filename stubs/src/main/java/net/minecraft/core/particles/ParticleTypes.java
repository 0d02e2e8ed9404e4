// Stand-in for Minecraft's ParticleTypes (net.minecraft.core.particles).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("totem_of_undying");
}
