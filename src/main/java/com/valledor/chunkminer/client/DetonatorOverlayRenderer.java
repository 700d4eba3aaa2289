package com.valledor.chunkminer.client;

import com.valledor.chunkminer.item.ItemDetonator;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Draws a small marker on every mining charge "armed" in the detonator the
 * local player is holding, in the player's current dimension. The marker is a
 * square patch laid flat against the charge's face, with a label counting the
 * charges armed on that block.
 */
@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "veinitetech")
public class DetonatorOverlayRenderer {

    private static final ResourceLocation MARKER = new ResourceLocation("veinitetech", "textures/items/mining_charge.png");
    /** Don't draw count labels for charges whose anchor is farther than this from the player (blocks). */
    private static final double MAX_DIST_SQ = 48.0 * 48.0;

    /** The held detonator in either hand, or EMPTY. */
    private static ItemStack heldDetonator(EntityPlayer player) {
        // When both hands hold a detonator, the main hand wins.
        if (player.func_184614_ca().func_77973_b() instanceof ItemDetonator) return player.func_184614_ca();
        if (player.func_184592_cb().func_77973_b() instanceof ItemDetonator) return player.func_184592_cb();
        return ItemStack.field_190927_a;
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null) return;

        ItemStack det = heldDetonator(player);
        // Bail out unless the stack is non-empty, has a tag, and that tag holds an "armed" list.
        if (det.func_190926_b() || !det.func_77942_o() || !det.func_77978_p().func_74764_b("armed")) return;

        // Asking for a compound-typed list means an "armed" tag of any other type comes back as an
        // empty list.
        NBTTagList armed = det.func_77978_p().func_150295_c("armed", Constants.NBT.TAG_COMPOUND);
        if (armed.func_74745_c() == 0) return;

        int dim = player.field_70170_p.field_73011_w.getDimension();
        // Dedupe: a marker shows a count, not one square per charge - multiple
        // charges on the same block overlap into one panel anyway, so one
        // marker carrying the count is cleaner.
        Map<Long, int[]> markers = new HashMap<Long, int[]>();
        for (int i = 0; i < armed.func_74745_c(); i++) {
            NBTTagCompound c = armed.func_150305_b(i);
            // Charges armed in other dimensions are skipped.
            if (c.func_74762_e("dim") != dim) continue;
            long posLong = c.func_74763_f("pos");
            int[] slot = markers.get(posLong);
            // slot[0] is the charge count and slot[1] is the face of the first charge seen here.
            // Later charges on other faces of this block add to the count but get no patch of
            // their own.
            if (slot == null) markers.put(posLong, new int[]{1, c.func_74771_c("face")});
            else slot[0]++;
        }
        if (markers.isEmpty()) return;

        float partial = event.getPartialTicks();
        // Interpolate between the last and current tick positions so markers stay fixed while the
        // camera moves smoothly.
        double cx = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partial;
        double cy = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partial;
        double cz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partial;

