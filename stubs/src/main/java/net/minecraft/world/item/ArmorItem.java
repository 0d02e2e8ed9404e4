// Stand-in for Minecraft's ArmorItem (net.minecraft.world.item).
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties properties) { super(properties); }
}
