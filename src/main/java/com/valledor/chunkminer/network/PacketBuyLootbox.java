/*
 * Buys one Crystalix Case for PRICE; the message carries no data, so fromBytes and toBytes do
 * nothing. The handler deducts the balance first and creates the ModItems.LOOTBOX stack only after
 * deductBalance returns true.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.data.EconomyData;
import com.valledor.chunkminer.init.ModItems;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** Player purchases one Crystalix Case from the shop. Deducts $1,000,000. */
public class PacketBuyLootbox implements IMessage {
    public static final long PRICE = 1_000_000L;

    public PacketBuyLootbox() {}

    @Override public void fromBytes(ByteBuf buf) { }
    @Override public void toBytes(ByteBuf buf) { }

    public static class Handler implements IMessageHandler<PacketBuyLootbox, IMessage> {
        @Override
        public IMessage onMessage(PacketBuyLootbox message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                EconomyData data = EconomyData.get(player.field_70170_p);
                // A false return ends the request before any item is created.
                if (!data.deductBalance(player.func_110124_au(), PRICE)) {
                    // The amount here is literal text, separate from PRICE, so changing one does
                    // not change the other.
                    player.func_145747_a(new TextComponentString("Â§cInsufficient funds! A Crystalix Case costs 1,000,000."));
                    return;
                }
                ItemStack box = new ItemStack(ModItems.LOOTBOX);
                // When the inventory call returns false, the same stack is passed to func_71019_a
                // instead.
                if (!player.field_71071_by.func_70441_a(box)) {
                    player.func_71019_a(box, false);
                }
                // Runs on every successful purchase, after the stack has been placed by either
                // path.
                player.field_71069_bz.func_75142_b();
                player.func_145747_a(new TextComponentString("Â§6Purchased a Crystalix Case! Â§7Right-click to open."));
            });
            return null;
        }
    }
}
