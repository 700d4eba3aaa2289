/*
 * Drives the economy chat commands through TestHost as players would, and checks both the reply
 * lines and the balances and offers kept in EconomyData. The commands covered are /pay, /sell,
 * /buy, /wallet with /bal and /money, /rich, /eco, and /market with /shop. Each test makes its own
 * named players and seeds balances directly in EconomyData. It then runs commands with
 * TestHost.run, whose returned list holds the lines sent back to the player who issued them. The
 * private helpers read a balance, drop a player from the server's list to act as a logout, and put
 * a stack on sale from the main hand.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.data.EconomyData;

import java.util.List;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;

public class EconomyCommandTest {

    /**
     * Fetched from the test world on every call; the commands under test act on this same store,
     * so an assert right after a command sees its effect.
     */
    private static EconomyData eco() { return EconomyData.get(TestHost.world()); }

    @Test
    public void payMovesMoneyToOnlineAndNameCachedOfflinePlayersAndRefusesBadPayments() {
        EntityPlayerMP alice = TestHost.player("Alice", 0);
        EntityPlayerMP bob = TestHost.player("Bob", 0);
        EntityPlayerMP gone = TestHost.player("Gone", 0);
        // Gone is removed before any payment, so the /pay to it below has to resolve a player who
        // is no longer in the server's list.
        logOut(gone);
        // Only Alice is funded; Bob and Gone end with exactly what they are paid, so they start at
        // zero.
        eco().addBalance(alice.func_110124_au(), 500);

        // Index 0 of the returned list is the sender's confirmation, while the recipient's notice
        // is read from Bob's own chat.
        List<String> sent = TestHost.run(alice, "/pay " + bob.func_70005_c_() + " 200");
        assertEquals("Sent $200 to " + bob.func_70005_c_(), sent.get(0));
        assertEquals("Received $200 from " + alice.func_70005_c_(), TestHost.chat(bob).get(0));
        // the name cached at login finds an offline player, in any case
        assertEquals("Sent $60 to " + gone.func_70005_c_(), TestHost.run(alice, "/pay " + gone.func_70005_c_().toUpperCase() + " 60").get(0));

        // After paying 200 and 60, Alice has 500 − 200 − 60 = 240, so 241 is one over and must be
        // refused.
        assertEquals("Insufficient funds.", TestHost.run(alice, "/pay " + bob.func_70005_c_() + " 241").get(0));
        assertEquals("Unknown player: NoSuchPlayer", TestHost.run(alice, "/pay NoSuchPlayer 10").get(0));
        assertEquals("You can't pay yourself.", TestHost.run(alice, "/pay " + alice.func_70005_c_() + " 10").get(0));
        assertEquals("Amount must be positive.", TestHost.run(alice, "/pay " + bob.func_70005_c_() + " -5").get(0));
        // The four refused commands moved nothing: Alice keeps 240, Bob 200 and Gone 60.
        assertEquals(240, bal(alice));
        assertEquals(200, bal(bob));
        assertEquals(60, bal(gone));
    }

    @Test
    public void sellListsTheHeldStackAndBuyPaysTheSellerOnlyForAnotherPlayersOfferItCanPay() {
        EntityPlayerMP seller = TestHost.player("Seller", 0);
        EntityPlayerMP buyer = TestHost.player("Buyer", 0);
        // The helper returns the newest offer, so it is the one just listed by Seller at price 50.
        EconomyData.MarketOffer offer = sell(seller, new ItemStack(Items.field_151042_j, 16), 50);
        // Listing takes the whole held stack, so the hand is empty afterwards and the next /sell
        // finds nothing to list.
        assertTrue(seller.func_184614_ca().func_190926_b());
        assertEquals(seller.func_110124_au(), offer.sellerUUID);
        assertEquals(50, offer.price);
        assertEquals("Hold the item you want to sell.", TestHost.run(seller, "/sell 5").get(0));

        // With 500 the seller could afford the 50 offer, so the refusal below can only come from
        // the own-offer rule.
        eco().addBalance(seller.func_110124_au(), 500);
        assertEquals("You can't buy your own offer.", TestHost.run(seller, "/buy " + offer.id).get(0));
        assertEquals("Offer #987654321 is no longer available.", TestHost.run(seller, "/buy 987654321").get(0));
        assertEquals("Invalid offer id.", TestHost.run(seller, "/buy abc").get(0));
        // Buyer has no money yet. The two asserts after this check that the failed purchase moved
        // no money and left the offer listed.
        assertEquals("Insufficient funds.", TestHost.run(buyer, "/buy " + offer.id).get(0));
        assertEquals(500, bal(seller));
        assertTrue(eco().getOfferById(offer.id) != null);

        // 80 covers the price of 50. After the sale the buyer holds 80 − 50 = 30, the seller 500 +
        // 50 = 550, and the offer is gone.
        eco().addBalance(buyer.func_110124_au(), 80);
        assertEquals("Bought 16x " + offer.item.func_82833_r() + " for $50", TestHost.run(buyer, "/buy " + offer.id).get(0));
        assertEquals(16, TestHost.count(buyer, Items.field_151042_j));
        assertEquals(30, bal(buyer));
        assertEquals(550, bal(seller));
        assertTrue(eco().getOfferById(offer.id) == null);
    }

    private static long bal(EntityPlayerMP p) { return eco().getBalance(p.func_110124_au()); }

    /**
     * Removes the player from the list returned by the server, which these tests use as logging
     * out; later name lookups must then succeed without that entry.
     */
    private static void logOut(EntityPlayerMP p) { TestHost.server().func_184103_al().func_181057_v().remove(p); }

    /**
     * Puts the stack in the main hand, runs /sell with the price, and takes the last entry of
     * getOffers. This relies on new offers being appended at the end.
     */
    private static EconomyData.MarketOffer sell(EntityPlayerMP p, ItemStack stack, long price) {
        p.func_184611_a(EnumHand.MAIN_HAND, stack);
        TestHost.run(p, "/sell " + price);
        return eco().getOffers().get(eco().getOffers().size() - 1);
    }

    @Test
    public void walletShowsOwnAndNamedBalancesAndRejectsUnknownNames() {
        EntityPlayerMP ann = TestHost.player("Ann", 0);
        EntityPlayerMP ben = TestHost.player("Ben", 0);
        eco().addBalance(ann.func_110124_au(), 75);
        eco().addBalance(ben.func_110124_au(), 7);
        assertEquals(ann.func_70005_c_() + " balance: $75", TestHost.run(ann, "/wallet").get(0));
        assertEquals(ben.func_70005_c_() + " balance: $7", TestHost.run(ann, "/bal " + ben.func_70005_c_()).get(0));
        // After Ben is removed, /money still reports his stored balance by name.
        logOut(ben);
        assertEquals(ben.func_70005_c_() + " balance: $7", TestHost.run(ann, "/money " + ben.func_70005_c_()).get(0));
        assertEquals("Unknown player: NoSuchPlayer", TestHost.run(ann, "/wallet NoSuchPlayer").get(0));
    }

    @Test
    public void baltopListsTheRichestFirst() {
        EntityPlayerMP poor = TestHost.player("Poor", 0);
        EntityPlayerMP rich = TestHost.player("Rich", 0);
        EntityPlayerMP mid = TestHost.player("Mid", 0);
        // These values are above the int range, so the reply must keep them as longs and print
        // them with digit grouping. They are set out of order, so the listing order has to come
        // from sorting.
        eco().setBalance(poor.func_110124_au(), 7_000_000_000_001L);
        eco().setBalance(rich.func_110124_au(), 7_000_000_000_003L);
        eco().setBalance(mid.func_110124_au(), 7_000_000_000_002L);

        List<String> sent = TestHost.run(poor, "/rich");
        assertTrue(sent.get(0).contains("Top Balances"));
        // Each index stays −1 until its line is found; the search starts at 1 because index 0 is
        // the header.
        int r = -1, m = -1, p = -1;
        for (int i = 1; i < sent.size(); i++) {
            if (sent.get(i).contains(" " + rich.func_70005_c_() + " - $7,000,000,000,003")) r = i;
            if (sent.get(i).contains(" " + mid.func_70005_c_() + " - $7,000,000,000,002")) m = i;
            if (sent.get(i).contains(" " + poor.func_70005_c_() + " - $7,000,000,000,001")) p = i;
        }
        // The three lines must be adjacent and in descending balance order.
        assertTrue(r > 0 && m == r + 1 && p == m + 1);
        assertTrue(sent.get(r).startsWith(r + ". "));
    }

    @Test
    public void ecoGivesTakesAndSetsABalanceWithinItsBoundsOnlyAtItsPermissionLevel() {
        // Admin is created with 4 and Target with 0 as TestHost.player's second argument, and only
        // Admin's /eco calls change a balance.
        EntityPlayerMP admin = TestHost.player("Admin", 4);
        EntityPlayerMP target = TestHost.player("Target", 0);
        String name = target.func_70005_c_();
        // Target's own attempt is refused without moving money, so the balance is still 0.
        TestHost.run(target, "/eco give " + name + " 1000");
        assertEquals(0, bal(target));

        assertEquals("Gave $100 to " + name, TestHost.run(admin, "/eco give " + name + " 100").get(0));
        assertEquals(100, bal(target));
        TestHost.run(admin, "/eco set " + name + " 90");
        assertEquals(90, bal(target));
        // After the set to 90, taking 91 is more than Target holds and is refused; taking 40 then
        // leaves 90 − 40 = 50.
        assertEquals(name + " doesn't have that much.", TestHost.run(admin, "/eco take " + name + " 91").get(0));
        assertEquals("Took $40 from " + name, TestHost.run(admin, "/eco take " + name + " 40").get(0));
        assertEquals(50, bal(target));
        // A negative set ends at 0, not below it.
        TestHost.run(admin, "/eco set " + name + " -3");
        assertEquals(0, bal(target));
        assertEquals("Unknown action. Use give|take|set.", TestHost.run(admin, "/eco steal " + name + " 1").get(0));
        assertEquals("Unknown player: NoSuchPlayer", TestHost.run(admin, "/eco give NoSuchPlayer 1").get(0));
    }

    @Test
    public void marketPagesAndSearchesTheOffers() {
        EntityPlayerMP seller = TestHost.player("Pager", 0);
        // Nine plain single-item offers priced 100 to 108, followed by a stack of three whose
        // display name is set through the "display" NBT tag.
        for (int i = 0; i < 9; i++) sell(seller, new ItemStack(Items.field_151045_i), 100 + i);
        ItemStack named = new ItemStack(Items.field_151166_bC, 3);
        NBTTagCompound display = new NBTTagCompound();
        display.func_74778_a("Name", "Glowing ZORBLAX");
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("display", display);
        named.func_77982_d(tag);
        EconomyData.MarketOffer zorblax = sell(seller, named, 77);

        List<EconomyData.MarketOffer> all = eco().getOffers();
        // Pages hold 8 offers, so this is ceil(size / 8). With only these ten offers it is (10 +
        // 7) / 8 = 2. It is computed from getOffers because offers from other tests may also be
        // listed.
        int pages = (all.size() + 7) / 8;
        List<String> page2 = TestHost.run(seller, "/market 2");
        assertTrue(page2.get(0).contains("(page 2/" + pages + ")"));
        // Page 2 begins with the offer at index 8 in getOffers order.
        assertTrue(page2.get(1).startsWith("#" + all.get(8).id + " "));
        // A page has two lines besides its entries; with ten offers, page 2 shows min(8, 10 − 8) +
        // 2 = 4 lines.
        assertEquals(Math.min(8, all.size() - 8) + 2, page2.size());
        // A page number past the end is shown as the last page.
        assertTrue(TestHost.run(seller, "/shop 999").get(0).contains("(page " + pages + "/" + pages + ")"));

        // The search matches the custom display name regardless of case, and returns one entry
        // plus two other lines.
        List<String> found = TestHost.run(seller, "/market search zorblax");
        assertEquals(3, found.size());
        assertEquals("#" + zorblax.id + " 3x Glowing ZORBLAX - $77 (" + seller.func_70005_c_() + ")", found.get(1));
        assertEquals("No offers found.", TestHost.run(seller, "/market search nothing-sells-this").get(0));
        assertTrue(TestHost.run(seller, "/market search diamond").get(1).contains("x " + new ItemStack(Items.field_151045_i).func_82833_r() + " - $"));
    }

}
