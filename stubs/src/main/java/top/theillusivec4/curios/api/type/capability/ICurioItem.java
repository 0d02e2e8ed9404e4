// Stand-in for Curios' ICurioItem (top.theillusivec4.curios.api.type.capability): the hooks Curios calls on an item.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) { }
    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) { }
    default void curioTick(SlotContext slotContext, ItemStack stack) { }
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return false; }
    default void onEquipFromUse(SlotContext slotContext, ItemStack stack) { }
}
