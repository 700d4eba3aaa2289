/*
 * Carries an Auto-Trader setup: packed block position, maximum price, budget cap and target
 * action. The handler runs on the world thread and stops silently unless the world check, the
 * range to the block and the TileAutoTrader type all pass. It refuses players other than a set
 * owner, then hands the values, the held item and the player's UUID and name to configure.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileAutoTrader;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Configures a TileAutoTrader. The player's held item is passed along with the target action. */
public class PacketConfigureAutoTrader implements IMessage {
    private long pos;
    private long maxPrice;
    private long budgetCap;
    private int targetAction;

    public PacketConfigureAutoTrader() {}
    public PacketConfigureAutoTrader(long pos, long maxPrice, long budgetCap, int targetAction) {
        this.pos = pos; this.maxPrice = maxPrice; this.budgetCap = budgetCap; this.targetAction = targetAction;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Order must mirror toBytes: three longs then one int, 28 bytes; maxPrice and budgetCap
        // share a type, so swapping them on one side would go unnoticed.
        pos = buf.readLong(); maxPrice = buf.readLong(); budgetCap = buf.readLong(); targetAction = buf.readInt();
    }
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos); buf.writeLong(maxPrice); buf.writeLong(budgetCap); buf.writeInt(targetAction);
    }

    public static class Handler implements IMessageHandler<PacketConfigureAutoTrader, IMessage> {
        @Override
        public IMessage onMessage(PacketConfigureAutoTrader message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                BlockPos bp = BlockPos.func_177969_a(message.pos);
                if (!player.field_70170_p.func_175667_e(bp)) return;
                // The +0.5 offsets aim at the block's centre; results above 64.0 end the request
                // with no message.
                if (player.func_70092_e(bp.func_177958_n() + 0.5D, bp.func_177956_o() + 0.5D, bp.func_177952_p() + 0.5D) > 64.0D) return;
                TileEntity te = player.field_70170_p.func_175625_s(bp);
                if (!(te instanceof TileAutoTrader)) return;
                TileAutoTrader trader = (TileAutoTrader) te;
                // A trader with a null owner passes for any player; only a set owner different
                // from the sender is refused.
                if (trader.getOwner() != null && !trader.getOwner().equals(player.func_110124_au())) {
                    player.func_145747_a(new TextComponentString("Â§cYou don't own this Auto-Trader.")); return;
                }
                // The held stack is read when the server runs this lambda, not when the client
                // sent the packet.
                trader.configure(message.maxPrice, message.budgetCap, message.targetAction, player.func_184614_ca(), player.func_110124_au(), player.func_70005_c_());
                player.func_145747_a(new TextComponentString("Â§bAuto-Trader updated."));
            });
            return null;
        }
    }
}
