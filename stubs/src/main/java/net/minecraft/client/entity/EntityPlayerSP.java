// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.entity;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.MovementInput;
import net.minecraft.world.World;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The client's own player; sounds it plays (Entity's playSound) do nothing. Host hook: the keys set its movement input. */
public class EntityPlayerSP extends EntityPlayer {
    public MovementInput field_71158_b = new MovementInput();

    public EntityPlayerSP(World world, UUID id, String name) {
        super(world, id, name);
    }

    /** Client player tick: the movement input goes through InputUpdateEvent, then the player updates (its effects count down). */
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(this, field_71158_b));
        super.func_70071_h_();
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
