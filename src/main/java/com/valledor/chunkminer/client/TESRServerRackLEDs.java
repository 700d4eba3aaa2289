/*
 * Draws a single tinted LED overlay quad on the facing side of a server rack block. The render
 * reads the block's facing and tier, then searches nearby positions for a formed
 * TileResearchServer. From that result and the world time it picks the color: steady red when no
 * formed server is found, otherwise the tier color blinking on a thirty-tick cycle. The tint is
 * applied to a full-bright texture just outside the face, and the tint and lightmap brightness are
 * put back afterwards.
 */
package com.valledor.chunkminer.client;

import org.lwjgl.opengl.GL11;

import com.valledor.chunkminer.block.BlockServerRack;
import com.valledor.chunkminer.tile.TileResearchServer;
import com.valledor.chunkminer.tile.TileServerRack;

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
import net.minecraft.util.math.BlockPos;

public class TESRServerRackLEDs extends TileEntitySpecialRenderer<TileServerRack> {

    /**
     * One texture serves every tier; the visible color comes from the tint set during rendering.
     */
    private static final ResourceLocation LED_TEXTURE =
        new ResourceLocation("veinitetech", "textures/blocks/server_rack_leds.png");

    private static final int BLINK_PERIOD = 30; // lit for 20 ticks, off for 10

    // RGB per tier index 0–7
    private static final float[][] TIER_COLORS = {
        { 1.0f, 1.0f, 1.0f }, // 0 white
        { 1.0f, 0.9f, 0.1f }, // 1 yellow
        { 1.0f, 0.5f, 0.0f }, // 2 orange
        { 0.1f, 1.0f, 0.3f }, // 3 green
        { 0.0f, 0.9f, 0.9f }, // 4 cyan
        { 0.2f, 0.4f, 1.0f }, // 5 blue
        { 0.7f, 0.2f, 1.0f }, // 6 purple
        { 1.0f, 0.1f, 0.4f }, // 7 red
    };

    @Override
    public void func_192841_a(TileServerRack te, double x, double y, double z,
                               float partialTicks, int destroyStage, float alpha) {
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        // Looking up a property the state does not have would throw, so a state without FACING
        // draws nothing.
        if (!state.func_177227_a().contains(BlockServerRack.FACING)) return;
        EnumFacing facing = state.func_177229_b(BlockServerRack.FACING);

        // Check formed status via a nearby controller tile
        boolean formed = isPartOfFormedMultiblock(te);

        // Falls back to tier 1, which is white, when the block is not a BlockServerRack.
        int tier = 1;
        if (state.func_177230_c() instanceof BlockServerRack)
            tier = ((BlockServerRack) state.func_177230_c()).getTier();

        long tick = te.func_145831_w().func_82737_E();
        // BLINK_PERIOD * 2 / 3 is 20. Tick 45 gives 45 % 30 = 15, which is lit; tick 50 gives 20,
        // which is dark.
        boolean blinkOn = (tick % BLINK_PERIOD) < (BLINK_PERIOD * 2 / 3);

        float r, g, b;
        // An unformed rack shows solid red with no blinking, whatever its tier.
        if (!formed) {
            r = 1f; g = 0f; b = 0f;
            blinkOn = true;
        } else if (blinkOn) {
            // Tier is 1-based and clamped into the table. Tier 1 gives index 0 (white), tier 0 or
            // below also gives 0, and tier 12 gives 7 (red).
            int idx = Math.max(0, Math.min(tier - 1, TIER_COLORS.length - 1));
            r = TIER_COLORS[idx][0];
            g = TIER_COLORS[idx][1];
            b = TIER_COLORS[idx][2];
        } else {
            // The dark phase still draws the quad, tinted black.
            r = 0f; g = 0f; b = 0f;
        }

        func_147499_a(LED_TEXTURE);

        // Saved before the full-bright override and restored at the end so blocks drawn later keep
        // their own lighting.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The tint multiplies the texture color, which lets one LED image show every tier color.
        GlStateManager.func_179131_c(r, g, b, 1f);
        GlStateManager.func_179132_a(false);

        renderFace(facing);

        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        // Resets the tint to white so later renders in the same pass are not colored by this rack.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();

        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /** Walk nearby positions to find a formed TileResearchServer. */
    private boolean isPartOfFormedMultiblock(TileServerRack rack) {
        // Scans an 11 by 11 by 11 cube centered on the rack, 1331 positions including its own, on
        // every render call. It stops at the first formed TileResearchServer, so a server more
        // than five blocks away on any axis is never found.
        BlockPos origin = rack.func_174877_v();
        int range = 5;
        for (int dx = -range; dx <= range; dx++)
            for (int dy = -range; dy <= range; dy++)
                for (int dz = -range; dz <= range; dz++) {
                    TileEntity te = rack.func_145831_w().func_175625_s(origin.func_177982_a(dx, dy, dz));
                    if (te instanceof TileResearchServer && ((TileResearchServer) te).isFormed())
                        return true;
                }
        return false;
    }

    /**
     * Only the four horizontal facings produce a quad; UP and DOWN return before anything is
     * drawn. Each quad sits d = 0.001 outside the face and maps the whole texture, with u = 0 on
     * the viewer's left and v = 1 on the bottom edge.
     */
    private void renderFace(EnumFacing facing) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        double d = 0.001;

        switch (facing) {
            case NORTH:
                buf.func_181662_b(1, 0, -d).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(0, 0, -d).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(0, 1, -d).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1, 1, -d).func_187315_a(0, 0).func_181675_d();
                break;
            case SOUTH:
                buf.func_181662_b(0, 0, 1 + d).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1, 0, 1 + d).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1, 1, 1 + d).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(0, 1, 1 + d).func_187315_a(0, 0).func_181675_d();
                break;
            case WEST:
                buf.func_181662_b(-d, 0, 0).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(-d, 0, 1).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(-d, 1, 1).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(-d, 1, 0).func_187315_a(0, 0).func_181675_d();
                break;
            case EAST:
                buf.func_181662_b(1 + d, 0, 1).func_187315_a(0, 1).func_181675_d();
                buf.func_181662_b(1 + d, 0, 0).func_187315_a(1, 1).func_181675_d();
                buf.func_181662_b(1 + d, 1, 0).func_187315_a(1, 0).func_181675_d();
                buf.func_181662_b(1 + d, 1, 1).func_187315_a(0, 0).func_181675_d();
                break;
            default:
                return;
        }
        tess.func_78381_a();
    }
}
