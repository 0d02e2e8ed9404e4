// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect): the vanilla effects the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Every colour is 0, unlike Minecraft's coloured effects.
     */
    private static MobEffect beneficial() { return new MobEffect(MobEffectCategory.BENEFICIAL, 0); }

    public static final MobEffect f_19591_ = beneficial(), f_19596_ = beneficial(), f_19598_ = beneficial(),
            f_19603_ = beneficial(), f_19605_ = beneficial(), f_19606_ = beneficial(), f_19607_ = beneficial(),
            f_19608_ = beneficial(), f_19611_ = beneficial(), f_19616_ = beneficial(), f_19617_ = beneficial(),
            f_19618_ = beneficial(), f_19621_ = beneficial(), f_19619_ = new MobEffect(MobEffectCategory.NEUTRAL, 0);
}
