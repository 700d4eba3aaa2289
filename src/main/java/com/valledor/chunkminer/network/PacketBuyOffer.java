/*
 * Requests the purchase of a marketplace offer by its long id. On the world thread,
 * EconomyTransactions.buy receives the world, the buyer's UUID and the id, and returns a Result
 * whose status picks a chat message; only OK makes use of its item and price. Whatever the status,
 * a ContainerMarketplace the player has open is told to resend its offers, so the list shows the
 * sale or the offer's removal.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.container.ContainerMarketplace;
import com.valledor.chunkminer.data.EconomyTransactions;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketBuyOffer implements IMessage {
    private long offerId;

    public PacketBuyOffer() {}
    public PacketBuyOffer(long offerId) { this.offerId = offerId; }

    @Override public void fromBytes(ByteBuf buf) { offerId = buf.readLong(); }
    @Override public void toBytes(ByteBuf buf) { buf.writeLong(offerId); }

    public static class Handler implements IMessageHandler<PacketBuyOffer, IMessage> {
        @Override
        public IMessage onMessage(PacketBuyOffer message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                // The player is read inside the lambda here, whereas the other handlers read it
                // before scheduling.
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                EconomyTransactions.Result r = EconomyTransactions.buy(player.field_70170_p, player.func_110124_au(), message.offerId);
                // Statuses without a case send no message but still reach the marketplace refresh
                // below.
                switch (r.status) {
                    case OK:
                        ItemStack bought = r.item;
                        // The bought stack goes to the player first; if that call returns false it
                        // is passed to func_71019_a.
                        if (!player.func_191521_c(bought)) player.func_71019_a(bought, false);
                        // r.price is appended as a plain number, without the digit grouping used
                        // by the shop messages.
                        player.func_145747_a(new TextComponentString("\u00c2\u00a7aPurchased for $" + r.price + "!"));
                        break;
                    case NOT_FOUND:
                        player.func_145747_a(new TextComponentString("\u00c2\u00a7cOffer no longer available."));
                        break;
                    case OWN_OFFER:
                        player.func_145747_a(new TextComponentString("\u00c2\u00a7cYou cannot buy your own offer."));
                        break;
                    case INSUFFICIENT_FUNDS:
                        player.func_145747_a(new TextComponentString("\u00c2\u00a7cInsufficient funds!"));
                        break;
                }
                // Refresh the open marketplace view
                if (player.field_71070_bA instanceof ContainerMarketplace) {
                    ((ContainerMarketplace) player.field_71070_bA).sendOffersToClient(player);
                }
            });
            return null;
        }
    }
}
