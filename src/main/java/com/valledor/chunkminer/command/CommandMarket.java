/*
 * Shows the world's marketplace offers a page at a time, optionally filtered by a case-insensitive
 * substring of each item's displayed text. The arguments choose between a search term and a page
 * number. Offers from EconomyData are filtered into a new list, and the page is clamped to that
 * list's range before its slice is printed with each offer's id, quantity, item text, price and
 * seller.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /market [page] | /market search &lt;text&gt; - browse player listings. Buy with /buy &lt;id&gt;.
 */
public class CommandMarket extends CommandBase {

    private static final int PER_PAGE = 8;

    @Override public String func_71517_b() { return "market"; }
    @Override public List<String> func_71514_a() { return Arrays.asList("market", "shop"); }
    @Override public String func_71518_a(ICommandSender sender) { return "/market [page] | /market search <text>"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        World world = sender.func_130014_f_();
        EconomyData data = EconomyData.get(world);
        String search = null;
        int page = 1;

        // Search needs both words, so "/market search" alone falls through to the page branch,
        // where "search" fails to parse and the page stays 1 with no filter.
        if (args.length >= 2 && args[0].equalsIgnoreCase("search")) {
            search = args[1].toLowerCase();
        } else if (args.length >= 1) {
            // Numbers below 1 become 1, and text that is not a number leaves the page at 1.
            try { page = Math.max(1, Integer.parseInt(args[0])); } catch (NumberFormatException ignored) {}
        }

        // Filter
        List<EconomyData.MarketOffer> list = new ArrayList<>();
        for (EconomyData.MarketOffer o : data.getOffers()) {
            if (search != null && !o.item.func_82833_r().toLowerCase().contains(search)) continue;
            list.add(o);
        }
        if (list.isEmpty()) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a77No offers found."));
            return;
        }

        // Ceiling division: 17 offers give (17 + 7) / 8 = 3 pages. Asking for page 5 is clamped to
        // 3, so start is 16 and end is 17, and one offer is shown.
        int pages = (list.size() + PER_PAGE - 1) / PER_PAGE;
        page = Math.min(page, pages);
        int start = (page - 1) * PER_PAGE;
        int end = Math.min(start + PER_PAGE, list.size());

        sender.func_145747_a(new TextComponentString("\u00c2\u00a76\u00c2\u00a7l\u00e2\u20ac\u201d Marketplace \u00c2\u00a77(page " + page + "/" + pages + ") \u00c2\u00a76\u00c2\u00a7l\u00e2\u20ac\u201d"));
        for (int i = start; i < end; i++) {
            EconomyData.MarketOffer o = list.get(i);
            sender.func_145747_a(new TextComponentString("\u00c2\u00a77#" + o.id + " \u00c2\u00a7f" + o.quantity + "x "
                    + o.item.func_82833_r() + " \u00c2\u00a77- \u00c2\u00a7a" + EcoNames.fmt(o.price)
                    + " \u00c2\u00a78(" + o.sellerName + ")"));
        }
        sender.func_145747_a(new TextComponentString("\u00c2\u00a77Buy with \u00c2\u00a7f/buy <#>"));
    }
}
