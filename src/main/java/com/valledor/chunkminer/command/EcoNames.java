package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/** Helpers shared by the economy commands to resolve/format player names and money. */
public final class EcoNames {

    private EcoNames() {}

    /** Resolve an online player by name, else a previously-seen player by cached name. */
    public static UUID resolve(MinecraftServer server, World world, String name) {
        // The online lookup comes first, so a player's current name takes priority over a cached
        // one.
        EntityPlayerMP online = server.func_184103_al().func_152612_a(name);
        if (online != null) return online.func_110124_au();
        // This can return null. Every caller treats null as an unknown player.
        return EconomyData.get(world).findByName(name);
    }

    /** Display name for a uuid (online name > cached name > uuid prefix). */
    public static String nameOf(MinecraftServer server, World world, UUID uuid) {
        EntityPlayerMP online = server.func_184103_al().func_177451_a(uuid);
        if (online != null) return online.func_70005_c_();
        String cached = EconomyData.get(world).getName(uuid);
        // With no online or cached name, the first 8 characters of the uuid string are shown.
        return cached != null ? cached : uuid.toString().substring(0, 8);
    }

    /** Format a balance with the $ sign and thousands separators. */
    public static String fmt(long amount) {
        // 1234567 becomes "$1,234,567". The grouping separator follows the JVM default locale.
        return "$" + String.format("%,d", amount);
    }
}
