// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    private java.util.List<double[]> drawLog;

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    /** draw: nothing to draw on; the buffer is emptied (its vertices go to the draw log, if one is kept). */
    public void func_78381_a() {
        if (drawLog != null) drawLog.addAll(buffer.getVertices());
        buffer.func_178965_a();
    }

    /** Host hook: from now on the vertices of every draw are added to the log ({@link BufferBuilder#getVertices()}); null keeps none. */
    public void setDrawLog(java.util.List<double[]> log) { this.drawLog = log; }
}
