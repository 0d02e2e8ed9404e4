// Stand-in for Minecraft's Clearable (net.minecraft.world).
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
