// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Vertex buffer: holds the vertices added since begin (position, colour, texture) until they are drawn. */
public class BufferBuilder {
    private final List<double[]> vertices = new ArrayList<>();
    private double[] next = new double[9];

    public void func_181668_a(int glMode, VertexFormat format) { func_178965_a(); }
    public BufferBuilder func_181662_b(double x, double y, double z) { next[0] = x; next[1] = y; next[2] = z; return this; }
    public BufferBuilder func_187315_a(double u, double v) { next[7] = u; next[8] = v; return this; }
    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        next[3] = red; next[4] = green; next[5] = blue; next[6] = alpha;
        return this;
    }
    public void func_181675_d() { vertices.add(next); next = new double[9]; }
    public void func_178965_a() { vertices.clear(); }

    /** Host hook: the vertices added since begin, each {x, y, z, red, green, blue, alpha, u, v}. */
    public List<double[]> getVertices() { return new ArrayList<>(vertices); }
}
