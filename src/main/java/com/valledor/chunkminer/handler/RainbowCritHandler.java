package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.init.ModSounds;
import com.valledor.chunkminer.item.ItemCrystalixSword;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Kawaii crit sound for Crystalix swords: when the wielder lands a vanilla
 * critical hit with a sword that has kawaiiCrit set, play the KAWAII_CRIT sound
 * at their position.
 */
@Mod.EventBusSubscriber(modid = "veinitetech")
public class RainbowCritHandler {

    @SubscribeEvent
    public static void onCrit(CriticalHitEvent event) {
        // Only vanilla crits.
        if (!event.isVanillaCritical()) return;
        EntityPlayer player = event.getEntityPlayer();
        // Client-side events return here; the sound is played only from the server's world.
        if (player == null || player.field_70170_p.field_72995_K) return;

        ItemStack held = player.func_184614_ca();
        // An empty hand or any other item fails the instanceof check. kawaiiCrit is read from the
        // item, so every stack of that sword item behaves the same.
        if (!(held.func_77973_b() instanceof ItemCrystalixSword)
                || !((ItemCrystalixSword) held.func_77973_b()).kawaiiCrit) return;

        // Null source player: everyone nearby hears it.
        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ModSounds.KAWAII_CRIT, SoundCategory.PLAYERS, 1.0f, 1.0f);
    }
}
