// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.geom): holds its boxes; drawing is recorded on the PoseStack.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

public class ModelPart {
    public final List<float[]> boxes;

    public ModelPart(List<float[]> boxes) { this.boxes = boxes; }

    public void m_104299_(PoseStack poseStack) { poseStack.log.add("head"); }
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) { poseStack.log.add("render " + boxes.size() + " " + buffer); }
}
