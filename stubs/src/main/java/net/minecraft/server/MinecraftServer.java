// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.server;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/** The server: one world per dimension (made when first asked for), its players, its commands, and the tick. */
public class MinecraftServer {
    private final Map<Integer, WorldServer> worlds = new TreeMap<>();
    private final MapStorage storage = new MapStorage();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerCommandManager commandManager = new ServerCommandManager(this);

    public WorldServer func_71218_a(int dimension) {
        return worlds.computeIfAbsent(dimension, d -> new WorldServer(this, storage, d));
    }

    public PlayerList func_184103_al() { return playerList; }
    public String[] func_71213_z() { return playerList.func_72369_d(); }
    public ServerCommandManager func_71187_D() { return commandManager; }

    /** One server tick: for each world, WorldTickEvent around the world's tick and its entity and tile updates. */
    public void func_71217_p() {
        for (WorldServer world : worlds.values().toArray(new WorldServer[0])) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
            world.func_72835_b();
            world.func_72939_s();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, world));
        }
    }
}
