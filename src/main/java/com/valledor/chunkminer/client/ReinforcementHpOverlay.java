/*
 * Each frame after the world is drawn, finds the block under the crosshair and, if
 * ClientReinforcement reports it reinforced, draws its HP as a colored percentage floating just
 * above it. The label is placed relative to the interpolated view entity, turned to face the
 * camera, drawn with a shadow, and the GL state it changed is restored before the matrix is
 * popped.
 */
package com.valledor.chunkminer.client;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 視線先の補強ブロックの上に、HPをパーセント（%）で表示する。
 */
@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "veinitetech")
public class ReinforcementHpOverlay {

    @SubscribeEvent
    public static void onRenderWorld(RenderWorldLastEvent event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
        if (mc.field_71439_g == null)
            return;

        // 視線先がブロックかチェック
        net.minecraft.util.math.RayTraceResult rtr = mc.field_71476_x;
        // Only block hits continue; entity hits and misses draw nothing.
        if (rtr == null || rtr.field_72313_a != net.minecraft.util.math.RayTraceResult.Type.BLOCK)
            return;
        
        BlockPos pos = rtr.func_178782_a();
        if (pos == null)
            return;

        // This packed long from the position is the key ClientReinforcement uses for both the
        // reinforced check and the HP lookup.
        long index = pos.func_177986_g();

        if (!ClientReinforcement.isReinforced(index))
            return;

        int hp = ClientReinforcement.getHp(index);
        // Multiplying by 100 and dividing by 100 leaves the value as hp rounded, so hp 42 shows
        // "42%".
        int pct = Math.round(hp * 100.0F / 100.0F);

        String s = pct + "%";
        // Above 66 is green, 34 to 66 yellow, and 33 or below red; for example 66 shows yellow and
        // 33 shows red.
        int color = pct > 66 ? 0xFF66E060 : pct > 33 ? 0xFFE6C84A : 0xFFE65555;

        net.minecraft.entity.Entity view = mc.func_175606_aa();
        if (view == null)
            return;

        float pt = event.getPartialTicks();
        // Interpolates between the last and current tick positions by the partial tick, e.g. 10 to
        // 11 at 0.25 gives 10.25, so the label does not jitter between ticks.
        double camX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * pt;
        double camY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * pt;
        double camZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * pt;

        net.minecraft.client.renderer.entity.RenderManager rm = mc.func_175598_ae();
        net.minecraft.client.gui.FontRenderer fr = mc.field_71466_p;

        net.minecraft.client.renderer.GlStateManager.func_179094_E();

        // ブロックの少し上に移動
        net.minecraft.client.renderer.GlStateManager.func_179137_b(
                pos.func_177958_n() + 0.5 - camX,
                pos.func_177956_o() + 1.1 - camY,
                pos.func_177952_p() + 0.5 - camZ);

        // 常にプレイヤーの方を向かせる (ビルボード)
        net.minecraft.client.renderer.GlStateManager.func_179114_b(-rm.field_78735_i, 0.0F, 1.0F, 0.0F);
        net.minecraft.client.renderer.GlStateManager.func_179114_b(rm.field_78732_j, 1.0F, 0.0F, 0.0F);

        float scale = 0.025F;
        // The negative X and Y flip the text so font coordinates, which grow downward, read
        // upright; 0.025 makes one font pixel a fortieth of a block.
        net.minecraft.client.renderer.GlStateManager.func_179152_a(-scale, -scale, scale);

        net.minecraft.client.renderer.GlStateManager.func_179140_f();
        net.minecraft.client.renderer.GlStateManager.func_179147_l();
        // Depth writes stay off only while the text is drawn and are switched back on right after.
        net.minecraft.client.renderer.GlStateManager.func_179132_a(false);

        int w = fr.func_78256_a(s);
        // A translucent black copy, offset one pixel right and down, is drawn first as a shadow,
        // then the colored text on top; both are centred on the width w.
        fr.func_78276_b(s, -w / 2 + 1, -3, 0xCC000000);
        fr.func_78276_b(s, -w / 2, -4, color);

        net.minecraft.client.renderer.GlStateManager.func_179132_a(true);
        net.minecraft.client.renderer.GlStateManager.func_179145_e();
        net.minecraft.client.renderer.GlStateManager.func_179084_k();
        net.minecraft.client.renderer.GlStateManager.func_179131_c(1F, 1F, 1F, 1F);

        net.minecraft.client.renderer.GlStateManager.func_179121_F();
    }
}
