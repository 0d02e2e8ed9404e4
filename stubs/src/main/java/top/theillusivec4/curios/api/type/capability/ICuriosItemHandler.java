// Stand-in for Curios' ICuriosItemHandler (top.theillusivec4.curios.api.type.capability; an interface there): an entity's
// curio slots, each with a cosmetic twin. A slot takes an item only when data/curios/tags/items/<slot>.json lists it.
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.DropRulesEvent;

public class ICuriosItemHandler {
    private final LivingEntity entity;
    /** Per slot: the worn stack, then the cosmetic one. */
    private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity entity, List<String> slotNames) {
        this.entity = entity;
        slotNames.forEach(name -> slots.put(name, new ItemStack[] {ItemStack.f_41583_, ItemStack.f_41583_}));
    }

    private SlotContext context(String slot, boolean cosmetic) { return new SlotContext(slot, entity, 0, cosmetic, true); }

    public boolean isEquipped(Item item) { return findFirstCurio(item).isPresent(); }

    public Optional<SlotResult> findFirstCurio(Item item) {
        for (var slot : slots.entrySet()) {
            if (slot.getValue()[0].m_150930_(item)) return Optional.of(new SlotResult(context(slot.getKey(), false), slot.getValue()[0]));
        }
        return Optional.empty();
    }

    public static boolean accepts(String slot, ItemStack stack) {
        var in = CuriosApi.class.getClassLoader().getResourceAsStream("data/curios/tags/items/" + slot + ".json");
        if (in == null) return false;
        try {
            return ((List<?>) CuriosApi.read(in).get("values")).contains(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Puts a stack (or empty) in a slot, calling the old item's onUnequip and the new one's onEquip; false if refused. */
    public boolean equip(String slot, ItemStack stack, boolean cosmetic) {
        ItemStack[] pair = slots.get(slot);
        if (pair == null || !stack.m_41619_() && !accepts(slot, stack)) return false;
        int i = cosmetic ? 1 : 0;
        ItemStack previous = pair[i];
        pair[i] = stack;
        if (previous.m_41720_() instanceof ICurioItem curio) curio.onUnequip(context(slot, cosmetic), stack, previous);
        if (stack.m_41720_() instanceof ICurioItem curio) curio.onEquip(context(slot, cosmetic), previous, stack);
        return true;
    }

    /** A right click with the item: it goes into the first free slot that takes it. */
    public boolean equipFromUse(ItemStack stack) {
        if (!(stack.m_41720_() instanceof ICurioItem curio)) return false;
        for (var slot : slots.entrySet()) {
            SlotContext context = context(slot.getKey(), false);
            if (slot.getValue()[0].m_41619_() && curio.canEquipFromUse(context, stack) && equip(slot.getKey(), stack, false)) {
                curio.onEquipFromUse(context, stack);
                return true;
            }
        }
        return false;
    }

    public void tick() {
        for (var slot : slots.entrySet()) {
            for (int i = 0; i < 2; i++) {
                ItemStack stack = slot.getValue()[i];
                if (stack.m_41720_() instanceof ICurioItem curio) curio.curioTick(context(slot.getKey(), i == 1), stack);
            }
        }
    }

    /** On death: DropRulesEvent decides what stays; the rest drops where the entity stands. */
    public void dropAll() {
        DropRulesEvent rules = new DropRulesEvent(entity);
        MinecraftForge.EVENT_BUS.post(rules);
        for (ItemStack[] pair : slots.values()) {
            for (int i = 0; i < 2; i++) {
                ItemStack stack = pair[i];
                if (stack.m_41619_() || rules.ruleFor(stack) == ICurio.DropRule.ALWAYS_KEEP) continue;
                entity.m_9236_().addFreshEntity(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack));
                pair[i] = ItemStack.f_41583_;
            }
        }
    }

    public void copyFrom(ICuriosItemHandler old) {
        old.slots.forEach((name, pair) -> slots.put(name, pair.clone()));
    }
}
