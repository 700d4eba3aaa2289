/*
 * Draws a translucent, untextured two-layer cube centered in the block, with size and color taken
 * from the tile's active and critical flags. Inactive cores show a steady dark red cube, active
 * ones pulse slowly, and critical ones pulse four times faster in a brighter red. The render
 * method picks the size and RGBA, sets up the transform and blend state, then calls
 * drawColoredCube twice, once at full scale and once shrunk inside it, before restoring state.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.tile.TileVeiniteCore;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

/**
 * TESR for Veinite Core.
 * Simple pulsing cube.
 */
public class TESRVeiniteCore extends TileEntitySpecialRenderer<TileVeiniteCore> {
    
    @Override
    public void func_192841_a(TileVeiniteCore te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        boolean active = te.isActive();
        boolean critical = te.isCritical();
        
        float cubeSize;
        float cubeR, cubeG, cubeB;
        float cubeAlpha;
        
        if (!active) {
            cubeSize = 1.5f;
            cubeR = 0.4f;
            cubeG = 0.05f;
            cubeB = 0.05f;
            cubeAlpha = 0.80f;
        } else if (critical) {
            // Pulse follows a 500 ms sine wave of amplitude 0.2, so size swings from 1.3 to 1.7
            // and red from 0.8 to 1.0; at 125 ms into the cycle sin is 1, giving size 1.7 and red
            // 1.0.
            float pulse = (float) Math.sin((System.currentTimeMillis() % 500) / 500.0f * Math.PI * 2) * 0.2f;
            cubeSize = 1.5f + pulse;
            cubeR = 0.9f + pulse * 0.5f;
            cubeG = 0.1f;
            cubeB = 0.05f;
            cubeAlpha = 0.9f;
        } else {
            // A 2000 ms cycle, four times slower than the critical one; size is 1.5 plus half the
            // pulse, so it ranges from 1.4 to 1.6, e.g. 1.6 at 500 ms into the cycle.
            float pulse = (float) Math.sin((System.currentTimeMillis() % 2000) / 2000.0f * Math.PI * 2) * 0.2f;
            cubeSize = 1.3f + pulse * 0.5f + 0.2f;
            cubeR = 0.7f;
            cubeG = 0.1f;
            cubeB = 0.15f;
            cubeAlpha = 0.85f;
        }
        
        GlStateManager.func_179094_E();
        // Offsets by 0.5 so the cube, built around the origin, sits at the block's center before
        // scaling.
        GlStateManager.func_179137_b(x + 0.5, y + 0.5, z + 0.5);
        GlStateManager.func_179152_a(cubeSize, cubeSize, cubeSize);
        
        // Each setting changed from here on is reversed after the two draws, so later renderers
        // see the state they expect.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179140_f();
        GlStateManager.func_179132_a(false);
        
        drawColoredCube(cubeR, cubeG, cubeB, cubeAlpha);
        
        // This scale stacks on cubeSize, so the inner cube is 0.6 of the outer, e.g. 0.9 when
        // inactive; its color is brightened and clamped at 1.0, giving 0.7, 0.15, 0.15 for an
        // inactive core.
        GlStateManager.func_179152_a(0.6f, 0.6f, 0.6f);
        drawColoredCube(Math.min(1.0f, cubeR + 0.3f), Math.min(1.0f, cubeG + 0.1f), Math.min(1.0f, cubeB + 0.1f), 0.95f);
        
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
        
        // Closes the transform opened before the translation, so neither scale leaks into other
        // tiles' rendering.
        GlStateManager.func_179121_F();
    }
    
    /**
     * Emits one unit cube centered at the origin as 24 vertices, four per face in the order
     * bottom, top, -z, +z, -x, +x, all with the same RGBA; any scaling comes from the caller's
     * transform.
     */
    private void drawColoredCube(float r, float g, float b, float a) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        float h = 0.5f;
        
        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(-h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(-h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, -h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, h, h).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(h, -h, h).func_181666_a(r, g, b, a).func_181675_d();
        
        // Submits the buffered vertices; it must follow the begin call once all 24 vertices are
        // added.
        tess.func_78381_a();
    }
    
    @Override
    public boolean func_188185_a(TileVeiniteCore te) { return true; }
}
