// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.entity;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The client's own player; sounds it plays (Entity's playSound) do nothing. */
public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** closeScreen: the open container falls back to the inventory and the screen closes. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
