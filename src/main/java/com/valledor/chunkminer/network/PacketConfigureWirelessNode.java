/*
 * Sends a node position, a channel, a password and a mode from client to server, and applies them
 * to the TileWirelessNode at that position. The wire layout is a long, two UTF-8 strings and an
 * int, in that order, and toBytes and fromBytes share it. On the world thread the handler checks
 * the position and the tile type and refuses any player other than a non-null owner. It then calls
 * configure with the three settings plus two values taken from the sending player, and confirms in
 * chat.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileWirelessNode;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketConfigureWirelessNode implements IMessage {
    private long pos;
    private String channel;
    private String password;
    /**
     * Int sent as is; the handler does not check its range before passing it to configure.
     */
    private int mode;

    public PacketConfigureWirelessNode() {}

    public PacketConfigureWirelessNode(long pos, String channel, String password, int mode) {
        this.pos = pos;
        this.channel = channel;
        this.password = password;
        this.mode = mode;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = buf.readLong();
        channel = ByteBufUtils.readUTF8String(buf);
        password = ByteBufUtils.readUTF8String(buf);
        mode = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos);
        // A null channel or password is written as an empty string, so fromBytes on the other side
        // always gets a string and never null.
        ByteBufUtils.writeUTF8String(buf, channel == null ? "" : channel);
        ByteBufUtils.writeUTF8String(buf, password == null ? "" : password);
        buf.writeInt(mode);
    }

    public static class Handler implements IMessageHandler<PacketConfigureWirelessNode, IMessage> {
        @Override
        public IMessage onMessage(PacketConfigureWirelessNode message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                BlockPos target = BlockPos.func_177969_a(message.pos);
                if (!player.field_70170_p.func_175667_e(target)) return;
                TileEntity te = player.field_70170_p.func_175625_s(target);
                if (!(te instanceof TileWirelessNode)) return;

                TileWirelessNode node = (TileWirelessNode) te;
                // Unlike the shop packet, this refusal has no flag that lets a non-owner through.
                // A null owner still lets any player configure the node.
                if (node.getOwner() != null && !node.getOwner().equals(player.func_110124_au())) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cYou don't own this wireless node."));
                    return;
                }
                // Every accepted update passes two values from the sender along with the channel,
                // password and mode, whether or not the node had an owner.
                node.configure(message.channel, message.password, message.mode, player.func_110124_au(), player.func_70005_c_());
                player.func_145747_a(new TextComponentString("\u00C2\u00A7bWireless node updated."));
            });
            return null;
        }
    }
}
