/*
 * Lists the stack in the player's hand as one marketplace offer at a fixed total price. The
 * command first checks the sender, the argument and that the price is positive, then requires a
 * non-empty held stack and derives the stack to list from it. It builds a MarketOffer from the
 * player's UUID and name, that stack, the price and the stack's count, stores it with addOffer,
 * and then empties the main hand.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /sell &lt;price&gt; - list the item in your hand on the marketplace at a fixed price.
 * The whole stack is listed; other players can buy it via /buy &lt;id&gt; (see /market).
 */
public class CommandSell extends CommandBase {

    @Override public String func_71517_b() { return "sell"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/sell <price>"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cOnly players can sell."));
            return;
        }
        if (args.length < 1) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUsage: /sell <price>"));
            return;
        }
        EntityPlayer player = (EntityPlayer) sender;
        World world = player.func_130014_f_();

        long price;
        try {
            price = Long.parseLong(args[0]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cInvalid price."));
            return;
        }
        // Zero and negative prices are refused before the hand is looked at.
        if (price <= 0) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cPrice must be positive."));
            return;
        }

        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b()) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cHold the item you want to sell."));
            return;
        }
        // The stack returned here, not the held one, is stored in the offer, and its count is also
        // the offer's quantity, so a held stack of 16 is listed as 16x for one total price.
        ItemStack listed = held.func_77946_l();

        EconomyData data = EconomyData.get(world);
        EconomyData.MarketOffer offer = new EconomyData.MarketOffer(player.func_110124_au(),
                player.func_70005_c_(), listed, price, listed.func_190916_E());
        data.addOffer(offer);

        // The hand is cleared only after addOffer, so every early return above leaves the held
        // item in place.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        sender.func_145747_a(new TextComponentString("\u00c2\u00a7aListed \u00c2\u00a7f" + listed.func_190916_E() + "x "
                + listed.func_82833_r() + " \u00c2\u00a7afor " + EcoNames.fmt(price)
                + " \u00c2\u00a77(id " + offer.id + ")"));
    }
}
