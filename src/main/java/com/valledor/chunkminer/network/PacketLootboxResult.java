/*
 * Sends a reward stack and a rarity value from server to client, where they open a GuiLootboxOpen
 * screen. The item goes first through ByteBufUtils, then the rarity as a single byte. The handler
 * routes to a client-only method. That method hands the screen-opening call as a lambda to
 * func_152344_a on the client instance.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.client.GuiLootboxOpen;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketLootboxResult implements IMessage {
    /**
     * Starts as the empty stack, so an instance made with the no-argument constructor never holds
     * a null reward before fromBytes runs.
     */
    private ItemStack reward = ItemStack.field_190927_a;
    private int rarity;

    public PacketLootboxResult() {}
    public PacketLootboxResult(ItemStack reward, int rarity) {
        this.reward = reward;
        this.rarity = rarity;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        reward = ByteBufUtils.readItemStack(buf);
        // Only values from -128 to 127 survive the trip: writeByte keeps the low 8 bits and
        // readByte sign-extends them, so 200 would arrive as -56.
        rarity = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeItemStack(buf, reward);
        buf.writeByte(rarity);
    }

    public static class Handler implements IMessageHandler<PacketLootboxResult, IMessage> {
        @Override
        public IMessage onMessage(PacketLootboxResult message, MessageContext ctx) {
            handleClient(message);
            return null;
        }

        @SideOnly(Side.CLIENT)
        private void handleClient(PacketLootboxResult message) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.func_152344_a(() -> {
                mc.func_147108_a(new GuiLootboxOpen(message.reward, message.rarity));
            });
        }
    }
}
