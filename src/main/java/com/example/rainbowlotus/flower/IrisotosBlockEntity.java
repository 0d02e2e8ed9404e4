package com.example.rainbowlotus.flower;

import java.awt.Color;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import vazkii.botania.api.block_entity.GeneratingFlowerBlockEntity;

/**
 * The Irisotos: a generating flower that watches Botania's 13 generating flowers around it and
 * makes mana from every kind of them that is working nearby.
 */
public class IrisotosBlockEntity extends GeneratingFlowerBlockEntity {
    /** Ticks between two looks at the flowers around. */
    private static final int SCAN_INTERVAL = 20;
    /** How far a look reaches, in blocks: Botania's generating-flower link range. */
    private static final int RANGE = 6;
    /** Mana made by each look for every tracked kind working nearby. */
    private static final int MANA_PER_WORKING_FLOWER = 100;
    private static final int MAX_MANA = 10000;
    /** Game ticks for the colour to go once round the rainbow. */
    private static final int COLOR_CYCLE = 200;

    /** In the order of ModMobEffects.ALL; index i is also the HUD's flower.i line. */
    private static final List<ResourceLocation> TRACKED = Stream.of("hydroangeas", "endoflame", "thermalily",
            "rosa_arcana", "munchdew", "entropinnyum", "kekimurus", "gourmaryllis", "narslimmus", "spectrolus",
            "dandelifeon", "rafflowsia", "shulk_me_not").map(id -> new ResourceLocation("botania", id)).toList();

    /** Bit i is set while tracked flower i works nearby. */
    private int working;

    public IrisotosBlockEntity(BlockPos pos, BlockState state) {
        super(ModFlowerBlocks.IRISOTOS_TILE.get(), pos, state);
    }

    public static List<ResourceLocation> getTrackedFlowers() {
        return TRACKED;
    }

    public boolean isFlowerWorking(int index) {
        return (working >> index & 1) != 0;
    }

    @Override
    protected void tickFlower() {
        super.tickFlower();
        if (f_58857_.f_46443_ || ticksExisted % SCAN_INTERVAL != 0) return;

        int found = 0;
        for (int dx = -RANGE; dx <= RANGE; dx++) {
            for (int dy = -RANGE; dy <= RANGE; dy++) {
                for (int dz = -RANGE; dz <= RANGE; dz++) {
                    BlockEntity be = f_58857_.m_7702_(new BlockPos(f_58858_.m_123341_() + dx,
                            f_58858_.m_123342_() + dy, f_58858_.m_123343_() + dz));
                    // A flower only counts while it holds mana, i.e. while it is really generating.
                    if (be instanceof GeneratingFlowerBlockEntity flower && flower != this && flower.getMana() > 0) {
                        int index = TRACKED.indexOf(ForgeRegistries.BLOCKS.getKey(flower.m_58900_().m_60734_()));
                        if (index >= 0) found |= 1 << index;
                    }
                }
            }
        }
        addMana(Integer.bitCount(found) * MANA_PER_WORKING_FLOWER);
        if (found != working) {
            working = found;
            sync();
        }
    }

    @Override
    public int getMaxMana() {
        return MAX_MANA;
    }

    @Override
    public int getColor() {
        long time = f_58857_ == null ? 0 : f_58857_.m_46467_();
        return Color.HSBtoRGB((time % COLOR_CYCLE) / (float) COLOR_CYCLE, 1F, 1F) & 0xFFFFFF;
    }

    @Override
    public void writeToPacketNBT(CompoundTag cmp) {
        super.writeToPacketNBT(cmp);
        cmp.m_128405_("Working", working);
    }

    @Override
    public void readFromPacketNBT(CompoundTag cmp) {
        super.readFromPacketNBT(cmp);
        working = cmp.m_128451_("Working");
    }
}
