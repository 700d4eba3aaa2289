/*
 * Asks the server to turn four items from an Architect bench's input slot into four of a chosen
 * decorative block. The payload is a single int index into ArchitectRecipes.getDecorativeBlocks(),
 * so sender and server must see that list in the same order. The handler does every check and slot
 * change inside the lambda it passes on, and acts only while the player's open container is a
 * ContainerArchitectBench.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.architect.ArchitectRecipes;
import com.valledor.chunkminer.container.ContainerArchitectBench;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketArchitectCraft implements IMessage {
    private int blockIndex;

    public PacketArchitectCraft() {}
    public PacketArchitectCraft(int blockIndex) { this.blockIndex = blockIndex; }

    @Override public void fromBytes(ByteBuf buf) { blockIndex = buf.readInt(); }
    @Override public void toBytes(ByteBuf buf) { buf.writeInt(blockIndex); }

    public static class Handler implements IMessageHandler<PacketArchitectCraft, IMessage> {
        @Override
        public IMessage onMessage(PacketArchitectCraft message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                if (!(player.field_71070_bA instanceof ContainerArchitectBench)) return;
                ContainerArchitectBench container = (ContainerArchitectBench) player.field_71070_bA;
                List<Block> blocks = ArchitectRecipes.getDecorativeBlocks();
                // Indices outside the list, such as -1 or blocks.size(), are ignored without any
                // message.
                if (message.blockIndex < 0 || message.blockIndex >= blocks.size()) return;
                Block targetBlock = blocks.get(message.blockIndex);

                ItemStack inputStack = container.getBenchInv().func_70301_a(0);
                // Slot 0 is the input; any item type passes, and only a count of at least four is
                // required.
                if (inputStack.func_190926_b() || inputStack.func_190916_E() < 4) return;

                ItemStack outputStack = container.getBenchInv().func_70301_a(1);
                Item targetItem = Item.func_150898_a(targetBlock);

                // Slot 1 accepts the result when empty, or when it already holds the target item
                // with room up to 64: 60 + 4 = 64 passes, 61 + 4 does not.
                if (outputStack.func_190926_b() || (outputStack.func_77973_b() == targetItem && outputStack.func_190916_E() + 4 <= 64)) {
                    inputStack.func_190918_g(4);
                    // A stack shrunk to nothing is swapped for the shared empty stack in slot 0.
                    if (inputStack.func_190926_b()) {
                        container.getBenchInv().func_70299_a(0, ItemStack.field_190927_a);
                    }
                    if (outputStack.func_190926_b()) {
                        container.getBenchInv().func_70299_a(1, new ItemStack(targetItem, 4));
                    } else {
                        outputStack.func_190917_f(4);
                    }
                    container.func_75142_b();
                }
            });
            // Returning null means no reply message is sent.
            return null;
        }
    }
}
