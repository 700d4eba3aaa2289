/*
 * Empty request that asks the server to turn the stack in the open ATM container's input slot into
 * balance. No data is carried. The handler reads everything from the player's open container on
 * the world thread. If that container is a ContainerATM and the input stack is non-empty with a
 * positive per-item conversion value, the player's balance grows by value times count and the slot
 * is emptied.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.container.ContainerATM;
import com.valledor.chunkminer.data.EconomyData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketConvertMoney implements IMessage {
    /**
     * Nothing is written or read, so the message body is empty in both directions.
     */
    @Override
    public void fromBytes(ByteBuf buf) {}

    @Override
    public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<PacketConvertMoney, IMessage> {
        @Override
        public IMessage onMessage(PacketConvertMoney message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

                if (player.field_71070_bA instanceof ContainerATM) {
                    ContainerATM container = (ContainerATM) player.field_71070_bA;
                    ItemStack inStack = container.getInputSlot().func_70301_a(0);

                    if (!inStack.func_190926_b()) {
                        long sellValue = ContainerATM.getConversionValue(inStack);

                        if (sellValue > 0) {
                            // Per-item value times stack size; for example 5 per item with 16
                            // items gives 80.
                            long totalValue = sellValue * inStack.func_190916_E();

                            EconomyData data = EconomyData.get(player.field_70170_p);
                            data.addBalance(player.func_110124_au(), totalValue);

                            // The slot is cleared only after addBalance and only when the value
                            // was positive, so items with no conversion value stay in the slot.
                            container.getInputSlot().func_70299_a(0, ItemStack.field_190927_a);
                        }
                    }
                }
            });
            return null;
        }
    }
}
