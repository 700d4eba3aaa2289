/*
 * Keeps a shared list of short-lived explosion sprites, ages them once per client tick and draws
 * each one every frame. spawn adds an entry after clamping its preset index and scale.
 * onClientTick advances each entry's age in the END phase, drops entries that reach their preset's
 * life, and empties the list when no world is loaded. onRenderWorld turns age plus partial ticks
 * into a sheet frame and draws it as a billboard quad positioned relative to the interpolated
 * camera.
 */
package com.valledor.chunkminer.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Sprite-sheet explosion VFX. Each effect plays its preset's frames over the
 * preset's lifetime on a camera-facing quad sampling the matching grid cell,
 * additively blended so the black sheet background drops out.
 */
@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "veinitetech")
public class ExplosionVFXManager {

    /** A sprite-sheet preset: texture, grid, how many cells play, on-screen size, life. */
    public static class Preset {
        /**
         * cols and rows size the UV grid; frames may be fewer than cols*rows (22 of 32 for the
         * third preset), so the trailing cells never play. life is in ticks.
         */
        final ResourceLocation tex; final int cols, rows, frames, life; final float size;
        Preset(String path, int cols, int rows, int frames, float size, int life) {
            this.tex = new ResourceLocation("veinitetech", path);
            this.cols = cols; this.rows = rows; this.frames = frames; this.size = size; this.life = life;
        }
    }

    /** The available presets, selected by index in {@link #spawn}. */
    public static final Preset[] PRESETS = new Preset[] {
            new Preset("textures/vfx/explosion_ansimuz_f.png", 8, 1, 8, 2.6f, 16),
            new Preset("textures/vfx/explosion_ansimuz_g.png", 8, 1, 7, 2.6f, 16),
            new Preset("textures/vfx/explosion_ansimuz_e.png", 8, 4, 22, 3.4f, 26),
            new Preset("textures/vfx/explosion_ansimuz_b.png", 8, 1, 8, 2.4f, 16),
            new Preset("textures/vfx/explosion_oga_3.png", 8, 8, 64, 3.2f, 26),
            new Preset("textures/vfx/explosion_oga_4.png", 8, 8, 64, 2.5f, 24),
            new Preset("textures/vfx/explosion_oga_2.png", 8, 8, 64, 3.0f, 26),
            new Preset("textures/vfx/explosion_oga_1.png", 8, 8, 64, 2.0f, 22),
    };

    private static class Active {
        final double x, y, z;
        final Preset preset;
        final float scale;
        /** Ticks played so far. */
        int age = 0;
        Active(double x, double y, double z, Preset p, float scale) { this.x = x; this.y = y; this.z = z; this.preset = p; this.scale = scale; }
    }

    /**
     * Written by spawn, aged and pruned only by onClientTick, and read by onRenderWorld.
     */
    private static final List<Active> ACTIVE = new ArrayList<>();

    /**
     * @param preset index into {@link #PRESETS} (out-of-range falls back to 0)
     * @param scale relative on-screen size (1.0 = the preset's nominal size; non-positive falls back to 1.0)
     */
    public static void spawn(double x, double y, double z, int preset, float scale) {
        if (preset < 0 || preset >= PRESETS.length) preset = 0;
        if (scale <= 0f) scale = 1f;
        ACTIVE.add(new Active(x, y, z, PRESETS[preset], scale));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Clearing here when the world is gone means no pending effect carries over into the next
        // world loaded.
        if (Minecraft.func_71410_x().field_71441_e == null) { ACTIVE.clear(); return; }
        Iterator<Active> it = ACTIVE.iterator();
        while (it.hasNext()) {
            Active a = it.next();
            a.age++;
            // With life 16, age reaches 16 on the sixteenth tick and the entry goes, so rendering
            // sees ages 0 to 15 only.
            if (a.age >= a.preset.life) it.remove();
        }
    }

    @SubscribeEvent
    public static void onRenderWorld(RenderWorldLastEvent event) {
        if (ACTIVE.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        if (view == null) return;

        float pt = event.getPartialTicks();
        // Interpolating the view entity between its last and current tick positions matches the
        // camera, so the later translate by a.x - camX puts each effect in camera-relative space.
        double camX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * pt;
        double camY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * pt;
        double camZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * pt;

        RenderManager rm = mc.func_175598_ae();
        GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        // Additive: the black sheet backgrounds contribute ~0, leaving only the bright drawing.
        GlStateManager.func_179112_b(770, 1);
        // Depth writes off keeps overlapping additive sprites from hiding one another; culling off
        // shows the quad from either side.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179129_p();
        GlStateManager.func_179098_w();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        for (Active a : ACTIVE) {
            Preset p = a.preset;
            // Trace for the third preset (22 frames, life 26) at age 13, pt 0.5: f = 13.5/26 ≈
            // 0.519, frame = 11, col 3, row 1, giving u 0.375..0.5 and v 0.25..0.5. The min below
            // keeps f = 1 from indexing past the last frame.
            float f = Math.max(0f, Math.min(1f, (a.age + pt) / p.life));
            int frame = Math.min(p.frames - 1, (int) (f * p.frames));
            int col = frame % p.cols;
            int row = frame / p.cols;
            float u0 = col / (float) p.cols, v0 = row / (float) p.rows;
            float u1 = (col + 1) / (float) p.cols, v1 = (row + 1) / (float) p.rows;

            // The texture is bound per effect because presets use different sheets, so each effect
            // is drawn in its own begin/draw batch.
            mc.func_110434_K().func_110577_a(p.tex);
            GlStateManager.func_179094_E();
            GlStateManager.func_179137_b(a.x - camX, a.y - camY, a.z - camZ);
            // Camera-facing billboard: face the player by undoing yaw/pitch.
            GlStateManager.func_179114_b(-rm.field_78735_i, 0f, 1f, 0f);
            GlStateManager.func_179114_b(rm.field_78732_j, 1f, 0f, 0f);
            // h is the half-width in blocks: size 2.6 at scale 1 gives h = 2.99, a quad about 6
            // blocks across.
            float h = p.size * 2.3f * a.scale / 2f; // blocks

            buf.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            // The bottom vertices take v1 and the top v0 because texture v grows downward, keeping
            // the sprite upright.
            buf.func_181662_b(-h, -h, 0).func_187315_a(u0, v1).func_181675_d();
            buf.func_181662_b(-h,  h, 0).func_187315_a(u0, v0).func_181675_d();
            buf.func_181662_b( h,  h, 0).func_187315_a(u1, v0).func_181675_d();
            buf.func_181662_b( h, -h, 0).func_187315_a(u1, v1).func_181675_d();
            tess.func_78381_a();
            GlStateManager.func_179121_F();
        }

        // Undoes the state changes made above, ending with the pop that matches the outer push.
        GlStateManager.func_179089_o();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179121_F();
    }
}
