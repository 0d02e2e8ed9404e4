// Stand-in for Minecraft's TagKey (net.minecraft.tags).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
