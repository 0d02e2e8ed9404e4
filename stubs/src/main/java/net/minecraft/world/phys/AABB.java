// Stand-in for Minecraft's AABB (net.minecraft.world.phys).
package net.minecraft.world.phys;

/**
 * Corners are kept exactly as given here, while Minecraft's AABB sorts each pair into min and max.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
