/*
 * Records the player's UUID and current name through EconomyData.putName on every server-side
 * login, so the stored name is refreshed each time the player joins.
 */
package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.data.EconomyData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

@Mod.EventBusSubscriber(modid = "veinitetech")
public class NameCacheHandler {

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K) return;
        // Runs on every login, not just the first, unlike the one-time guide grant.
        EconomyData.get(player.field_70170_p).putName(player.func_110124_au(), player.func_70005_c_());
    }
}
