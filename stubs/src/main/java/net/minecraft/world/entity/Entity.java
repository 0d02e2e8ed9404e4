// Stand-in for Minecraft's Entity (net.minecraft.world.entity): position, level, fire, fall distance and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private int fireTicks;
    private boolean invisible;
    protected float width = 0.6F, height = 1.8F;
    public int f_19797_;
    public float f_19789_;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.getServer(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public UUID m_20148_() { return uuid; }
    /**
     * Always true; Minecraft's is false once the entity is removed.
     */
    public boolean m_6084_() { return true; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void m_6021_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public void m_183634_() { f_19789_ = 0; }

    public int getRemainingFireTicks() { return fireTicks; }
    /**
     * No fire protection reduction here, unlike Minecraft's for living entities.
     */
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public void m_20095_() { fireTicks = 0; }

    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
}
