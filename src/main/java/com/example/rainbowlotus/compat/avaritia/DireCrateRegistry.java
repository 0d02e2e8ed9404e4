/*
 * Registers one block entity type, one block and one block item, all under the name
 * dire_crafty_crate, through three deferred registers keyed by the mod id. Each entry is given as
 * a supplier, so nothing is built until its register fires. The item's supplier reads BLOCK.get(),
 * so it depends on the block register having run first.
 */
package com.example.rainbowlotus.compat.avaritia;

import com.example.rainbowlotus.RainbowLotus;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DireCrateRegistry {
    /**
     * The private constructor keeps this a holder of static registry handles that is never
     * instantiated.
     */
    private DireCrateRegistry() {
    }

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, RainbowLotus.MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, RainbowLotus.MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, RainbowLotus.MOD_ID);
    /**
     * The method reference defers DireCraftyCrateBlockEntity::createType until the block entity
     * register fires.
     */
    public static final RegistryObject<BlockEntityType<DireCraftyCrateBlockEntity>> TILE = TILES.register("dire_crafty_crate", DireCraftyCrateBlockEntity::createType);
    /**
     * The block's properties start from those of Blocks.f_50091_ and then apply m_60978_ with
     * 2.0F.
     */
    public static final RegistryObject<Block> BLOCK = BLOCKS.register("dire_crafty_crate", () -> new DireCraftyCrateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50091_).m_60978_(2.0F)));
    /**
     * BLOCK.get() resolves here because Forge fills the block registry before the item registry;
     * calling it while this class loads would fail, since the block would not exist yet.
     */
    public static final RegistryObject<Item> ITEM = ITEMS.register("dire_crafty_crate", () -> new BlockItem(BLOCK.get(), new Item.Properties().m_41497_(Rarity.EPIC)));
}
