/*
 * Ships the full list of market offers from server to client and hands it to an open
 * ContainerMarketplace there. The list is written as a count, then for each offer its id, the
 * seller UUID as two longs, the seller name, the item as an NBT compound, the price and the
 * quantity. fromBytes reads the same fields in the same order. On the client the handler, deferred
 * through func_152344_a, passes the list on only when field_71439_g is non-null and its
 * field_71070_bA is a ContainerMarketplace; otherwise the list is dropped.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.container.ContainerMarketplace;
import com.valledor.chunkminer.data.EconomyData;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketMarketplaceSync implements IMessage {
    private List<EconomyData.MarketOffer> offers = new ArrayList<>();

    public PacketMarketplaceSync() {}

    public PacketMarketplaceSync(List<EconomyData.MarketOffer> offers) {
        this.offers = offers;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Clearing first makes a reused instance start empty. Entries are then appended in wire
        // order, so the client list keeps the server's order.
        offers.clear();
        // The count comes straight from the stream; a count of zero gives an empty list.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            EconomyData.MarketOffer offer = new EconomyData.MarketOffer();
            offer.id = buf.readLong();
            // Most significant bits first, matching the order in toBytes.
            offer.sellerUUID = new UUID(buf.readLong(), buf.readLong());
            offer.sellerName = ByteBufUtils.readUTF8String(buf);
            // The stack is rebuilt from the NBT compound that toBytes wrote, not read with
            // ByteBufUtils.readItemStack.
            offer.item = new ItemStack(ByteBufUtils.readTag(buf)); // Explicitly NBT
            offer.price = buf.readLong();
            offer.quantity = buf.readInt();
            offers.add(offer);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(offers.size());
        for (EconomyData.MarketOffer offer : offers) {
            buf.writeLong(offer.id);
            // sellerUUID, sellerName and item must be non-null for every offer, since each is
            // dereferenced or written directly.
            buf.writeLong(offer.sellerUUID.getMostSignificantBits());
            buf.writeLong(offer.sellerUUID.getLeastSignificantBits());
            ByteBufUtils.writeUTF8String(buf, offer.sellerName);
            NBTTagCompound nbt = new NBTTagCompound();
            offer.item.func_77955_b(nbt);
            ByteBufUtils.writeTag(buf, nbt); // Explicitly NBT
            buf.writeLong(offer.price);
            buf.writeInt(offer.quantity);
        }
    }

    public List<EconomyData.MarketOffer> getOffers() {
        // Returns the field itself, so setClientOffers receives the same list object that
        // fromBytes filled.
        return offers;
    }

    public static class Handler implements IMessageHandler<PacketMarketplaceSync, IMessage> {
        @Override
        public IMessage onMessage(PacketMarketplaceSync message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                if (Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.field_71070_bA instanceof ContainerMarketplace) {
                    ContainerMarketplace container = (ContainerMarketplace) Minecraft.func_71410_x().field_71439_g.field_71070_bA;
                    container.setClientOffers(message.getOffers());
                }
            });
            return null;
        }
    }
}
