package com.valledor.chunkminer.client;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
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
import org.lwjgl.opengl.GL11;

/**
 * Renders a fullbright overlay quad on the front face of a block, as given by
 * the block's facing property. The texture is textures/blocks/{name}.png.
 */
public class TESREmissiveOverlay extends TileEntitySpecialRenderer<TileEntity> {

    private final ResourceLocation overlayTexture;
    private final PropertyDirection facingProperty;

    /**
     * @param textureName    name of the overlay texture in textures/blocks
     * @param facingProperty the IBlockState property for the block's facing
     */
    public TESREmissiveOverlay(String textureName, PropertyDirection facingProperty) {
        // Textures resolve under the veinitetech namespace, so the file must sit at
        // textures/blocks/<textureName>.png in that namespace.
        this.overlayTexture  = new ResourceLocation("veinitetech",
                "textures/blocks/" + textureName + ".png");
        this.facingProperty  = facingProperty;
    }

    @Override
    public void func_192841_a(TileEntity te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        // Reading a property the state lacks throws, so blocks without this facing property are
        // skipped.
        if (!state.func_177227_a().contains(facingProperty)) return;
        EnumFacing facing = state.func_177229_b(facingProperty);

        func_147499_a(overlayTexture);

        // Save previous brightness so it can be restored afterwards
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        // Every push here is matched by the pop at the end. A return between them would leave the
        // matrix stack unbalanced.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        // Full brightness so the whole overlay glows regardless of world light
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);

        GlStateManager.func_179140_f(); // disable lighting
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        // Depth-mask off: overlay writes to color but not depth
        GlStateManager.func_179132_a(false);

        renderFace(facing);

        // Depth writing, blending and lighting are set back to fixed values, not to whatever they
        // were before this call.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        // Restore previous brightness for other TESRs
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /**
     * Draws one unit quad pushed o outward from the given horizontal face. Vertices run
     * counter-clockwise as seen from outside, so the quad is front-facing if culling is on.
     */
    private void renderFace(EnumFacing facing) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);

        // small offset to prevent z-fighting with the real block face
        double o = 0.001;

        switch (facing) {
            case NORTH:
                buf.func_181662_b(1, 0, -o).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(0, 0, -o).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(0, 1, -o).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1, 1, -o).func_187315_a(0, 0).func_181675_d();
                break;
            case SOUTH:
                buf.func_181662_b(0, 0, 1+o).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1, 0, 1+o).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1, 1, 1+o).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(0, 1, 1+o).func_187315_a(0, 0).func_181675_d();
                break;
            case WEST:
                buf.func_181662_b(-o, 0, 0).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(-o, 0, 1).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(-o, 1, 1).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(-o, 1, 0).func_187315_a(0, 0).func_181675_d();
                break;
            case EAST:
                buf.func_181662_b(1+o, 0, 1).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1+o, 0, 0).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1+o, 1, 0).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1+o, 1, 1).func_187315_a(0, 0).func_181675_d();
                break;
            default: return; // UP/DOWN: no overlay drawn
        }
        tess.func_78381_a();
    }
}
