/*
 * Adds a glowing texture layer over whole blocks chosen by name. The render call reads the block
 * at the tile entity's position and continues only if its registry path is in EMISSIVE. It then
 * binds that name's texture through the tex() cache and sets full lightmap brightness, blending,
 * no depth writes and no culling before drawCube() emits the six faces. Every state change is
 * undone afterwards in reverse order, and the previous lightmap coordinates are put back last.
 */
package com.valledor.chunkminer.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import org.lwjgl.opengl.GL11;

/**
 * Full-cube emissive overlay.
 *
 * Draws textures/blocks/{name}_emissive.png on all six faces of the block at
 * full brightness, for blocks whose registry path is listed in EMISSIVE.
 */
public class TESRFullCubeEmissive extends TileEntitySpecialRenderer<TileEntity> {

    /**
     * Registry paths of the blocks that get an _emissive overlay.
     */
    public static final Set<String> EMISSIVE = new HashSet<>();
    static {
        // Entries are bare registry paths with no namespace, compared against the block's path at
        // render time; each listed block is drawn with its name plus _emissive.png.
        EMISSIVE.add("fusion_casing");
        EMISSIVE.add("fusion_fluid_port");
        EMISSIVE.add("fusion_energy_port");
        EMISSIVE.add("steel_power_cell");
        EMISSIVE.add("reactor_steel_power_cell");
        EMISSIVE.add("superconductor_power_cell");
        EMISSIVE.add("wireless_transfer_node");
        EMISSIVE.add("smelter_input_port");
        EMISSIVE.add("smelter_output_port");
        EMISSIVE.add("smelter_energy_port");
        EMISSIVE.add("assembler_energy_port");
        EMISSIVE.add("reactor_energy_port");
        EMISSIVE.add("turbine_energy_port");
        EMISSIVE.add("crafter_energy_port");
        EMISSIVE.add("refinery_energy_port");
        EMISSIVE.add("grower_energy_port");
        EMISSIVE.add("acu_energy_port");
        EMISSIVE.add("iron_energy_port");
        EMISSIVE.add("assembler_input_port");
        EMISSIVE.add("crafter_input_port");
        EMISSIVE.add("grower_input_port");
        EMISSIVE.add("reactor_fuel_port");
        EMISSIVE.add("assembler_output_port");
        EMISSIVE.add("crafter_output_port");
        EMISSIVE.add("grower_output_port");
        EMISSIVE.add("iron_item_port");
        EMISSIVE.add("coke_oven_item_port");
        EMISSIVE.add("acu_io_port");
        EMISSIVE.add("reactor_coolant_input");
        EMISSIVE.add("turbine_steam_input");
        EMISSIVE.add("crafter_fluid_input");
        EMISSIVE.add("refinery_fluid_input");
        EMISSIVE.add("reactor_coolant_output");
        EMISSIVE.add("turbine_steam_output");
        EMISSIVE.add("refinery_fluid_output");
        EMISSIVE.add("iron_fluid_port");
        EMISSIVE.add("steel_fluid_port");
        EMISSIVE.add("reactor_steel_fluid_port");
        EMISSIVE.add("coke_oven_fluid_port");
        EMISSIVE.add("acu_databank");
        EMISSIVE.add("grower_fluid_port");
    }

    /**
     * Holds one ResourceLocation per name, built on first use instead of every frame; since tex()
     * runs only after the EMISSIVE check, it holds at most one entry per set member.
     */
    private final Map<String, ResourceLocation> cache = new HashMap<>();

    /**
     * Example: "fusion_casing" yields veinitetech:textures/blocks/fusion_casing_emissive.png.
     */
    private ResourceLocation tex(String name) {
        return cache.computeIfAbsent(name, n ->
                new ResourceLocation("veinitetech", "textures/blocks/" + n + "_emissive.png"));
    }

