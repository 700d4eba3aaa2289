/*
 * While the player holds an active seismic scanner, scans a cube of blocks around them, records
 * each recognised ore with a color, and draws every recorded block as a translucent box with an
 * outline that shows through terrain. The tick handler decides when to rescan and replaces
 * cachedOres as a whole; the render handler only reads that list. Putting the scanner away clears
 * the list on the next tick, and the render handler also checks the scanner itself, so drawing
 * stops at once. Colors come from getOreColor, which tests known ore blocks before a name-based
 * fallback.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.item.ItemSeismicScanner;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 地震スキャナーを手にしているとき、周囲の鉱石を色付きブロックオーバーレイで光らせる。
 */
@Mod.EventBusSubscriber(modid = "veinitetech", value = Side.CLIENT)
public class SeismicScannerRenderer {

    /**
     * Half-width of the scanned cube: offsets run from -24 to 24 on each axis, so one scan reads
     * 49 × 49 × 49 = 117,649 blocks.
     */
    private static final int SCAN_RANGE = 24;
    /**
     * Most ticks allowed between rescans while the player stays in the same block.
     */
    private static final int SCAN_INTERVAL = 10; // tick

    // 描画対象リスト（スキャン結果をキャッシュ）
    private static List<OreEntry> cachedOres = new ArrayList<>();
    /**
     * Ticks since the last scan; reset to zero whenever a scan runs.
     */
    private static int scanCounter = 0;
    /**
     * Block position of the last scan; any position other than this starting value triggers a scan
     * on the first active tick.
     */
    private static BlockPos lastScanPos = BlockPos.field_177992_a;

    /**
     * One found block with its color components, each in the 0 to 1 range used for vertex colors.
     */
    private static class OreEntry {
        final BlockPos pos;
        final float r, g, b; // 色

        OreEntry(BlockPos pos, float r, float g, float b) {
            this.pos = pos;
            this.r = r;
            this.g = g;
            this.b = b;
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
            return;
        // Clearing the results here means a later activation never shows stale positions before
        // its first scan.
        if (!isHoldingActiveScanner(player)) {
            if (!cachedOres.isEmpty())
                cachedOres.clear();
            return;
        }

        scanCounter++;
        BlockPos playerPos = player.func_180425_c();

        // プレイヤーが別のブロックに移動したか SCAN_INTERVAL が来たらスキャン
        if (scanCounter >= SCAN_INTERVAL || !playerPos.equals(lastScanPos)) {
            scanCounter = 0;
            lastScanPos = playerPos;
            scanForOres(player.field_70170_p, playerPos);
        }
    }

    /**
     * True if either of the player's two held item stacks counts as an active scanner according to
     * ItemSeismicScanner.isActive.
     */
    private static boolean isHoldingActiveScanner(EntityPlayer player) {
        return ItemSeismicScanner.isActive(player.func_184614_ca())
                || ItemSeismicScanner.isActive(player.func_184592_cb());
    }

