// Stand-in for Minecraft's ResourceKey (net.minecraft.resources).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
