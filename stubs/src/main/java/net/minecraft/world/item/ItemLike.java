// Stand-in for Minecraft's ItemLike (net.minecraft.world.level, kept beside Item here): anything that names an item.
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
