// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** Logs a player in: a new player in the overworld (spawned at 0,64,0), then PlayerLoggedInEvent. */
    public EntityPlayerMP func_72355_a(String name, int permissionLevel) {
        // Minecraft's method with this name takes a connection and an existing player rather than
        // making one from a name.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, id, name, permissionLevel);
        // The spot is fixed here, while Minecraft places a joining player at the world spawn or
        // their saved position.
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        players.add(player);
        world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : players) if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public String[] func_72369_d() {
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) names[i] = players.get(i).func_70005_c_();
        return names;
    }
}
