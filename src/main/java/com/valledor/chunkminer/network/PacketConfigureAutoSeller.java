/*
 * Carries a full Auto-Seller setup: packed block position, mode, price, keep count and filter
 * action. On the world thread the handler stops silently unless the world check passes, the player
 * is within range of the block and a TileAutoSeller sits there. It then checks ownership before
 * handing the values, the held item and the player's UUID and name to configure.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileAutoSeller;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Configures a TileAutoSeller. The player's held item is passed along with the filter action. */
public class PacketConfigureAutoSeller implements IMessage {
    private long pos;
    private int mode;
    private long price;
    private int keep;
    private int filterAction;

    public PacketConfigureAutoSeller() {}
    public PacketConfigureAutoSeller(long pos, int mode, long price, int keep, int filterAction) {
        this.pos = pos; this.mode = mode; this.price = price; this.keep = keep; this.filterAction = filterAction;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Read order must mirror toBytes: long, int, long, int, int, 28 bytes in all; any mismatch
        // shifts every later field.
        pos = buf.readLong(); mode = buf.readInt(); price = buf.readLong(); keep = buf.readInt(); filterAction = buf.readInt();
    }
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos); buf.writeInt(mode); buf.writeLong(price); buf.writeInt(keep); buf.writeInt(filterAction);
    }

    public static class Handler implements IMessageHandler<PacketConfigureAutoSeller, IMessage> {
        @Override
        public IMessage onMessage(PacketConfigureAutoSeller message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                BlockPos bp = BlockPos.func_177969_a(message.pos);
                if (!player.field_70170_p.func_175667_e(bp)) return;
                // The +0.5 offsets aim at the block's centre; results above 64.0 end the request
                // with no message.
                if (player.func_70092_e(bp.func_177958_n() + 0.5D, bp.func_177956_o() + 0.5D, bp.func_177952_p() + 0.5D) > 64.0D) return;
                TileEntity te = player.field_70170_p.func_175625_s(bp);
                if (!(te instanceof TileAutoSeller)) return;
                TileAutoSeller seller = (TileAutoSeller) te;
                // A seller with a null owner passes for any player; only a set owner different
                // from the sender is refused.
                if (seller.getOwner() != null && !seller.getOwner().equals(player.func_110124_au())) {
                    player.func_145747_a(new TextComponentString("Â§cYou don't own this Auto-Seller.")); return;
                }
                // The held stack is read when the server runs this lambda, not when the client
                // sent the packet.
                seller.configure(message.mode, message.price, message.keep, message.filterAction, player.func_184614_ca(), player.func_110124_au(), player.func_70005_c_());
                player.func_145747_a(new TextComponentString("Â§bAuto-Seller updated."));
            });
            return null;
        }
    }
}
