/*
 * Scrambles the local player's view and controls on the client while the player has the
 * VEINITE_GLITCH effect. Each client tick's END phase adds random yaw and pitch jolts and records
 * the resulting angles. The next START phase treats any change since then as mouse input and
 * reverses it. Movement input is negated and jump and sneak are swapped on each input update. All
 * of this state lives in static fields, which are reset once the effect ends.
 */
package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.init.ModPotions;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "veinitetech", value = Side.CLIENT)
public class VeiniteGlitchHandler {

    private static final Random RANDOM = new Random();
    private static int tickCounter = 0;
    /**
     * NaN means no END phase has recorded angles yet, so START skips the reversal until one has.
     */
    private static float lastSetYaw = Float.NaN;
    private static float lastSetPitch = Float.NaN;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.func_147113_T()) return;
        if (!mc.field_71439_g.func_70644_a(ModPotions.VEINITE_GLITCH)) {
            // Resetting only when lastSetYaw is set avoids rewriting the fields on every tick
            // without the effect, and clearing tickCounter restarts the 60, 3 and 20 tick cadence
            // the next time the effect applies.
            if (!Float.isNaN(lastSetYaw)) {
                lastSetYaw = Float.NaN;
                lastSetPitch = Float.NaN;
                tickCounter = 0;
            }
            return;
        }

        EntityPlayerSP player = mc.field_71439_g;
        if (event.phase == TickEvent.Phase.START) {
            // 매 START: 마지막 END 이후의 회전 변화량(마우스 입력)을 반대로 뒤집는다
            if (!Float.isNaN(lastSetYaw)) {
                float deltaYaw = player.field_70177_z - lastSetYaw;
                float deltaPitch = player.field_70125_A - lastSetPitch;
                // Subtracting twice the delta mirrors it: if yaw moved from 10 to 14 since END,
                // the delta of 4 gives 14 - 8 = 6, the same distance the other way.
                player.field_70177_z -= deltaYaw * 2.0f;
                player.field_70125_A -= deltaPitch * 2.0f;
                player.field_70125_A = MathHelper.func_76131_a(player.field_70125_A, -90.0f, 90.0f);
            }
        } else { // END
            tickCounter++;

            // 60틱마다 시점이 무작위로 크게 돌아감
            if (tickCounter % 60 == 0) {
                player.field_70177_z += (RANDOM.nextFloat() - 0.5f) * 360.0f;
                // Pitch is set outright to a value from -60 to 60 rather than added, so no clamp
                // is needed here.
                player.field_70125_A = (RANDOM.nextFloat() - 0.5f) * 120.0f;
            }

            // 3틱마다 조금씩 흔들림 (조작 방해감)
            if (tickCounter % 3 == 0) {
                player.field_70177_z += (RANDOM.nextFloat() - 0.5f) * 15.0f;
                player.field_70125_A += (RANDOM.nextFloat() - 0.5f) * 8.0f;
                player.field_70125_A = MathHelper.func_76131_a(player.field_70125_A, -90.0f, 90.0f);
            }

            // 가끔 순간이동급으로 시점이 튐
            if (tickCounter % 20 == 0 && RANDOM.nextFloat() < 0.3f) {
                float[] snaps = {-90.0f, 90.0f, 180.0f, -180.0f};
                player.field_70177_z += snaps[RANDOM.nextInt(snaps.length)];
            }

            // 이번 틱 output 상태 저장
            lastSetYaw = player.field_70177_z;
            lastSetPitch = player.field_70125_A;
        }
    }

    @SubscribeEvent
    public static void onInputUpdate(InputUpdateEvent event) {
        if (!event.getEntityPlayer().func_70644_a(ModPotions.VEINITE_GLITCH)) return;

        // 전진/후진, 좌/우 반전
        event.getMovementInput().field_192832_b = -event.getMovementInput().field_192832_b;
        event.getMovementInput().field_78902_a = -event.getMovementInput().field_78902_a;

        // 점프↔스닉 입력 뒤바뀜
        boolean jump = event.getMovementInput().field_78901_c;
        event.getMovementInput().field_78901_c = event.getMovementInput().field_78899_d;
        event.getMovementInput().field_78899_d = jump;
    }
}
