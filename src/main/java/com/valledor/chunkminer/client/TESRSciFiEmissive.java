/*
 * Draws an animated, full-bright overlay over all six faces of any tile entity whose block was
 * registered with a texture strip. register fills a static map from block to texture and frame
 * timing. Each render looks up the block at the tile's position, picks the current frame from
 * world time and hands its vertical texture band to renderAllFaces. The lightmap brightness read
 * before drawing is restored afterwards.
 */
package com.valledor.chunkminer.client;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class TESRSciFiEmissive extends TileEntitySpecialRenderer<TileEntity> {

    /**
     * Shared by every instance of this renderer; a second register call for the same block
     * replaces the earlier entry.
     */
    private static final Map<Block, EmissiveInfo> REGISTRY = new HashMap<>();

    /**
     * The bare name becomes a path under the veinitetech domain, so "core_glow" maps to
     * textures/blocks/core_glow.png. totalFrames and frameTime must be positive, because a zero in
     * either makes the frame computation divide by zero.
     */
    public static void register(Block block, String textureName, int totalFrames, int frameTime) {
        REGISTRY.put(block, new EmissiveInfo(
            new ResourceLocation("veinitetech", "textures/blocks/" + textureName + ".png"),
            totalFrames,
            frameTime
        ));
    }

    @Override
    public void func_192841_a(TileEntity te, double x, double y, double z,
                               float partialTicks, int destroyStage, float alpha) {
        Block block = te.func_145831_w().func_180495_p(te.func_174877_v()).func_177230_c();
        // Tile entities on a block that was never registered draw nothing.
        EmissiveInfo info = REGISTRY.get(block);
        if (info == null) return;

        func_147499_a(info.texture);

        // Saved before the lightmap override below and restored at the end, so blocks drawn
        // afterwards keep their own lighting.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        // 240 in both lightmap coordinates is full brightness, so the overlay looks the same in
        // darkness as in daylight.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l(); // enable blend

        // Standard alpha blending (respects texture alpha channel)
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Untinted white
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179132_a(false); // don't write depth

        // Frames step with world time, so every overlay of the same block advances in step.
        // Example: frameTime 4, totalFrames 8 and world time 100 give 100 / 4 = 25 and 25 % 8 = 1,
        // so vMin is 0.125 and vMax is 0.25, the second of eight stacked frames.
        long worldTime = te.func_145831_w().func_82737_E();
        int frame = (int) ((worldTime / info.frameTime) % info.totalFrames);
        float vMin = (float) frame / info.totalFrames;
        float vMax = (float) (frame + 1) / info.totalFrames;

        renderAllFaces(vMin, vMax);

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k(); // disable blend
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    // Renders all 6 faces with the same UV convention as TESRServerRackLEDs.renderFace()
    private void renderAllFaces(float vMin, float vMax) {
        // Each face sits d = 0.001 outside the unit block so it draws in front of the block's own
        // surface instead of fighting it for depth. Every quad spans u 0 to 1 but only the vMin to
        // vMax band.
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        double d = 0.001;

        // --- NORTH FACE (-Z) ---
        buf.func_181662_b(1.0, 0.0, -d).func_187315_a(0.0, vMax).func_181675_d();
        // vMax is on the bottom edge and vMin on the top, so frames appear upright; on the side
        // faces u = 0 is the corner on the viewer's left when looking from outside.
        buf.func_181662_b(0.0, 0.0, -d).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(0.0, 1.0, -d).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(1.0, 1.0, -d).func_187315_a(0.0, vMin).func_181675_d();

        // --- SOUTH FACE (+Z) ---
        buf.func_181662_b(0.0, 0.0, 1.0 + d).func_187315_a(0.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, 0.0, 1.0 + d).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, 1.0, 1.0 + d).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(0.0, 1.0, 1.0 + d).func_187315_a(0.0, vMin).func_181675_d();

        // --- WEST FACE (-X) ---
        buf.func_181662_b(-d, 0.0, 0.0).func_187315_a(0.0, vMax).func_181675_d();
        buf.func_181662_b(-d, 0.0, 1.0).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(-d, 1.0, 1.0).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(-d, 1.0, 0.0).func_187315_a(0.0, vMin).func_181675_d();

        // --- EAST FACE (+X) ---
        buf.func_181662_b(1.0 + d, 0.0, 1.0).func_187315_a(0.0, vMax).func_181675_d();
        buf.func_181662_b(1.0 + d, 0.0, 0.0).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(1.0 + d, 1.0, 0.0).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(1.0 + d, 1.0, 1.0).func_187315_a(0.0, vMin).func_181675_d();

        // --- UP FACE (+Y) ---
        buf.func_181662_b(0.0, 1.0 + d, 0.0).func_187315_a(0.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, 1.0 + d, 0.0).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, 1.0 + d, 1.0).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(0.0, 1.0 + d, 1.0).func_187315_a(0.0, vMin).func_181675_d();

        // --- DOWN FACE (-Y) ---
        buf.func_181662_b(0.0, -d, 1.0).func_187315_a(0.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, -d, 1.0).func_187315_a(1.0, vMax).func_181675_d();
        buf.func_181662_b(1.0, -d, 0.0).func_187315_a(1.0, vMin).func_181675_d();
        buf.func_181662_b(0.0, -d, 0.0).func_187315_a(0.0, vMin).func_181675_d();

        tess.func_78381_a();
    }

    /**
     * Holds a texture, the number of frames stacked vertically in it, and how many world ticks
     * each frame is shown.
     */
    private static class EmissiveInfo {
        final ResourceLocation texture;
        final int totalFrames;
        final int frameTime;

        EmissiveInfo(ResourceLocation texture, int totalFrames, int frameTime) {
            this.texture = texture;
            this.totalFrames = totalFrames;
            this.frameTime = frameTime;
        }
    }
}
