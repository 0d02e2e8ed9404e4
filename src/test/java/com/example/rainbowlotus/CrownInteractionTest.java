/*
 * JUnit tests that drive the crown's attack and harvest handlers by posting Forge events straight
 * to the event bus, after Game.load sets up the game once for the class. Attack tests pair an
 * AttackEntityEvent swing with a LivingDamageEvent of base 4 and read back the adjusted amount,
 * the fire ticks and the level's particle log. Harvest tests post BreakEvents for a block that
 * needs the right tool and read the CrownGatherCombo count from the equipped crown's tag.
 */
package com.example.rainbowlotus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.rainbowlotus.item.ModItems;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The crown's charged hits and harvest combo. */
class CrownInteractionTest {
    /**
     * This block state's properties require the correct tool for drops, so the item in the hand
     * decides whether a break counts.
     */
    static final BlockState ORE = new Block(BlockBehaviour.Properties.m_284310_().requiresCorrectToolForDrops()).m_49966_();

    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    static void swing(ServerPlayer p, LivingEntity target) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, target));
    }

    /**
     * Starts at 4 and returns what the handlers leave, so a result of 6 means the charged bonus
     * applied.
     */
    static float damage(ServerPlayer p, LivingEntity damaged) {
        var event = new LivingDamageEvent(damaged, new DamageSource(DamageTypes.f_268464_, p, Set.of()), 4F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    /**
     * Posts a break with a null position and reads the combo from the first crown in the Curios
     * inventory; get() throws if the player wears none.
     */
    static int breakOre(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(p.m_9236_(), null, ORE, p));
        return Game.curios(p).findFirstCurio(ModItems.IMMORTAL_BLOOM_CROWN.get()).get().stack().m_41784_().m_128451_("CrownGatherCombo");
    }

    @Test
    void chargedHitsBurnAndEverySeventhHitsHarder() {
        ServerPlayer p = Game.wearer();
        LivingEntity target = new LivingEntity(p.m_9236_());
        for (int i = 1; i <= 14; i++) {
            swing(p, target);
            // Hits 1 to 6 and 8 to 13 stay at 4, while hits 7 and 14 give 6; every charged hit
            // sets the target's fire to 120 ticks.
            assertEquals(i % 7 == 0 ? 6F : 4F, damage(p, target), "hit " + i);
            assertEquals(120, target.getRemainingFireTicks());
            // Particles come only in bursts of 21 from the seventh hits: 0 before hit 7, 21 for
            // hits 7 to 13, and 42 at hit 14 (14 / 7 = 2).
            assertEquals(i < 7 ? 0 : 21 * (i / 7), p.m_284548_().particles.size());
        }
    }

    @Test
    void unchargedHitOtherTargetOrLaterDamageDoesNothing() {
        ServerPlayer p = Game.wearer();
        LivingEntity a = new LivingEntity(p.m_9236_()), b = new LivingEntity(p.m_9236_());
        // With attackStrengthTicker at 0 the swing is uncharged, so the damage stays at 4.
        p.attackStrengthTicker = 0;
        swing(p, a);
        assertEquals(4F, damage(p, a));
        p.attackStrengthTicker = 100;
        swing(p, a);
        // A charged swing at a does nothing for damage dealt to b.
        assertEquals(4F, damage(p, b));
        swing(p, a);
        // A single level tick between the swing and the damage is enough for the charge to lapse,
        // and no target caught fire.
        p.m_9236_().tick();
        assertEquals(4F, damage(p, a));
        assertEquals(0, a.getRemainingFireTicks() + b.getRemainingFireTicks());
    }

    @Test
    void quickCorrectToolBreaksBuildAComboUpToTen() {
        ServerPlayer p = Game.wearer();
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Item(new Item.Properties()) {
            @Override
            public boolean isCorrectToolForDrops(BlockState state) {
                return true;
            }
        }));
        for (int i = 1; i <= 11; i++) {
            assertEquals(Math.min(i, 10), breakOre(p));
            // A gap of 99 ticks keeps the combo alive, and the cap holds it at 10 on the eleventh
            // break.
            for (int t = 0; t < 99; t++) p.m_9236_().tick();
        }
        // This extra tick makes the last gap 100 ticks, which resets the combo, so the next break
        // counts as 1.
        p.m_9236_().tick();
        assertEquals(1, breakOre(p));
        // With f_35937_ set, and then with an item whose tool check fails, breaks do not raise the
        // combo above 1.
        p.m_150110_().f_35937_ = true;
        assertEquals(1, breakOre(p));
        p.m_150110_().f_35937_ = false;
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Item(new Item.Properties())));
        assertEquals(1, breakOre(p));
    }
}
