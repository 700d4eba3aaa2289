package com.valledor.chunkminer.client;

import com.valledor.chunkminer.init.ModPotions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Full-screen near-white overlay drawn over the game while the player
 * has {@link ModPotions#FLASHED}, fading out as the effect runs out.
 */
@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "veinitetech")
public class FlashOverlayHandler {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // ALL fires once per frame after the whole HUD, so the overlay is drawn once, on top.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        if (player == null) return;
        PotionEffect effect = player.func_70660_b(ModPotions.FLASHED);
        if (effect == null) return;

        // Ramp the opacity: full while plenty of the effect remains, then fade out
        // linearly over the last 30 ticks (1.5s).
        int remainingTicks = effect.func_76459_b();
        int fadeWindow = 30;
        // Example: 15 ticks left gives 0.5 * 0.98 = 0.49. At 30 or more ticks it caps at 0.98,
        // never fully opaque.
        float alpha = Math.min(1.0f, remainingTicks / (float) fadeWindow) * 0.98f;
        // Skip a draw that would be nearly invisible.
        if (alpha <= 0.01f) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int width = sr.func_78326_a();
        int height = sr.func_78328_b();

        // At the 0.98 cap this gives alpha byte 249.
        int a = (int) (alpha * 255) & 0xFF;

        // Fill the whole screen with white at the computed opacity.
        int innerColor = (a << 24) | 0xFFFFFF;
        // func_73734_a works in scaled GUI units, so the scaled width and height cover the screen.
        Gui.func_73734_a(0, 0, width, height, innerColor);
    }
}
