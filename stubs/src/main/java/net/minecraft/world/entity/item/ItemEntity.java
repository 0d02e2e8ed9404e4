// Stand-in for Minecraft's ItemEntity (net.minecraft.world.entity.item): a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's ItemEntity, it is given no random motion when made.
 */
public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.item = item;
        width = EntityType.f_20461_.m_20678_();
        height = EntityType.f_20461_.m_20679_();
        m_6021_(x, y, z);
    }

    public ItemStack getItem() { return item; }
}
