// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11676_ = new SoundEvent("item.armor.equip_gold");
    public static final SoundEvent f_12513_ = new SoundEvent("item.totem.use");
}
