/*
 * Registers the irisotos flower blocks, the one block entity type they share, their block items
 * and the eternal petal item, using three deferred registers keyed by the mod id. The blocks and
 * the block entity type need each other. So every cross reference goes through a RegistryObject
 * getter or a method reference, and it is resolved only when the registry runs the supplier, not
 * when the class loads. The entries exist only after these registers are attached to the mod event
 * bus.
 */
package com.example.rainbowlotus.flower;

import com.example.rainbowlotus.RainbowLotus;
import com.example.rainbowlotus.item.EternalPetalItem;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import vazkii.botania.common.item.block.SpecialFlowerBlockItem;
import vazkii.botania.forge.block.ForgeSpecialFlowerBlock;
import vazkii.botania.xplat.XplatAbstractions;

public final class ModFlowerBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, RainbowLotus.MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> TILES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, RainbowLotus.MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, RainbowLotus.MOD_ID);

    /**
     * A method reference is used because buildIrisotosType reads IRISOTOS and FLOATING_IRISOTOS,
     * which are declared later in the class. Its body runs only when the registry calls the
     * supplier, so the forward reference is resolved then.
     */
    public static final RegistryObject<BlockEntityType<IrisotosBlockEntity>> IRISOTOS_TILE =
            TILES.register("irisotos", ModFlowerBlocks::buildIrisotosType);

    /**
     * Binds the one type to both blocks, so both blocks must already be registered when this runs.
     * Calling it earlier would make IRISOTOS.get() fail.
     */
    private static BlockEntityType<IrisotosBlockEntity> buildIrisotosType() {
        return XplatAbstractions.INSTANCE.createBlockEntityType(
                IrisotosBlockEntity::new, IRISOTOS.get(), FLOATING_IRISOTOS.get());
    }

    /**
     * Both blocks take IRISOTOS_TILE::get as a supplier instead of the value, because the type is
     * built from the blocks and cannot exist yet when the block constructors run.
     */
    public static final RegistryObject<Block> IRISOTOS = BLOCKS.register("irisotos",
            () -> new ForgeSpecialFlowerBlock(MobEffects.f_19619_, 100,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_), IRISOTOS_TILE::get));

    public static final RegistryObject<Block> FLOATING_IRISOTOS = BLOCKS.register("floating_irisotos",
            () -> new IrisotosFloatingBlock(BlockBehaviour.Properties.m_284310_().m_60966_()
                    .m_60955_(), IRISOTOS_TILE::get));

    /**
     * Each item supplier calls the block getter, so it relies on Forge registering blocks before
     * items.
     */
    public static final RegistryObject<Item> IRISOTOS_ITEM = ITEMS.register("irisotos",
            () -> new SpecialFlowerBlockItem(IRISOTOS.get(),
                    XplatAbstractions.INSTANCE.defaultItemBuilder()));

    public static final RegistryObject<Item> FLOATING_IRISOTOS_ITEM = ITEMS.register("floating_irisotos",
            () -> new SpecialFlowerBlockItem(FLOATING_IRISOTOS.get(),
                    XplatAbstractions.INSTANCE.defaultItemBuilder()));

    public static final RegistryObject<Item> ETERNAL_PETAL = ITEMS.register("eternal_petal",
            () -> new EternalPetalItem(new Item.Properties()));

    private ModFlowerBlocks() {
    }
}
