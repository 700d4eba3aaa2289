/*
 * Draws the fluid of a connected tank group as a single surface, using just one tile entity. Every
 * render call flood-fills from its own block across face-adjacent tank blocks while tracking the
 * lowest position, and returns unless its own block is that position. The anchor then sums fluid
 * over the group and derives one fill height from the column count. It emits top, bottom and
 * exposed side quads for each column in one tessellator batch. GL state changes only after the
 * empty check and is reset and popped at the end, while packed() and wave() supply column keys and
 * surface offsets shared by all columns.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.tile.TileEntityDynamicTank;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import org.lwjgl.opengl.GL11;

/**
 * Renders a merged dynamic tank as one contiguous fluid surface.
 * The anchor TE is the one with the lowest position (Y, then X, then Z); it resolves
 * the whole face-connected group of tank blocks, spreads the total fluid over the
 * group's footprint, then draws tops, bottoms and the outer sides.
 */
public class TESRDynamicTank extends TileEntitySpecialRenderer<TileEntityDynamicTank> {

    /**
     * MAX caps how many blocks the flood fill collects; CAP is the fluid amount counted as one
     * block of height per column, so fill height is total / (columns * CAP).
     */
    private static final int MAX = 512, CAP = 16000;
    private static final double INSET = 0.02;   // outer walls inset from block edges; also minimum fluid height
    /**
     * The two trig terms in wave() sum to at most 2 and are halved before scaling, so each corner
     * moves within plus or minus 0.03.
     */
    private static final float WAVE_AMP = 0.03f;

    /**
     * Runs for every tank tile entity each frame; all of them do the flood fill, but only the
     * anchor gets past it to draw.
     */
    @Override
    public void func_192841_a(TileEntityDynamicTank te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        World w = te.func_145831_w();

        // Flood the face-connected DynamicTank group (same block only).
        Set<BlockPos> group = new HashSet<>();
        Deque<BlockPos> q = new ArrayDeque<>();
        q.add(te.func_174877_v());
        group.add(te.func_174877_v());
        BlockPos anchor = te.func_174877_v();
        // The anchor is picked as blocks are polled, comparing Y, then X, then Z; if MAX is
        // reached first, it is only the lowest of the blocks polled so far.
        while (!q.isEmpty() && group.size() < MAX) {
            BlockPos p = q.poll();
            if (p.func_177956_o() < anchor.func_177956_o()
                    || (p.func_177956_o() == anchor.func_177956_o() && p.func_177958_n() < anchor.func_177958_n())
                    || (p.func_177956_o() == anchor.func_177956_o() && p.func_177958_n() == anchor.func_177958_n()
                        && p.func_177952_p() < anchor.func_177952_p())) anchor = p;
            for (EnumFacing f : EnumFacing.field_82609_l) {
                BlockPos n = p.func_177972_a(f);
                // Checking the visited set first spares a world lookup for known blocks, and only
                // the exact tank block joins the group.
                if (!group.contains(n) && w.func_180495_p(n).func_177230_c() == ModBlocks.DYNAMIC_TANK) {
                    group.add(n); q.add(n);
                }
            }
        }
        // Only the anchor block draws the one shared surface.
        if (!te.func_174877_v().equals(anchor)) return;

        // Footprint columns (X<<32|Z); an outer side is where the neighbouring column is missing.
        Set<Long> cols = new HashSet<>();
        int minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        long total = 0; Fluid fluid = null; FluidStack fstack = null;
        for (BlockPos p : group) {
            // Same packing as packed(): shifted X has zero low bits and Z is masked to 32 unsigned
            // bits, so XOR acts like OR; x=-1, z=-1 gives key -1L, which the draw loop unpacks
            // back to -1, -1.
            cols.add(((long) p.func_177958_n()) << 32 ^ (p.func_177952_p() & 0xffffffffL));
            if (p.func_177956_o() < minY) minY = p.func_177956_o();
            if (p.func_177956_o() > maxY) maxY = p.func_177956_o();
            TileEntity t = w.func_175625_s(p);
            if (t instanceof TileEntityDynamicTank) {
                TileEntityDynamicTank tt = (TileEntityDynamicTank) t;
                total += tt.getFluidAmount();
                // The fluid type comes from whichever filled tank the HashSet yields first, and a
                // HashSet gives no fixed order.
                if (fstack == null && tt.getFluid() != null) { fstack = tt.getFluid(); fluid = fstack.getFluid(); }
            }
        }
        if (fluid == null || total <= 0) return;  // empty: nothing to draw

        int cellsN = cols.size();
        double maxHeight = (maxY - minY) + 1;
        // Example: a 2x2 footprint three blocks tall holding 32000 gives 32000 / (4 * 16000) = 0.5
        // blocks; the min keeps it at or below the group height, here 3.
        double fluidH = Math.min(maxHeight, total / (double) (cellsN * (long) CAP));
        // Keeps a tiny amount visible: 100 units in that tank would give about 0.0016, raised to
        // 0.02.
        if (fluidH < INSET) fluidH = INSET;

        TextureAtlasSprite sprite = Minecraft.func_71410_x().func_147117_R()
                .func_110572_b(fluid.getStill(fstack).toString());
        int c = fluid.getColor(fstack);
        float r = ((c >> 16) & 0xFF) / 255f, gC = ((c >> 8) & 0xFF) / 255f, b = (c & 0xFF) / 255f;
        // A colour with zero alpha is drawn opaque rather than invisible; for example 0x80FF0000
        // gives r=1, g=0, b=0 and a of about 0.5.
        float a = ((c >> 24) & 0xFF) / 255f; if (a <= 0) a = 1f;
        float uMin = sprite.func_94209_e(), uMax = sprite.func_94212_f();
        float vMin = sprite.func_94206_g(), vMax = sprite.func_94210_h();

        func_147499_a(TextureMap.field_110575_b);
        // The matrix pushed here is popped at the end, and the translation makes every vertex
        // relative to the anchor block's lower corner.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        // Light is sampled at the anchor only, with the fluid's luminosity passed in; the packed
        // result is split into low and high 16-bit halves for the two lightmap coordinates.
        int light = w.func_175626_b(anchor, fluid.getLuminosity(fstack));
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light % 65536, light / 65536);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Culling is turned off so the quads show from inside and outside whatever their winding;
        // it is turned back on at the end.
        GlStateManager.func_179129_p();
        GlStateManager.func_179131_c(r, gC, b, a);

