// Stand-in for Curios' DropRulesEvent (top.theillusivec4.curios.api.event): overrides of the curios' drop rules on death.
package top.theillusivec4.curios.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

import top.theillusivec4.curios.api.type.capability.ICurio;

public class DropRulesEvent extends LivingEvent {
    private final List<Map.Entry<Predicate<ItemStack>, ICurio.DropRule>> overrides = new ArrayList<>();

    public DropRulesEvent(LivingEntity entity) { super(entity); }

    public void addOverride(Predicate<ItemStack> predicate, ICurio.DropRule rule) { overrides.add(Map.entry(predicate, rule)); }

    public ICurio.DropRule ruleFor(ItemStack stack) {
        return overrides.stream().filter(o -> o.getKey().test(stack)).map(Map.Entry::getValue).findFirst().orElse(ICurio.DropRule.DEFAULT);
    }
}
