// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The client's world: a view of the server world (same blocks, tiles, entities and time) with isRemote set. */
public class WorldClient extends World {
    public WorldClient(World serverWorld) {
        super(serverWorld);
    }
}
