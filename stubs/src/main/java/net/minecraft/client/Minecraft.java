// Stand-in for Minecraft's client (net.minecraft.client): one instance with a font, a window and the baked model layers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final EntityModelSet models = new EntityModelSet();

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public EntityModelSet m_167973_() { return models; }
}
