/*
 * Per-stack mana store for the crown, exposed as Botania's mana item capability. The amount lives
 * in the stack's tag under "CrownMana" and is clamped to 0..CAPACITY on every read and write.
 * recharge adds REGEN_PER_SECOND per call. Each instance tracks its wearer through a weak
 * reference set by bind. It may export to other items only while that wearer is a living player
 * whose Curios-equipped crown is this exact stack. Pools and other items can never fill it, and it
 * never exports to pools.
 */
package com.example.rainbowlotus.item;

import java.lang.ref.WeakReference;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

import vazkii.botania.api.BotaniaForgeCapabilities;
import vazkii.botania.api.mana.ManaItem;

public final class CrownMana implements ManaItem, ICapabilityProvider {
    public static final int CAPACITY = 1000000;
    public static final int REGEN_PER_SECOND = 10000;

    private static final String MANA = "CrownMana";

    private final ItemStack stack;
    /**
     * The capability always hands out this same CrownMana object.
     */
    private final LazyOptional<ManaItem> capability = LazyOptional.of(() -> this);

    /**
     * A weak reference, so a bound stack does not keep the entity reachable. It starts empty, so
     * active() is false until bind sets it.
     */
    private WeakReference<LivingEntity> wearer = new WeakReference<>(null);

    public CrownMana(ItemStack stack) {
        this.stack = stack;
    }

    public static int stored(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag reads as 0, and stored values are clamped. For example, -5 reads as 0 and
        // 2,000,000 reads as 1,000,000.
        return tag == null ? 0 : Math.max(0, Math.min(CAPACITY, tag.m_128451_(MANA)));
    }

    public static void bind(ItemStack stack, @Nullable LivingEntity entity) {
        // Does nothing when the stack has no mana capability or its instance is not a CrownMana.
        stack.getCapability(BotaniaForgeCapabilities.MANA_ITEM).ifPresent(mana -> {
            if (mana instanceof CrownMana crown) {
                crown.wearer = new WeakReference<>(entity);
            }
        });
    }

    public static void recharge(ItemStack stack) {
        // The long addition avoids int overflow. For example, 995,000 + 10,000 = 1,005,000, which
        // is capped to 1,000,000. This does not check active(), so charging works regardless of
        // wearer.
        stack.m_41784_().m_128405_(MANA, (int) Math.min(CAPACITY, stored(stack) + (long) REGEN_PER_SECOND));
    }

    private boolean active() {
        LivingEntity entity = this.wearer.get();
        // Identity (==) with the stack CrownState.equipped reports is required, so another crown
        // or a different stack object does not count.
        return entity instanceof Player player
                && player.m_6084_()
                && CrownState.equipped(player) == this.stack;
    }

    @Override
    public int getMana() {
        return stored(this.stack);
    }

    @Override
    public int getMaxMana() {
        return CAPACITY;
    }

    @Override
    public void addMana(int mana) {
        // mana may be negative when draining, and widening to long stops the sum from wrapping.
        // For example, stored 3,000 with mana -5,000 gives -2,000, which is clamped to 0.
        this.stack.m_41784_().m_128405_(MANA,
                (int) Math.max(0, Math.min(CAPACITY, (long) stored(this.stack) + mana)));
    }

    @Override
    public boolean canReceiveManaFromPool(BlockEntity pool) {
        return false;
    }

    @Override
    public boolean canReceiveManaFromItem(ItemStack other) {
        return false;
    }

    @Override
    public boolean canExportManaToPool(BlockEntity pool) {
        return false;
    }

    @Override
    public boolean canExportManaToItem(ItemStack other) {
        // Refuses export to its own stack even while active.
        return other != this.stack && active();
    }

    @Override
    public boolean isNoExport() {
        return !active();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional; cast only retypes the same optional.
        return cap == BotaniaForgeCapabilities.MANA_ITEM
                ? this.capability.cast()
                : LazyOptional.empty();
    }
}
