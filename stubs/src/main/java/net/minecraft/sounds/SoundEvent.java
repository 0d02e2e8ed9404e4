// Stand-in for Minecraft's SoundEvent (net.minecraft.sounds).
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
