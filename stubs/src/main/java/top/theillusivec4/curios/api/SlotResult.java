// Stand-in for Curios' SlotResult (top.theillusivec4.curios.api).
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
