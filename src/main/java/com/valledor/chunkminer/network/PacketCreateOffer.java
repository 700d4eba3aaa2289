/*
 * Turns the stack in the open marketplace container's sell slot into a market offer at a price
 * chosen on the client. Only the price travels over the wire; the item and the quantity come from
 * the server-side container. On the world thread the handler builds an offer from the seller's
 * identity, a copy of the stack, the price and the stack size. It stores the offer through
 * EconomyData, empties the sell slot and resends the offer list to that player.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.container.ContainerMarketplace;
import com.valledor.chunkminer.data.EconomyData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketCreateOffer implements IMessage {
    private long price;

    public PacketCreateOffer() {}

    public PacketCreateOffer(long price) {
        this.price = price;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        price = buf.readLong();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(price);
    }

    public static class Handler implements IMessageHandler<PacketCreateOffer, IMessage> {
        @Override
        public IMessage onMessage(PacketCreateOffer message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

                if (player.field_71070_bA instanceof ContainerMarketplace) {
                    ContainerMarketplace container = (ContainerMarketplace) player.field_71070_bA;
                    ItemStack itemInSlot = container.getSellSlot().func_70301_a(0);

                    // Needs both a non-empty slot and a price above zero; a zero or negative price
                    // leaves the slot untouched and creates no offer.
                    if (!itemInSlot.func_190926_b() && message.price > 0) {
                        // Create Offer
                        EconomyData data = EconomyData.get(player.field_70170_p);

                        // The offer takes the result of func_77946_l on the slot stack and the
                        // count read now, both before the slot is emptied below.
                        EconomyData.MarketOffer offer = new EconomyData.MarketOffer(player.func_110124_au(), player.func_70005_c_(), itemInSlot.func_77946_l(), message.price, itemInSlot.func_190916_E());
                        data.addOffer(offer);

                        // Take Item from Slot
                        container.getSellSlot().func_70299_a(0, ItemStack.field_190927_a);

                        // Sent after addOffer, so the list the client receives already includes
                        // the new offer.
                        container.sendOffersToClient(player);
                    }
                }
            });
            return null;
        }
    }
}