        double t = (w.func_82737_E() + partialTicks) * 0.12;
        // Example: fluid 0.5 blocks high maps the walls onto the first half of the sprite's V
        // range, while a 2.5-block fill stretches one whole sprite.
        float vWall = vMin + (vMax - vMin) * (float) Math.min(1.0, fluidH);   // wall texture scaled to fluid height, capped at one block
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Mode 7 is GL_QUADS, and the format takes a position then a texture coordinate per
        // vertex, matching each chain below.
        buf.func_181668_a(7, DefaultVertexFormats.field_181707_g);

        int ax = anchor.func_177958_n(), az = anchor.func_177952_p();
        double in = INSET;
        for (long key : cols) {
            int cx = (int) (key >> 32), cz = (int) (key & 0xffffffffL);
            double lx = cx - ax, lz = cz - az;
            // Edges shared with another column stay flush so neighbouring tops and bottoms meet
            // without a seam; only edges facing outside move in by INSET.
            double x0 = lx + (cols.contains(packed(cx - 1, cz)) ? 0 : in), x1 = lx + 1 - (cols.contains(packed(cx + 1, cz)) ? 0 : in);
            double z0 = lz + (cols.contains(packed(cx, cz - 1)) ? 0 : in), z1 = lz + 1 - (cols.contains(packed(cx, cz + 1)) ? 0 : in);
            // Corner heights use world corner coordinates, so adjacent columns get the same wave
            // offset at a shared corner and the surface stays continuous: this column's (cx+1, cz)
            // corner equals the next column's (cx, cz).
            double h00 = fluidH + wave(t, cx, cz),     h10 = fluidH + wave(t, cx + 1, cz);
            double h11 = fluidH + wave(t, cx + 1, cz + 1), h01 = fluidH + wave(t, cx, cz + 1);

            // Top (upward).
            buf.func_181662_b(x0, h00, z0).func_187315_a(uMin, vMin).func_181675_d();
            buf.func_181662_b(x0, h01, z1).func_187315_a(uMin, vMax).func_181675_d();
            buf.func_181662_b(x1, h11, z1).func_187315_a(uMax, vMax).func_181675_d();
            buf.func_181662_b(x1, h10, z0).func_187315_a(uMax, vMin).func_181675_d();
            // Bottom at y=0.
            buf.func_181662_b(x0, 0, z0).func_187315_a(uMin, vMin).func_181675_d();
            buf.func_181662_b(x1, 0, z0).func_187315_a(uMax, vMin).func_181675_d();
            buf.func_181662_b(x1, 0, z1).func_187315_a(uMax, vMax).func_181675_d();
            buf.func_181662_b(x0, 0, z1).func_187315_a(uMin, vMax).func_181675_d();

            // Outer sides only, from the floor up to the surface.
            if (!cols.contains(packed(cx, cz - 1))) {            // -Z
                // Side walls rise to the flat fluidH, not the waved corner heights; U spans the
                // wall's width and V runs from vMin to vWall.
                buf.func_181662_b(x1, 0, z0).func_187315_a(uMin, vMin).func_181675_d();
                buf.func_181662_b(x1, fluidH, z0).func_187315_a(uMin, vWall).func_181675_d();
                buf.func_181662_b(x0, fluidH, z0).func_187315_a(uMax, vWall).func_181675_d();
                buf.func_181662_b(x0, 0, z0).func_187315_a(uMax, vMin).func_181675_d();
            }
            if (!cols.contains(packed(cx, cz + 1))) {            // +Z
                buf.func_181662_b(x0, 0, z1).func_187315_a(uMin, vMin).func_181675_d();
                buf.func_181662_b(x0, fluidH, z1).func_187315_a(uMin, vWall).func_181675_d();
                buf.func_181662_b(x1, fluidH, z1).func_187315_a(uMax, vWall).func_181675_d();
                buf.func_181662_b(x1, 0, z1).func_187315_a(uMax, vMin).func_181675_d();
            }
            if (!cols.contains(packed(cx - 1, cz))) {            // -X
                buf.func_181662_b(x0, 0, z0).func_187315_a(uMin, vMin).func_181675_d();
                buf.func_181662_b(x0, fluidH, z0).func_187315_a(uMin, vWall).func_181675_d();
                buf.func_181662_b(x0, fluidH, z1).func_187315_a(uMax, vWall).func_181675_d();
                buf.func_181662_b(x0, 0, z1).func_187315_a(uMax, vMin).func_181675_d();
            }
            if (!cols.contains(packed(cx + 1, cz))) {            // +X
                buf.func_181662_b(x1, 0, z1).func_187315_a(uMin, vMin).func_181675_d();
                buf.func_181662_b(x1, fluidH, z1).func_187315_a(uMin, vWall).func_181675_d();
                buf.func_181662_b(x1, fluidH, z0).func_187315_a(uMax, vWall).func_181675_d();
                buf.func_181662_b(x1, 0, z0).func_187315_a(uMax, vMin).func_181675_d();
            }
        }
        tess.func_78381_a();

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        // Undoes the culling, blending and lighting changes before the matrix is popped.
        GlStateManager.func_179089_o(); GlStateManager.func_179084_k(); GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    /**
     * Must match the inline packing used when collecting columns, so that neighbour lookups find
     * the same keys.
     */
    private static long packed(int x, int z) { return (((long) x) << 32) ^ (z & 0xffffffffL); }

    /**
     * Depends only on time and world coordinates, so every column asking for the same corner gets
     * the same value.
     */
    private static double wave(double t, double wx, double wz) {
        return (Math.sin(t + wx * 1.3) + Math.cos(t * 0.9 + wz * 1.7)) * 0.5 * WAVE_AMP;
    }
}
