// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetHandler;
import net.minecraft.util.IThreadListener;

/** What the client side offers the common code; absent on a server-only start. */
public interface IFMLSidedHandler {
    void finishMinecraftLoading();
    void showGuiScreen(Object clientGuiElement);
    EntityPlayer getClientPlayerEntity();
    IThreadListener getWorldThread(INetHandler net);
}
