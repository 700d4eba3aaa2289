/*
 * Draws a fully lit overlay texture on the facing side of a boiler controller so its front glows
 * whatever the surrounding light. For each rendered tile entity it reads FACING from the block
 * state at that position, binds a texture chosen from the block's registry path, saves the current
 * lightmap coordinates, draws one quad at maximum brightness, then restores the lightmap and GL
 * state. renderFace supplies the quad geometry for each direction.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.block.BlockBoilerController;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

/**
 * ボイラーコントローラー前面の発光テクスチャを最大輝度で描画する。
 */
public class TESRBoilerEmissive extends TileEntitySpecialRenderer<TileEntity> {

    /**
     * Keyed by registry path, so each block type builds its ResourceLocation once and later frames
     * reuse it.
     */
    private final Map<String, ResourceLocation> cache = new HashMap<>();

    /**
     * For example, path "iron_boiler_controller" maps to
     * textures/blocks/iron_boiler_controller_front_emissive.png in the veinitetech domain; a block
     * with no registry name falls back to that same path.
     */
    private ResourceLocation textureFor(Block block) {
        String name = block.getRegistryName() != null ? block.getRegistryName().func_110623_a()
                : "iron_boiler_controller";
        return cache.computeIfAbsent(name,
                n -> new ResourceLocation("veinitetech", "textures/blocks/" + n + "_front_emissive.png"));
    }

    @Override
    public void func_192841_a(TileEntity te, double x, double y, double z,
            float partialTicks, int destroyStage, float alpha) {

        // BlockStateから直接FACINGを取得
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        // The state is read live from the world, and a state lacking FACING is skipped before any
        // texture is bound or matrix pushed.
        if (!state.func_177227_a().contains(BlockBoilerController.FACING))
            return;

        EnumFacing facing = state.func_177229_b(BlockBoilerController.FACING);
        func_147499_a(textureFor(state.func_177230_c()));

        // Saved so the lightmap can be restored after drawing; without this, later renderers would
        // inherit full brightness.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        // 240 on both lightmap axes is the brightest value, so the texture ignores block and sky
        // light.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        // With depth writes off, the overlay leaves the depth buffer as it was before this draw.
        GlStateManager.func_179132_a(false);

        renderFace(facing);

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /**
     * Emits one position-and-texture quad on the named side of the unit cube; UP and DOWN reach
     * the default branch and draw nothing.
     */
    private void renderFace(EnumFacing facing) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(7, DefaultVertexFormats.field_181707_g);

        // Pushes the quad 0.001 outward from the face so it does not z-fight with the block's own
        // front texture.
        double off = 0.001;
        switch (facing) {
            case NORTH:
                // Seen from outside the face, U runs from the viewer's left to right and V from
                // top to bottom, so the texture appears unmirrored; each case orders its corners
                // the same way for its own side.
                buf.func_181662_b(1, 0, -off).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(0, 0, -off).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(0, 1, -off).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1, 1, -off).func_187315_a(0, 0).func_181675_d();
                break;
            case SOUTH:
                buf.func_181662_b(0, 0, 1 + off).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1, 0, 1 + off).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1, 1, 1 + off).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(0, 1, 1 + off).func_187315_a(0, 0).func_181675_d();
                break;
            case WEST:
                buf.func_181662_b(-off, 0, 0).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(-off, 0, 1).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(-off, 1, 1).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(-off, 1, 0).func_187315_a(0, 0).func_181675_d();
                break;
            case EAST:
                buf.func_181662_b(1 + off, 0, 1).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1 + off, 0, 0).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1 + off, 1, 0).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1 + off, 1, 1).func_187315_a(0, 0).func_181675_d();
                break;
            default:
                return;
        }
        tess.func_78381_a();
    }
}
