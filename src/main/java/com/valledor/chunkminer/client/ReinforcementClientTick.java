/*
 * On each client tick's END phase, while a world is loaded, advances two separate counters and
 * calls ClientReinforcement to spawn ambient particles every 12 ticks and to refresh cracks every
 * 10 ticks.
 */
package com.valledor.chunkminer.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "veinitetech")
public class ReinforcementClientTick {

    private static int counter = 0;
    private static int particleCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only the END phase makes each counter advance once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END)
            return;

        // Both counters pause while there is no world, so their timing resumes from where it
        // stopped.
        if (Minecraft.func_71410_x().field_71441_e == null)
            return;

        // パーティクル (12 ticks = 0.6秒ごと)
        particleCounter++;
        if (particleCounter >= 12) {
            particleCounter = 0;
            ClientReinforcement.spawnAmbientParticles();
        }

        // ひび割れ更新 (10 ticks = 0.5秒ごと)
        counter++;
        if (counter >= 10) {
            counter = 0;
            ClientReinforcement.refreshCracks();
        }
    }
}
