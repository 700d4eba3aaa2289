// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.common;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private IFMLSidedHandler sidedDelegate;
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public void setSidedDelegate(IFMLSidedHandler delegate) { this.sidedDelegate = delegate; }
    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }
    public MinecraftServer getMinecraftServerInstance() { return server; }

    public IThreadListener getWorldThread(INetHandler net) {
        // Gives the player's world here, where Forge gives the MinecraftServer for server
        // handlers.
        if (net instanceof NetHandlerPlayServer) return ((NetHandlerPlayServer) net).field_147369_b.func_71121_q();
        return sidedDelegate.getWorldThread(net);
    }

    public EntityPlayer getClientPlayerEntity() { return sidedDelegate == null ? null : sidedDelegate.getClientPlayerEntity(); }

    public void showGuiScreen(Object clientGuiElement) { if (sidedDelegate != null) sidedDelegate.showGuiScreen(clientGuiElement); }
}
