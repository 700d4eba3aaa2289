// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.ChunkPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ChunkWatchEvent extends Event {
    private final ChunkPos chunk;
    private final EntityPlayerMP player;

    public ChunkWatchEvent(ChunkPos chunk, EntityPlayerMP player) {
        this.chunk = chunk;
        this.player = player;
    }

    public ChunkPos getChunk() { return chunk; }
    public EntityPlayerMP getPlayer() { return player; }

    public static class Watch extends ChunkWatchEvent {
        public Watch(ChunkPos chunk, EntityPlayerMP player) { super(chunk, player); }
    }
}
