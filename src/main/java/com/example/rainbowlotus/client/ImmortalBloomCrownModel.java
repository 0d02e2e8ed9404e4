/*
 * Builds the crown's layer definition as one "crown" part made only of axis-aligned boxes. It adds
 * a four-sided band, a thin trim ring, bands and knots mirrored on both sides, a small back piece
 * and a pixel-art flower read from a character grid. Every box picks its texture patch through a
 * palette character. The character's index in PALETTE selects a 32 by 32 cell in a 4 by 4 grid on
 * the 128 by 128 texture. LAYER is the key that ClientInit registers this definition under and
 * that the renderer bakes.
 */
package com.example.rainbowlotus.client;

import com.example.rainbowlotus.RainbowLotus;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

public final class ImmortalBloomCrownModel {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        new ResourceLocation(RainbowLotus.MOD_ID, "immortal_bloom_crown"), "main");
    public static final ResourceLocation TEXTURE = new ResourceLocation(
        RainbowLotus.MOD_ID, "textures/entity/immortal_bloom_crown.png");

    /**
     * Sixteen characters, one for each cell of the 4 by 4 texture grid. Any character used in box
     * must appear here.
     */
    private static final String PALETTE = "OgGLDaAbBvVrPYco";

    private ImmortalBloomCrownModel() {}

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        CubeListBuilder cubes = CubeListBuilder.m_171558_();

        // The front and back walls span the full 10.30 width. The side walls fill only the 9.10
        // between them, from -4.55 to 4.55, so the corners do not overlap.
        box(cubes, 'g', -5.15f, -8.65f, -5.15f, 10.30f, 1.25f,  0.60f);
        box(cubes, 'g', -5.15f, -8.65f,  4.55f, 10.30f, 1.25f,  0.60f);
        box(cubes, 'g', -5.15f, -8.65f, -4.55f,  0.60f, 1.25f,  9.10f);
        box(cubes, 'g',  4.55f, -8.65f, -4.55f,  0.60f, 1.25f,  9.10f);

        box(cubes, 'a', -5.20f, -7.70f, -5.20f, 10.40f, 0.30f,  0.15f);
        box(cubes, 'a', -5.20f, -7.70f,  5.05f, 10.40f, 0.30f,  0.15f);
        box(cubes, 'a', -5.20f, -7.70f, -5.05f,  0.15f, 0.30f, 10.10f);
        box(cubes, 'a',  5.05f, -7.70f, -5.05f,  0.15f, 0.30f, 10.10f);

        for (int side : new int[] { -1, 1 }) {
            // The same layout is placed twice, and side only chooses the mirrored X start for each
            // half.
            float bandX = side < 0 ? -5.5f : 4.6f;
            for (int i = 0; i < 3; i++) {
                // This gives three bands per side at z -3.7, -0.6 and 2.5.
                float z = -3.7F + i * 3.1F;
                box(cubes, 'G', bandX,        -9.5f, z,  0.90f, 1.7f, 1.8f);
                box(cubes, 'L', bandX + .15f, -10.0f, z + .2f, 0.60f, 1.0f, 0.9f);
            }
            float knotX = side < 0 ? -4.6f : 3.1f;
            box(cubes, 'G', knotX,       -9.45f, -5.45f, 1.50f, 1.5f, 0.65f);
            box(cubes, 'L', knotX + .25f, -9.9f, -5.5f, 0.80f, 1.0f, 0.65f);
            box(cubes, 'G', knotX,       -9.20f,  4.65f, 1.50f, 1.3f, 0.75f);
        }

        box(cubes, 'A', -0.60f, -8.50f, 5.15f, 1.20f, 0.80f, 0.25f);

        String[] flower = {
            "...rr...",
            "..rPPr..",
            "b.rPPY.o",
            "bBvPPYco",
            ".bBVcGg.",
            "..bvvb..",
        };
        // Each non-dot character becomes a 0.65 cube. Column 0 sits at x -2.6 and column 7 at
        // 1.95. Row 0 sits at y -12.2 and row 5 at -8.95. All of them sit at z -5.85.
        for (int row = 0; row < flower.length; row++)
            for (int col = 0; col < flower[row].length(); col++) {
                char c = flower[row].charAt(col);
                if (c == '.') continue;
                box(cubes, c, (col - 4) * .65f, -12.2f + row * .65f, -5.85f,
                    .65f, .65f, .65f);
            }

        mesh.m_171576_().m_171599_("crown", cubes, PartPose.f_171404_);
        // The 128 by 128 size matches four 32 px cells per axis, as box expects.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    private static void box(CubeListBuilder cubes, char palette, float x, float y,
                            float z, float sx, float sy, float sz) {
        // A character outside PALETTE throws at layer creation, so the flower grid may use only
        // palette characters or '.'.
        int index = PALETTE.indexOf(palette);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown crown palette color: " + palette);
        }
        // Index 9, for example, maps to texture offset (32, 64).
        cubes.m_171514_((index % 4) * 32, (index / 4) * 32)
            .m_171481_(x, y, z, sx, sy, sz);
    }
}