        GlStateManager.func_179094_E();
        // After this shift, vertices can be given in world coordinates.
        GlStateManager.func_179137_b(-cx, -cy, -cz);
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0); // SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ZERO
        // Culling is off so the patch shows whichever way its vertex winding runs.
        GlStateManager.func_179129_p();

        // --- Pass 1: textured square patches, one per marker ---
        mc.func_110434_K().func_110577_a(MARKER);
        GlStateManager.func_179131_c(1f, 1f, 1f, 0.95f);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Mode 7 is GL_QUADS. Position plus texture matches what addQuad emits.
        buf.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        for (Map.Entry<Long, int[]> m : markers.entrySet()) {
            // An offset of 0.02 puts the patch 0.52 from the block centre, clear of the face.
            addQuad(buf, BlockPos.func_177969_a(m.getKey()), EnumFacing.func_82600_a(m.getValue()[1]), 0.02);
        }
        tess.func_78381_a();

        // --- Pass 2: count label printed in front of each marker ---
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        FontRenderer fr = mc.field_71466_p;
        RenderManager rm = mc.func_175598_ae();
        for (Map.Entry<Long, int[]> m : markers.entrySet()) {
            BlockPos bp = BlockPos.func_177969_a(m.getKey());
            // The distance cap applies to labels only; patches are drawn at any range.
            if (player.func_174818_b(bp) > MAX_DIST_SQ) continue;
            EnumFacing face = EnumFacing.func_82600_a(m.getValue()[1]);
            // At 0.55 the label sits just in front of the 0.52 patch so it isn't buried in it.
            double lx = bp.func_177958_n() + 0.5 + face.func_82601_c() * 0.55;
            double ly = bp.func_177956_o() + 0.5 + face.func_96559_d() * 0.55;
            double lz = bp.func_177952_p() + 0.5 + face.func_82599_e() * 0.55;
            drawCount(fr, rm, lx, ly, lz, m.getValue()[0]);
        }

        // This restores the state changed above and pops the matrix pushed at the start.
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }

    /** A marker square on the given face of bp, nudged outward by off to avoid z-fighting. */
    private static void addQuad(BufferBuilder buf, BlockPos bp, EnumFacing face, double off) {
        // Half-size: 0.34 gives a 0.68-block square.
        double mh = 0.34;
        double ccx = bp.func_177958_n() + 0.5 + face.func_82601_c() * (0.5 + off);
        double ccy = bp.func_177956_o() + 0.5 + face.func_96559_d() * (0.5 + off);
        double ccz = bp.func_177952_p() + 0.5 + face.func_82599_e() * (0.5 + off);

        double ux, uy, uz, vx, vy, vz;
        // u and v are the two axes lying in the face's plane. X faces use Z and Y.
        switch (face.func_176740_k()) {
            case Y: ux = 1; uy = 0; uz = 0; vx = 0; vy = 0; vz = 1; break;
            case Z: ux = 1; uy = 0; uz = 0; vx = 0; vy = 1; vz = 0; break;
            default: ux = 0; uy = 0; uz = 1; vx = 0; vy = 1; vz = 0; break;
        }
        ux *= mh; uy *= mh; uz *= mh;
        vx *= mh; vy *= mh; vz *= mh;

        // Texture v runs downward, so the bottom corners take v = 1.
        buf.func_181662_b(ccx - ux - vx, ccy - uy - vy, ccz - uz - vz).func_187315_a(0, 1).func_181675_d();
        buf.func_181662_b(ccx - ux + vx, ccy - uy + vy, ccz - uz + vz).func_187315_a(0, 0).func_181675_d();
        buf.func_181662_b(ccx + ux + vx, ccy + uy + vy, ccz + uz + vz).func_187315_a(1, 0).func_181675_d();
        buf.func_181662_b(ccx + ux - vx, ccy + uy - vy, ccz + uz - vz).func_187315_a(1, 1).func_181675_d();
    }

    /** Draws the charge count as a camera-facing label with a dark offset shadow. */
    private static void drawCount(FontRenderer fr, RenderManager rm, double x, double y, double z, int n) {
        String text = String.valueOf(n);
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        // Undoing the view yaw and pitch turns the text toward the camera.
        GlStateManager.func_179114_b(-rm.field_78735_i, 0f, 1f, 0f);
        GlStateManager.func_179114_b(rm.field_78732_j, 1f, 0f, 0f);
        // The negative X and Y flip the font's y-down pixel space into world space. 0.022 scales
        // one font pixel to a fraction of a block.
        GlStateManager.func_179152_a(-0.022f, -0.022f, 0.022f);

        // Depth writes are off so the shadow, drawn first at the same depth, can't block the
        // orange text over it.
        GlStateManager.func_179132_a(false);
        int w = fr.func_78256_a(text);
        // Half the width, -w / 2, centres the text. The shadow sits one pixel right and one pixel
        // down.
        fr.func_78276_b(text, -w / 2 + 1, -3, 0xFF1A0A00); // dark shadow
        fr.func_78276_b(text, -w / 2,     -4, 0xFFFF7A2A); // orange
        GlStateManager.func_179132_a(true);

        GlStateManager.func_179121_F();
    }
}
