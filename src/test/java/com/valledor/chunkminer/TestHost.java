package com.valledor.chunkminer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** The host's part in tests: the mod loaded once, as a single-player game loads it, and players acting in it. */
public final class TestHost {
    private static MinecraftServer server;
    private static int players;

    private TestHost() {}

    public static synchronized MinecraftServer server() {
        if (server == null) {
            try {
                server = Loader.load(ChunkMinerMod.class, Side.CLIENT, FMLClientHandler.instance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static WorldServer world() { return server().func_71218_a(0); }

    /** A new player logged in; permission level 4 is an operator, 0 a plain player. */
    public static EntityPlayerMP player(String name, int permissionLevel) {
        return server().func_184103_al().func_72355_a(name + (++players), permissionLevel);
    }

    /** Runs a command line as the player and returns what it was sent. */
    public static List<String> run(EntityPlayerMP player, String line) {
        chat(player);
        server().func_71187_D().func_71556_a(player, line);
        return chat(player);
    }

    /** The lines the player was sent since the last call, colour codes removed. */
    public static List<String> chat(EntityPlayerMP player) {
        List<String> out = new ArrayList<>();
        for (ITextComponent c : player.field_71135_a.sentChat) out.add(c.func_150260_c().replaceAll("\u00c2?\u00a7.", ""));
        player.field_71135_a.sentChat.clear();
        return out;
    }

    /** How many of the item the player's inventory holds. */
    public static int count(EntityPlayerMP player, net.minecraft.item.Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) n += player.field_71071_by.func_70301_a(i).func_190916_E();
        }
        return n;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server().func_71217_p();
    }
}
