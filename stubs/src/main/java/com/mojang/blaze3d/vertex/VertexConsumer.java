// Stand-in for Minecraft's VertexConsumer (com.mojang.blaze3d): nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
