// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): inventory, experience, hunger, messages and the player tick.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Messages are only collected in a list rather than sent, and exhaustion is a plain field that no
 * hunger logic reads.
 */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final List<Component> messages = new ArrayList<>();
    public int f_36078_, f_36079_;
    public float f_36080_, exhaustion;
    public int attackStrengthTicker = 100;

    public Player(Level level) { super(level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    /** Attack speed 4: a swing is fully charged 5 ticks after the last one. */
    public float m_36403_(float adjustTicks) { return Math.max(0F, Math.min(1F, (attackStrengthTicker + adjustTicks) / 5F)); }

    public boolean m_36298_(BlockState state) {
        return !state.requiresCorrectToolForDrops() || m_6844_(EquipmentSlot.MAINHAND).m_41720_() != null
                && m_6844_(EquipmentSlot.MAINHAND).m_41720_().isCorrectToolForDrops(state);
    }

    public void m_36399_(float amount) {
        exhaustion += amount;
    }

    @Override
    public void m_5907_() {
        // Drops everything whatever the rules, where the game skips this under keepInventory.
        inventory.dropAll();
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        attackStrengthTicker++;
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