    /**
     * Builds a fresh list and assigns it only at the end, so cachedOres is never seen half filled;
     * blocks for which getOreColor returns null are skipped. The x, z, y loop order sets the list
     * order, which only affects draw order.
     */
    private static void scanForOres(World world, BlockPos center) {
        List<OreEntry> found = new ArrayList<>();
        int r = SCAN_RANGE;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                for (int y = -r; y <= r; y++) {
                    BlockPos pos = center.func_177982_a(x, y, z);
                    IBlockState state = world.func_180495_p(pos);
                    Block block = state.func_177230_c();

                    float[] color = getOreColor(block);
                    if (color != null) {
                        found.add(new OreEntry(pos, color[0], color[1], color[2]));
                    }
                }
            }
        }
        cachedOres = found;
    }

    /**
     * Returns an RGB triple for a recognised ore block or null otherwise; the explicit checks run
     * first, so they take priority over the name fallback.
     */
    private static float[] getOreColor(Block block) {
        if (block == Blocks.field_150365_q)
            return new float[] { 0.2f, 0.2f, 0.2f }; // dark grey
        if (block == Blocks.field_150366_p)
            return new float[] { 0.8f, 0.6f, 0.5f }; // brownish
        if (block == Blocks.field_150352_o)
            return new float[] { 1.0f, 0.85f, 0.2f }; // yellow
        if (block == Blocks.field_150482_ag)
            return new float[] { 0.3f, 0.9f, 0.9f }; // cyan
        if (block == Blocks.field_150412_bA)
            return new float[] { 0.2f, 0.9f, 0.3f }; // green
        if (block == Blocks.field_150450_ax || block == Blocks.field_150439_ay)
            return new float[] { 0.9f, 0.1f, 0.1f }; // red
        if (block == Blocks.field_150369_x)
            return new float[] { 0.2f, 0.3f, 0.9f }; // blue
        if (block == Blocks.field_150449_bY)
            return new float[] { 0.9f, 0.9f, 0.85f }; // quartz
        if (block == ModBlocks.COPPER_ORE)
            return new float[] { 0.9f, 0.5f, 0.2f };
        if (block == ModBlocks.TIN_ORE)
            return new float[] { 0.7f, 0.75f, 0.8f };
        if (block == ModBlocks.NICKEL_ORE)
            return new float[] { 0.6f, 0.65f, 0.5f };
        if (block == ModBlocks.ZINC_ORE)
            return new float[] { 0.75f, 0.8f, 0.7f };
        if (block == ModBlocks.ALUMINUM_ORE)
            return new float[] { 0.85f, 0.85f, 0.9f };
        if (block == ModBlocks.CHROMIUM_ORE)
            return new float[] { 0.5f, 0.55f, 0.6f };
        if (block == ModBlocks.TITANIUM_ORE)
            return new float[] { 0.4f, 0.35f, 0.5f };
        if (block == ModBlocks.METEORITE_ORE)
            return new float[] { 0.7f, 0.15f, 0.15f };
        // 汎用 ore
        String regName = block.getRegistryName() != null ? block.getRegistryName().func_110623_a() : "";
        // A plain substring test on the path: any path containing "ore" or "Ore" anywhere, such as
        // "silver_ore", gets the pale yellow default.
        if (regName.contains("ore") || regName.contains("Ore"))
            return new float[] { 0.8f, 0.8f, 0.6f };
        return null;
    }

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        // An empty cache skips all GL setup for the frame.
        if (player == null || cachedOres.isEmpty())
            return;
        if (!isHoldingActiveScanner(player))
            return;

        // Interpolated player position, used so the boxes stay fixed in the world between ticks
        // instead of jumping each tick.
        double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * event.getPartialTicks();
        double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * event.getPartialTicks();
        double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * event.getPartialTicks();

        GlStateManager.func_179094_E();
        // After this shift the draw helpers can use raw block coordinates.
        GlStateManager.func_179137_b(-px, -py, -pz);
        GlStateManager.func_179090_x(); // texture off
        GlStateManager.func_179147_l(); // blend on
        GlStateManager.func_179112_b(770, 771); // SRC_ALPHA, ONE_MINUS_SRC_ALPHA
        // With depth testing off the boxes show through walls; it is switched back on before the
        // matrix is popped.
        GlStateManager.func_179097_i(); // depth test off (always visible)

        GlStateManager.func_187441_d(2.0f);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        // All fills are drawn before any outline so outlines blend over the fills; fill alpha 0.25
        // keeps the block visible underneath, and outline alpha 0.8 keeps the edges distinct.
        for (OreEntry ore : cachedOres) {
            drawFilledBlock(buf, tess, ore.pos, ore.r, ore.g, ore.b, 0.25f);
        }
        for (OreEntry ore : cachedOres) {
            drawWireframe(buf, tess, ore.pos, ore.r, ore.g, ore.b, 0.8f);
        }

        GlStateManager.func_179126_j(); // depth back on
        GlStateManager.func_179084_k(); // blend off
        GlStateManager.func_179098_w(); // texture on
        GlStateManager.func_179121_F();
    }

    /**
     * Draws the six faces of the unit cube at pos as quads: mode 7 is GL_QUADS, and 24 vertices
     * make 6 faces of 4. Each call begins and submits its own batch, so n ores cost n draw calls
     * per pass.
     */
    private static void drawFilledBlock(BufferBuilder buf, Tessellator tess, BlockPos pos,
            float r, float g, float b, float a) {
        double x = pos.func_177958_n();
        double y = pos.func_177956_o();
        double z = pos.func_177952_p();
        // Position-and-color vertices; faces follow in the order bottom, top, north, south, west,
        // east.
        buf.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        tess.func_78381_a();
    }

    /**
     * Draws the 12 cube edges with GL_LINES (mode 1), where each consecutive vertex pair is one
     * segment: 4 bottom, 4 top and 4 vertical edges, 24 vertices in all.
     */
    private static void drawWireframe(BufferBuilder buf, Tessellator tess, BlockPos pos,
            float r, float g, float b, float a) {
        double x = pos.func_177958_n();
        double y = pos.func_177956_o();
        double z = pos.func_177952_p();

        buf.func_181668_a(1, DefaultVertexFormats.field_181706_f); // GL_LINES
        // 底面4辺
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        // 上面4辺
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        // 縦辺4本
        buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + 1, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x, y + 1, z + 1).func_181666_a(r, g, b, a).func_181675_d();
        // Submitted per block, so the blend and depth settings made by the caller apply to every
        // outline.
        tess.func_78381_a();
    }
}