    @Override
    public void func_192841_a(TileEntity te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        // The choice rests on the block in the world, not on the tile entity's class.
        Block block = te.func_145831_w().func_180495_p(te.func_174877_v()).func_177230_c();
        // Blocks without a registry name are skipped before any GL state is touched.
        if (block.getRegistryName() == null) return;
        // Takes the path part only, so the lookup matches the namespace-free set entries.
        String name = block.getRegistryName().func_110623_a();
        // Unlisted blocks also return before any state change, leaving nothing to restore.
        if (!EMISSIVE.contains(name)) return;

        func_147499_a(tex(name));

        // Saved before the lightmap is forced to 240, so later renderers get their own brightness
        // back at the end.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        // The pushed matrix is translated to the block's render offset so drawCube's unit-cube
        // coordinates land on this block; it is popped after drawing.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        // 240/240 = maximum lightmap brightness, so emissive pixels are fully bright.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);

        GlStateManager.func_179140_f(); // disable lighting calculations
        GlStateManager.func_179129_p(); // disable face culling so interior faces show too
        // Source-alpha blending lets transparent texture pixels leave the block beneath visible.
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // White vertex color - texture's own alpha channel provides per-pixel transparency.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        // Depth-mask off: overlay writes to color but not depth (same as TESREmissiveOverlay).
        GlStateManager.func_179132_a(false);

        // Must run while the brightness, blend, depth-mask and culling settings above are in
        // effect.
        drawCube();

        // Depth writes come back first, then blending, culling and lighting, then the matrix pop,
        // undoing the setup in reverse.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179089_o(); // re-enable culling
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();

        // Restore previous lightmap for subsequent renderers.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /**
     * Six outward-facing quads covering the entire unit cube.
     * Each face uses UV (0,1)->(1,1)->(1,0)->(0,0),
     * consistent with TESREmissiveOverlay.renderFace().
     * The 0.002 offset prevents z-fighting with the underlying block-model faces.
     */
    private void drawCube() {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder b  = tess.func_178180_c();
        // Quads in position-plus-texture format; each vertex below supplies exactly those two,
        // four vertices per face.
        b.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Example: lo = -0.002 and hi = 1.002, so each face sits 0.002 outside the unit cube on
        // its own axis while the other two axes span 0 to 1.
        double o  = 0.002;
        double lo = -o;
        double hi = 1 + o;
        // North face (z = lo)
        b.func_181662_b(1,0,lo).func_187315_a(0,1).func_181675_d();
        b.func_181662_b(0,0,lo).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(0,1,lo).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(1,1,lo).func_187315_a(0,0).func_181675_d();
        // South face (z = hi)
        b.func_181662_b(0,0,hi).func_187315_a(0,1).func_181675_d();
        b.func_181662_b(1,0,hi).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(1,1,hi).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(0,1,hi).func_187315_a(0,0).func_181675_d();
        // West face (x = lo)
        b.func_181662_b(lo,0,0).func_187315_a(0,1).func_181675_d();
        b.func_181662_b(lo,0,1).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(lo,1,1).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(lo,1,0).func_187315_a(0,0).func_181675_d();
        // East face (x = hi)
        b.func_181662_b(hi,0,1).func_187315_a(0,1).func_181675_d();
        b.func_181662_b(hi,0,0).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(hi,1,0).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(hi,1,1).func_187315_a(0,0).func_181675_d();
        // Bottom face (y = lo)
        b.func_181662_b(0,lo,0).func_187315_a(0,1).func_181675_d();
        // The bottom face maps V from 1 at z=0 to 0 at z=1, and the top face reverses this, with V
        // at 1 where z=1.
        b.func_181662_b(1,lo,0).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(1,lo,1).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(0,lo,1).func_187315_a(0,0).func_181675_d();
        // Top face (y = hi)
        b.func_181662_b(0,hi,1).func_187315_a(0,1).func_181675_d();
        b.func_181662_b(1,hi,1).func_187315_a(1,1).func_181675_d();
        b.func_181662_b(1,hi,0).func_187315_a(1,0).func_181675_d();
        b.func_181662_b(0,hi,0).func_187315_a(0,0).func_181675_d();
        // All 24 vertices are drawn in this single call.
        tess.func_78381_a();
    }
}
