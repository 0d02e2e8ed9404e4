package com.example.rainbowlotus.item;

import com.example.rainbowlotus.RainbowLotus;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Beneficial mob effects granted by the flower crowns, one per flower.
 */
public final class ModMobEffects {
    /**
     * Every effect below is registered under the "rainbow_lotus" namespace, and ids must be unique
     * within it.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, RainbowLotus.MOD_ID);

    /**
     * The second argument is the effect's own color passed to MobEffect, separate from the tooltip
     * accents in TOOLTIP_COLORS.
     */
    public static final RegistryObject<MobEffect> HYDROANGEAS   = register("hydroangeas",   0x8888FF);
    public static final RegistryObject<MobEffect> ENDOFLAME     = register("endoflame",     0xFF8800);
    public static final RegistryObject<MobEffect> THERMALILY    = register("thermalily",    0xFF2222);
    public static final RegistryObject<MobEffect> ROSA_ARCANA   = register("rosa_arcana",   0xCC7777);
    public static final RegistryObject<MobEffect> MUNCHDEW      = register("munchdew",      0x77FF77);
    public static final RegistryObject<MobEffect> ENTROPINNYUM  = register("entropinnyum",  0xAA0000);
    public static final RegistryObject<MobEffect> KEKIMURUS     = register("kekimurus",     0xFFF3D0);
    public static final RegistryObject<MobEffect> GOURMARYLLIS  = register("gourmaryllis",  0xFFFF00);
    public static final RegistryObject<MobEffect> NARSLIMMUS    = register("narslimmus",    0x77CC77);
    public static final RegistryObject<MobEffect> SPECTROLUS    = register("spectrolus",    0xFF66CC);
    public static final RegistryObject<MobEffect> DANDELIFEON   = register("dandelifeon",   0xFF7777);
    public static final RegistryObject<MobEffect> RAFFLOWSIA    = register("rafflowsia",    0xFF44FF);
    public static final RegistryObject<MobEffect> SHULK_ME_NOT  = register("shulk_me_not",  0xCC00CC);

    /** Every flower effect, in registration order. */
    public static final RegistryObject<MobEffect>[] ALL = new RegistryObject[] {
        HYDROANGEAS, ENDOFLAME, THERMALILY, ROSA_ARCANA, MUNCHDEW, ENTROPINNYUM, KEKIMURUS,
        GOURMARYLLIS, NARSLIMMUS, SPECTROLUS, DANDELIFEON, RAFFLOWSIA, SHULK_ME_NOT,
    };

    /**
     * Set by hand rather than taken from ALL.length, so adding a flower means updating ALL,
     * TOOLTIP_COLORS and this count together.
     */
    public static final int COUNT = 13;

    /**
     * Accent colors for each crown's tooltip, index-aligned with {@link #ALL}.
     */
    public static final int[] TOOLTIP_COLORS = {
        0x59C5CF, // Hydroangeas
        0xFFA629, // Endoflame
        0xFF3B29, // Thermalily
        0xF08CB4, // Rosa Arcana
        0x48EF39, // Munchdew
        0xFF6A00, // Entropinnyum
        0xE6D3A8, // Kekimurus
        0xFFF352, // Gourmaryllis
        0xB8FF29, // Narslimmus
        0xEF39EF, // Spectrolus
        0x95D369, // Dandelifeon
        0xC9A8E6, // Rafflowsia
        0x8369D3, // Shulk Me Not
    };

    /** This flower's tooltip accent, or plain white when {@code index} is out of range. */
    public static int tooltipColor(int index) {
        // Out-of-range input such as -1 or 13 returns white instead of throwing
        // ArrayIndexOutOfBoundsException.
        return (index >= 0 && index < TOOLTIP_COLORS.length) ? TOOLTIP_COLORS[index] : 0xFFFFFF;
    }

    private static RegistryObject<MobEffect> register(String id, int color) {
        // The supplier delays construction until the registry fills, so calling get() on these
        // objects any earlier throws.
        return EFFECTS.register(id, () -> new CrownEffectImpl(MobEffectCategory.BENEFICIAL, color));
    }

    /** An endless, ambient instance of the effect with no particles and no icon. */
    public static MobEffectInstance instance(RegistryObject<MobEffect> effect) {
        // Integer.MAX_VALUE ticks makes the effect last indefinitely. Amplifier 0 is level I, and
        // the flags are ambient true, visible false, icon false.
        return new MobEffectInstance(effect.get(), Integer.MAX_VALUE, 0, true, false, false);
    }

    /**
     * Plain {@link MobEffect} shared by every flower effect.
     */
    private static final class CrownEffectImpl extends MobEffect {
        CrownEffectImpl(MobEffectCategory category, int color) {
            super(category, color);
        }

        // Never ticks, so the effect has no per-tick behaviour of its own.
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return false;
        }
    }

    private ModMobEffects() {}
}
