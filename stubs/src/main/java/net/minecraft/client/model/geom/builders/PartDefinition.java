// Stand-in for Minecraft's PartDefinition (net.minecraft.client.model.geom.builders): named children with their boxes.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    public final Map<String, CubeListBuilder> children = new LinkedHashMap<>();

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) { children.put(name, cubes); return new PartDefinition(); }
}
