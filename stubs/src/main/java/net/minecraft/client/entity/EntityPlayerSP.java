// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.entity;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The client's own player; sounds it plays (Entity's playSound) do nothing. */
public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** closeScreen: the server closes the player's container (the close-window packet), the client's falls back to the inventory and the screen closes. */
    @Override
    public void func_71053_j() {
        EntityPlayerMP server = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(func_110124_au());
        if (server != null) server.func_71053_j();
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
