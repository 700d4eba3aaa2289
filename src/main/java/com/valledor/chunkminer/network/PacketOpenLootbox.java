package com.valledor.chunkminer.network;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.lootbox.LootboxRewards;

import io.netty.buffer.ByteBuf;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * C→S: request to open the lootbox held in the given hand. Server consumes one lootbox,
 * rolls a reward, and gives it to the player (dropping it if the inventory is full).
 * Sends a PacketLootboxResult back to the client.
 */
public class PacketOpenLootbox implements IMessage {

    /**
     * Wire value of the hand, sent as one byte: 1 is off hand, 0 is main hand.
     */
    private int hand;

    public PacketOpenLootbox() {}

    public PacketOpenLootbox(EnumHand hand) {
        this.hand = hand == EnumHand.OFF_HAND ? 1 : 0;
    }

    @Override public void fromBytes(ByteBuf buf) { hand = buf.readByte(); }
    @Override public void toBytes(ByteBuf buf) { buf.writeByte(hand); }

    public static class Handler implements IMessageHandler<PacketOpenLootbox, IMessage> {
        @Override public IMessage onMessage(PacketOpenLootbox message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The handler is called on the network thread, so all player and world work is queued
            // to run on the server thread.
            player.func_71121_q().func_152344_a(() -> {
                // Only 1 selects the off hand; any other value falls back to the main hand.
                EnumHand h = (message.hand == 1) ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
                ItemStack held = player.func_184586_b(h);
                // The held item is checked again on the server thread, so a request that arrives
                // after the stack was moved or used up does nothing.
                if (held.func_190926_b() || held.func_77973_b() != ModItems.LOOTBOX) return;

                // Consume one lootbox
                held.func_190918_g(1);

                // Roll rewards
                int[] typeOut = new int[1];
                Random rng = player.func_70681_au() != null ? player.func_70681_au() : new Random();
                // typeOut is a second output slot that receives the reward type for the result
                // packet.
                ItemStack mainReward = LootboxRewards.roll(rng, typeOut);

                // Give main reward to player
                ItemStack give = mainReward.func_77946_l();
                // give is a copy, so mainReward stays whole for the result packet even though
                // inserting shrinks the stack it is given. Whatever did not fit is dropped at the
                // player's feet.
                if (!player.field_71071_by.func_70441_a(give)) {
                    player.func_71019_a(give, false);
                }
                player.field_71069_bz.func_75142_b();

                // Send result to client
                ChunkMinerMod.NETWORK.sendTo(
                    new PacketLootboxResult(mainReward, typeOut[0]), player);
            });
            return null;
        }
    }
}
