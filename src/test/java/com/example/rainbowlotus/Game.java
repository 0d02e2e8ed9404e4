package com.example.rainbowlotus;

import com.example.rainbowlotus.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import vazkii.botania.api.block_entity.GeneratingFlowerBlockEntity;
import vazkii.botania.api.block_entity.SpecialFlowerBlockEntity;

/** Test helper: loads the mod once per test JVM as the game does, and makes players in a server's overworld. */
public final class Game {
    private Game() {
    }

    /** A plain Botania generating flower, for tests to register under a flower's id. */
    public static class Generating extends GeneratingFlowerBlockEntity {
        Generating(BlockPos pos, BlockState state) { super(null, pos, state); }
        public int getMaxMana() { return 100000; }
        public int getColor() { return 0; }
    }

    /** Its block, ticked through Botania's commonTick as a special flower block is. */
    public static class Flower extends Block implements EntityBlock {
        public Flower() { super(BlockBehaviour.Properties.m_284310_()); }
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Generating(pos, state); }
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
            return (l, pos, s, be) -> SpecialFlowerBlockEntity.commonTick(l, pos, s, (SpecialFlowerBlockEntity) be);
        }
    }

    /** Loads as a client with Avaritia and JEI, or with the mods given. */
    public static void load(String... mods) throws Exception {
        if (!ModList.get().isLoaded(RainbowLotus.MOD_ID)) ModLoader.load(Dist.CLIENT, mods.length == 0 ? new String[] {"avaritia", "jei"} : mods);
    }

    public static ServerPlayer player() {
        return new ServerPlayer(new MinecraftServer().m_129783_());
    }

    public static ICuriosItemHandler curios(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity).resolve().orElseThrow();
    }

    /** A player wearing a new crown in its Curios head slot. */
    public static ServerPlayer wearer() {
        ServerPlayer player = player();
        curios(player).equip("head", new ItemStack(ModItems.IMMORTAL_BLOOM_CROWN.get()), false);
        return player;
    }
}
