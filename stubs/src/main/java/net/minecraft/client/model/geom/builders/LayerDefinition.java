// Stand-in for Minecraft's LayerDefinition (net.minecraft.client.model.geom.builders): bakes into one part with every box.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Bakes one flat part; Minecraft bakes a tree of named child parts.
 */
public class LayerDefinition {
    private final MeshDefinition mesh;
    public final int width, height;

    private LayerDefinition(MeshDefinition mesh, int width, int height) { this.mesh = mesh; this.width = width; this.height = height; }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int width, int height) { return new LayerDefinition(mesh, width, height); }

    public ModelPart bake() {
        List<float[]> boxes = new ArrayList<>();
        mesh.m_171576_().children.values().forEach(cubes -> boxes.addAll(cubes.boxes));
        return new ModelPart(boxes);
    }
}
