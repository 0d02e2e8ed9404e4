// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource): a type, the tags that type is in, and the direct entity.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageType> type, Entity direct, Set<TagKey<DamageType>> tags) {
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); }
    public Entity m_7640_() { return direct; }
}
