/*
 * Handles a purchase of one unit from a TilePlayerShop at a block position packed into one long.
 * The work runs on the thread returned by getWorldThread. It stops silently unless the world check
 * on the position passes, the player is within range of the block and a TilePlayerShop sits there.
 * The shop's own buy method decides the outcome, and the handler only turns each result into a
 * chat message.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TilePlayerShop;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Player buys one unit from a TilePlayerShop. */
public class PacketBuyFromShop implements IMessage {
    private long pos;
    public PacketBuyFromShop() {}
    public PacketBuyFromShop(long pos) { this.pos = pos; }

    @Override public void fromBytes(ByteBuf buf) { pos = buf.readLong(); }
    @Override public void toBytes(ByteBuf buf) { buf.writeLong(pos); }

    public static class Handler implements IMessageHandler<PacketBuyFromShop, IMessage> {
        @Override
        public IMessage onMessage(PacketBuyFromShop message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                // Unpacks the long written by toBytes back into a BlockPos.
                BlockPos bp = BlockPos.func_177969_a(message.pos);
                if (!player.field_70170_p.func_175667_e(bp)) return;
                // The +0.5 offsets aim at the block's centre; results above 64.0 end the request
                // with no message.
                if (player.func_70092_e(bp.func_177958_n() + 0.5D, bp.func_177956_o() + 0.5D, bp.func_177952_p() + 0.5D) > 64.0D) return;
                TileEntity te = player.field_70170_p.func_175625_s(bp);
                if (!(te instanceof TilePlayerShop)) return;
                TilePlayerShop shop = (TilePlayerShop) te;
                // Sale item and price are read before buy runs, so the messages use the values as
                // they stood at the moment of purchase.
                ItemStack sale = shop.getSaleItem();
                // An empty sale stack falls back to the word "item".
                String itemName = sale.func_190926_b() ? "item" : sale.func_82833_r();
                long price = shop.getPrice();
                // Results not listed here send no message.
                switch (shop.buy(player)) {
                    case OK:
                        // "%,d" groups digits by the default locale, so 1500000 prints as
                        // 1,500,000.
                        player.func_145747_a(new TextComponentString("Â§aBought Â§f" + itemName + " Â§afor Â§e$" + String.format("%,d", price)));
                        break;
                    case OUT_OF_STOCK:
                        player.func_145747_a(new TextComponentString("Â§cThis shop is out of stock."));
                        break;
                    case OWN_SHOP:
                        player.func_145747_a(new TextComponentString("Â§cYou can't buy from your own shop."));
                        break;
                    case INSUFFICIENT_FUNDS:
                        player.func_145747_a(new TextComponentString("Â§cYou can't afford that ($" + String.format("%,d", price) + ")."));
                        break;
                    case NO_ROOM:
                        player.func_145747_a(new TextComponentString("Â§cYour inventory is full."));
                        break;
                    case NO_OWNER:
                        player.func_145747_a(new TextComponentString("Â§cThis shop isn't set up yet."));
                        break;
                }
            });
            return null;
        }
    }
}
