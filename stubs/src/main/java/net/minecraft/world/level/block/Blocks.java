// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block): the vanilla blocks the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50112_ = new Block(BlockBehaviour.Properties.m_284310_().m_60966_().m_60955_());
    public static final Block f_50091_ = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F));
}
