// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    /**
     * These formats hold no vertex elements in this stub, unlike the real ones.
     */
    public static final VertexFormat field_176599_b = new VertexFormat();
    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
}
