package com.example.rainbowlotus;

import com.example.rainbowlotus.item.ModItems;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** Test helper: loads the mod once per test JVM as the game does, and makes players in a server's overworld. */
public final class Game {
    private Game() {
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
