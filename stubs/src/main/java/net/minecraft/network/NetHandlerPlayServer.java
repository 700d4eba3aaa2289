// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A player's connection. With no client to send to, the chat and status lines it would send are kept in order. */
public class NetHandlerPlayServer implements INetHandler {
    public final EntityPlayerMP field_147369_b;
    public final List<ITextComponent> sentChat = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP player) { this.field_147369_b = player; }
}
