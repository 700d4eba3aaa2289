/*
 * Carries a packed block position and a price from client to server, and on the server applies
 * that price to the TilePlayerShop at the position. toBytes and fromBytes write and read the two
 * longs in the same order, position then price, so both sides must keep that order. The handler
 * defers its work to the world thread returned by getWorldThread, checks the block and the tile
 * type, and then lets the price through for the owner, for anyone when the owner is null, or for a
 * non-owner whose nested capability flag is set. It ends with a chat reply.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TilePlayerShop;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketConfigurePlayerShop implements IMessage {
    /**
     * Block position packed into one long; the handler turns it back into a BlockPos with
     * func_177969_a.
     */
    private long pos;
    private long price;

    /**
     * No-argument constructor so the message can be created empty before fromBytes fills it.
     */
    public PacketConfigurePlayerShop() {}

    public PacketConfigurePlayerShop(long pos, long price) {
        this.pos = pos;
        this.price = price;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = buf.readLong();
        price = buf.readLong();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos);
        buf.writeLong(price);
    }

    public static class Handler implements IMessageHandler<PacketConfigurePlayerShop, IMessage> {
        @Override
        public IMessage onMessage(PacketConfigurePlayerShop message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                BlockPos target = BlockPos.func_177969_a(message.pos);
                if (!player.field_70170_p.func_175667_e(target)) return;
                TileEntity te = player.field_70170_p.func_175625_s(target);
                if (!(te instanceof TilePlayerShop)) return;

                TilePlayerShop shop = (TilePlayerShop) te;
                // A null owner skips the ownership test, so an unowned shop accepts a price from
                // any player.
                if (shop.getOwner() != null && !shop.getOwner().equals(player.func_110124_au())) {
                    // A non-owner is refused with a message only when this flag is false; when it
                    // is true the code falls through to setPrice.
                    if (!player.field_71075_bZ.field_75098_d) {
                        player.func_145747_a(new TextComponentString("\u00C2\u00A7cYou don't own this shop."));
                        return;
                    }
                }

                shop.setPrice(message.price);
                // The shown amount goes through Math.max(0, price) and %,d, so 1234567 shows as
                // 1,234,567 and -5 shows as 0.
                player.func_145747_a(new TextComponentString("\u00C2\u00A7bShop price set to \u00C2\u00A7a$" + String.format("%,d", Math.max(0L, message.price))));
            });
            return null;
        }
    }
}
