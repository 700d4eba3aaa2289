// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.loot.LootTableManager;

public class WorldServer extends World implements net.minecraft.util.IThreadListener {
    private final LootTableManager lootTables = new LootTableManager();

    public WorldServer(MinecraftServer server, MapStorage storage, int dimension) { super(server, storage, dimension, false); }

    public LootTableManager func_184146_ak() { return lootTables; }

    /**
     * Does nothing, unlike the game, which sends the particles to nearby players.
     */
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed, int... params) {}

    /** The game's addScheduledTask: on the server thread, so it runs now. */
    @Override public boolean func_152345_ab() { return true; }

    @Override public com.google.common.util.concurrent.ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }
}
