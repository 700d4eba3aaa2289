// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {
    public float[] field_178351_a;
    public final int field_178350_b;

    public BlockFaceUV(float[] uvs, int rotation) {
        this.field_178351_a = uvs;
        this.field_178350_b = rotation;
    }
}
