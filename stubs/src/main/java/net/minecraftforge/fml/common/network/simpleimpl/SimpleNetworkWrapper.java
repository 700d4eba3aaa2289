// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel. A message sent is written with toBytes, read into a fresh instance with fromBytes and handed to the
 * handler registered for the receiving side: the server side with the sending player's connection; the client side
 * only when a client is loaded and the target player is its player.
 */
public class SimpleNetworkWrapper {
    private static final INetHandler CLIENT_HANDLER = new INetHandler() {};

    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> serverHandlers = new HashMap<>();
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> clientHandlers = new HashMap<>();

    /**
     * The channel name is ignored and nothing leaves the process: each send calls the receiving
     * side's handler directly on the current thread, where Forge sends a packet through Netty.
     */
    public SimpleNetworkWrapper(String channel) {}

    /**
     * The discriminator is ignored here and handlers are keyed by message class alone, so a second
     * registration for the same class and side replaces the first.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            (side == Side.SERVER ? serverHandlers : clientHandlers).put(message,
                    (IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static IMessage copy(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage fresh = message.getClass().getDeclaredConstructor().newInstance();
            fresh.fromBytes(buf);
            return fresh;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void sendToServer(IMessage message) {
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        EntityPlayerMP sender = client == null ? null : server.func_184103_al().func_177451_a(client.func_110124_au());
        IMessageHandler<IMessage, IMessage> handler = serverHandlers.get(message.getClass());
        if (sender == null || handler == null) return;
        IMessage reply = handler.onMessage(copy(message), new MessageContext(sender.field_71135_a, Side.SERVER));
        if (reply != null) sendTo(reply, sender);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        IMessageHandler<IMessage, IMessage> handler = clientHandlers.get(message.getClass());
        if (client == null || handler == null || !client.func_110124_au().equals(player.func_110124_au())) return;
        IMessage reply = handler.onMessage(copy(message), new MessageContext(CLIENT_HANDLER, Side.CLIENT));
        if (reply != null) sendToServer(reply);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (p.field_71093_bK == point.dimension && p.func_70092_e(point.x, point.y, point.z) < point.range * point.range) sendTo(message, p);
        }
    }
}
