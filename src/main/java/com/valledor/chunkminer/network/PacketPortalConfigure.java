/*
 * Client-to-server request that names a portal controller and sets its passcode. The client builds
 * it with a position, a name and a passcode, and fromBytes reads them back in the order toBytes
 * writes them. On the server the handler checks, inside a task scheduled with func_152344_a, that
 * the position is loaded and near enough, that the name is not blank and that the sender may edit
 * the portal. It then trims and caps both strings and passes them, with the sender's UUID and
 * name, to the controller's configure method.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileDimensionalPortalController;
import com.valledor.chunkminer.tile.TilePortalController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPortalConfigure implements IMessage {

    /**
     * Sent as three separate ints rather than a packed long, unlike several sibling packets.
     */
    private BlockPos pos;
    private String name;
    private String passcode;

    public PacketPortalConfigure() {}

    public PacketPortalConfigure(BlockPos pos, String name, String passcode) {
        this.pos = pos;
        this.name = name;
        this.passcode = passcode;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must mirror toBytes exactly: x, y, z, then name, then passcode.
        pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        name = ByteBufUtils.readUTF8String(buf);
        passcode = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(pos.func_177958_n());
        buf.writeInt(pos.func_177956_o());
        buf.writeInt(pos.func_177952_p());
        ByteBufUtils.writeUTF8String(buf, name);
        ByteBufUtils.writeUTF8String(buf, passcode);
    }

    public static class Handler implements IMessageHandler<PacketPortalConfigure, IMessage> {
        @Override
        public IMessage onMessage(PacketPortalConfigure message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Both guards run before the tile entity is fetched. An unloaded position, or one
                // whose func_174818_b value from the player is above 64.0, ends the request with
                // no chat message.
                if (!player.field_70170_p.func_175667_e(message.pos)
                        || player.func_174818_b(message.pos) > 64.0D) {
                    return;
                }
                TileEntity te = player.field_70170_p.func_175625_s(message.pos);
                // The name is trimmed before the empty check, so a name of only spaces is refused
                // with a message.
                String name = message.name.trim();
                if (name.isEmpty()) {
                    player.func_145747_a(new TextComponentString("§cPortal name cannot be empty."));
                    return;
                }
                // The cap applies after trimming, so a 30-character name keeps its first 24
                // characters. The passcode is capped at 16 in the same way, and an empty passcode
                // is allowed.
                if (name.length() > 24) name = name.substring(0, 24);
                String passcode = message.passcode.trim();
                if (passcode.length() > 16) passcode = passcode.substring(0, 16);
                // Both controller types follow the same ownership rule. A tile with a null owner
                // can be configured by anyone, while an owned tile only accepts its owner. Each
                // successful configure passes the sender's UUID and name.
                if (te instanceof TilePortalController) {
                    TilePortalController tile = (TilePortalController) te;
                    if (tile.getOwnerUUID() != null && !tile.getOwnerUUID().equals(player.func_110124_au())) {
                        player.func_145747_a(new TextComponentString("§cYou don't own this portal."));
                        return;
                    }
                    tile.configure(name, passcode, player.func_110124_au(), player.func_70005_c_());
                } else if (te instanceof TileDimensionalPortalController) {
                    TileDimensionalPortalController tile = (TileDimensionalPortalController) te;
                    if (tile.getOwnerUUID() != null && !tile.getOwnerUUID().equals(player.func_110124_au())) {
                        player.func_145747_a(new TextComponentString("§cYou don't own this portal."));
                        return;
                    }
                    tile.configure(name, passcode, player.func_110124_au(), player.func_70005_c_());
                } else return;
                player.func_145747_a(new TextComponentString("§aPortal configured: §e" + name));
            });
            return null;
        }
    }
}
