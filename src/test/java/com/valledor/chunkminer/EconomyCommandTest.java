package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.data.EconomyData;

import java.util.List;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class EconomyCommandTest {

    private static EconomyData eco() { return EconomyData.get(TestHost.world()); }

    @Test
    public void payMovesMoneyAndRefusesMoreThanTheBalance() {
        EntityPlayerMP admin = TestHost.player("Admin", 4);
        EntityPlayerMP alice = TestHost.player("Alice", 0);
        EntityPlayerMP bob = TestHost.player("Bob", 0);
        TestHost.run(admin, "/eco give " + alice.func_70005_c_() + " 500");

        List<String> sent = TestHost.run(alice, "/pay " + bob.func_70005_c_() + " 200");
        assertEquals("Sent $200 to " + bob.func_70005_c_(), sent.get(0));
        assertEquals("Received $200 from " + alice.func_70005_c_(), TestHost.chat(bob).get(0));
        assertEquals(300, eco().getBalance(alice.func_110124_au()));
        assertEquals(200, eco().getBalance(bob.func_110124_au()));

        assertEquals("Insufficient funds.", TestHost.run(alice, "/pay " + bob.func_70005_c_() + " 301").get(0));
        assertEquals(300, eco().getBalance(alice.func_110124_au()));
        assertEquals(200, eco().getBalance(bob.func_110124_au()));
    }

    @Test
    public void sellListsTheHeldStackAndBuyPaysTheSellerOnlyWhenTheBuyerCanPay() {
        EntityPlayerMP seller = TestHost.player("Seller", 0);
        EntityPlayerMP buyer = TestHost.player("Buyer", 0);
        seller.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151042_j, 16));

        TestHost.run(seller, "/sell 50");
        assertTrue(seller.func_184614_ca().func_190926_b());
        EconomyData.MarketOffer offer = eco().getOffers().get(eco().getOffers().size() - 1);
        assertEquals(seller.func_110124_au(), offer.sellerUUID);
        assertEquals(50, offer.price);

        assertEquals("Insufficient funds.", TestHost.run(buyer, "/buy " + offer.id).get(0));
        assertTrue(eco().getOfferById(offer.id) != null);

        eco().addBalance(buyer.func_110124_au(), 80);
        TestHost.run(buyer, "/buy " + offer.id);
        assertEquals(16, TestHost.count(buyer, Items.field_151042_j));
        assertEquals(30, eco().getBalance(buyer.func_110124_au()));
        assertEquals(50, eco().getBalance(seller.func_110124_au()));
        assertTrue(eco().getOfferById(offer.id) == null);
    }

    @Test
    public void ecoNeedsItsPermissionLevel() {
        EntityPlayerMP plain = TestHost.player("Plain", 0);
        List<String> sent = TestHost.run(plain, "/eco give " + plain.func_70005_c_() + " 1000");
        assertEquals("You do not have permission to use this command", sent.get(0));
        assertEquals(0, eco().getBalance(plain.func_110124_au()));
    }
}
