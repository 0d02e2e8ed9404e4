// Stand-in for Minecraft's DamageType (net.minecraft.world.damagesource): only a type for keys and tags.
package net.minecraft.world.damagesource;

public final class DamageType {
}
