/*
 * Exercises the mod's economy blocks end to end. A player joins the client and right-clicks the
 * block. The test then works the real screens: it shift-clicks items into container slots, types
 * into text fields reached by reflection and presses buttons through TestHost.press. It checks the
 * results in EconomyData balances and offers, inventories and chat. Each test uses its own block
 * position along x from 1000. Where earlier chat could interfere, a test reads TestHost.chat once
 * before an action, so the get(0) after it is that action's message. The last test checks item
 * values after server start and the ledger after a save.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.client.GuiLootboxOpen;
import com.valledor.chunkminer.data.EconomyData;
import com.valledor.chunkminer.data.ItemValueRegistry;
import com.valledor.chunkminer.gui.GuiATM;
import com.valledor.chunkminer.gui.GuiAutoSeller;
import com.valledor.chunkminer.gui.GuiAutoTrader;
import com.valledor.chunkminer.gui.GuiMarketplace;
import com.valledor.chunkminer.gui.GuiPlayerShop;
import com.valledor.chunkminer.gui.GuiPlayerShopBuy;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.lootbox.LootboxRewards;
import com.valledor.chunkminer.network.PacketBuyFromShop;
import com.valledor.chunkminer.tile.TileAutoSeller;
import com.valledor.chunkminer.tile.TileAutoTrader;
import com.valledor.chunkminer.tile.TilePlayerShop;

import java.util.List;
import java.util.Random;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class EconomyBlockTest {

    private static EconomyData eco() { return EconomyData.get(TestHost.world()); }

    /**
     * Balances are keyed by UUID. eco() fetches EconomyData afresh on every call, so after a
     * reload it returns the new instance.
     */
    private static long bal(EntityPlayerMP p) { return eco().getBalance(p.func_110124_au()); }

    /** A new player standing two blocks south of pos. */
    private static EntityPlayerMP near(String name, BlockPos pos) {
        EntityPlayerMP p = TestHost.player(name, 0);
        // The player stands 2.5 blocks south of the block's centre, at the block's own y.
        p.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 2.5D, 0.0F, 0.0F);
        return p;
    }

    /**
     * Used for blocks that need an item in hand. That item sits in hotbar slot 0, container slot
     * base + 27 as shiftClick notes.
     */
    private static GuiScreen open(EntityPlayerMP p, BlockPos pos, ItemStack held) {
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        return open(p, pos);
    }

    /** The player, as the client's player, right-clicks the block; returns the client's screen. */
    private static GuiScreen open(EntityPlayerMP p, BlockPos pos) {
        TestHost.joinClient(p);
        TestHost.rightClick(p, pos, EnumFacing.UP);
        return TestHost.screen();
    }

    /** Shift-clicks a slot of the player's open container (hotbar slot 0 is container slot base + 27). */
    private static void shiftClick(EntityPlayerMP p, int slot) {
        p.field_71070_bA.func_184996_a(slot, 0, ClickType.QUICK_MOVE, p);
    }

    /**
     * getDeclaredField sees fields declared on the object's own class, private ones too, but not
     * inherited ones. Reflection failures become IllegalStateException.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks into the screen's text field, clears it and types the text. */
    private static void type(String fieldName, String text) throws Exception {
        GuiScreen screen = TestHost.screen();
        GuiTextField f = (GuiTextField) field(screen, fieldName);
        // Clicks just inside the field's corner to focus it. Clearing relies on twenty backspaces,
        // so the field must hold at most twenty characters.
        screen.clickMouse(f.field_146209_f + 1, f.field_146210_g + 1, 0);
        screen.typeKey('\0', 207);
        for (int i = 0; i < 20; i++) screen.typeKey('\b', 14);
        for (char c : text.toCharArray()) screen.typeKey(c, 0);
    }

    @Test
    public void atmConvertsGoldEmeraldsAndDiamondsInItsSlot() throws Exception {
        BlockPos pos = new BlockPos(1000, 64, 0);
        EntityPlayerMP p = near("Atm", pos);
        TestHost.place(p, pos, ModBlocks.ATM, EnumFacing.NORTH);
        assertTrue(open(p, pos, new ItemStack(Items.field_151043_k, 5)) instanceof GuiATM);

        // The ATM has one slot, so hotbar slot 0 is container slot 28. Button 0 converts the slot:
        // 5 gold at 10 each makes 50.
        shiftClick(p, 28);
        TestHost.press(0);
        assertEquals(50, bal(p));
        // 2 emeralds add 100 and 3 diamonds add 300, and the diamonds leave the player.
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151166_bC, 2));
        shiftClick(p, 28);
        TestHost.press(0);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151045_i, 3));
        shiftClick(p, 28);
        TestHost.press(0);
        assertEquals(50 + 100 + 300, bal(p));
        assertEquals(0, TestHost.count(p, Items.field_151045_i));

        // Four field_151042_j convert to nothing: the balance stays at 450 and the player still
        // counts four.
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151042_j, 4));
        shiftClick(p, 28);
        TestHost.press(0);
        assertEquals(450, bal(p));
        assertEquals(4, TestHost.count(p, Items.field_151042_j));

        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151043_k, 3));
        shiftClick(p, 28);
        // Key code 1 closes the screen. The 3 gold left in the slot drop as an item entity within
        // a block of the player.
        TestHost.screen().typeKey('\0', 1);
        List<EntityItem> back = TestHost.world().func_72872_a(EntityItem.class, p.func_174813_aQ().func_186662_g(1.0D));
        assertEquals("closing gives back the slot", 3, back.get(0).func_92059_d().func_190916_E());
        assertEquals(Items.field_151043_k, back.get(0).func_92059_d().func_77973_b());
    }

    @Test
    public void marketplaceListsTheSellSlotAndAnotherPlayerBuysFromTheList() throws Exception {
        BlockPos pos = new BlockPos(1002, 64, 0);
        EntityPlayerMP seller = near("Stall", pos);
        EntityPlayerMP buyer = near("Shopper", pos);
        TestHost.place(seller, pos, ModBlocks.MARKETPLACE, EnumFacing.NORTH);

        assertTrue(open(seller, pos, new ItemStack(Items.field_151045_i, 7)) instanceof GuiMarketplace);
        // The 7 diamonds go into the sell slot, get a price of 640 and are listed with button 4.
        // The offer is last in the list and records the seller, the total price and the quantity.
        shiftClick(seller, 28);
        type("priceField", "640");
        TestHost.press(4);
        EconomyData.MarketOffer offer = eco().getOffers().get(eco().getOffers().size() - 1);
        assertEquals(seller.func_110124_au(), offer.sellerUUID);
        assertEquals(640, offer.price);
        assertEquals(7, offer.quantity);
        assertEquals(0, TestHost.count(seller, Items.field_151045_i));

        // The buyer, holding 1000, pays 640 and keeps 360. The seller receives 640 and the offer
        // is removed.
        eco().addBalance(buyer.func_110124_au(), 1000);
        GuiScreen screen = open(buyer, pos);
        select(screen, offer.id);
        TestHost.press(2);
        assertEquals(7, TestHost.count(buyer, Items.field_151045_i));
        assertEquals(360, bal(buyer));
        assertEquals(640, bal(seller));
        assertTrue(eco().getOfferById(offer.id) == null);
    }

    /** Scrolls the marketplace list to the offer and clicks its row. */
    private static void select(GuiScreen screen, long offerId) throws Exception {
        List<EconomyData.MarketOffer> shown = ((com.valledor.chunkminer.container.ContainerMarketplace)
                ((GuiMarketplace) screen).field_147002_h).getClientOffers();
        int index = -1;
        for (int i = 0; i < shown.size(); i++) if (shown.get(i).id == offerId) index = i;
        assertTrue(index >= 0);
        // Scrolling stops once the last four rows show. With 10 offers and index 8, scroll is
        // min(8, 6) = 6 presses of button 1, and the offer sits in row 2.
        int scroll = Math.min(index, Math.max(0, shown.size() - 4));
        for (int i = 0; i < scroll; i++) TestHost.press(1);
        // Rows are 12 pixels tall, starting 8, 16 inside a 176 by 166 screen centred in the
        // window, and the +1 lands inside the row.
        int x = (screen.field_146294_l - 176) / 2 + 8 + 1;
        int y = (screen.field_146295_m - 166) / 2 + 16 + (index - scroll) * 12 + 1;
        screen.clickMouse(x, y, 0);
    }

    @Test
    public void caseButtonSellsACrystalixCaseForAMillionOnlyToWhoCanPay() {
        BlockPos pos = new BlockPos(1004, 64, 0);
        EntityPlayerMP p = near("CaseBuyer", pos);
        TestHost.place(p, pos, ModBlocks.MARKETPLACE, EnumFacing.NORTH);
        // Button 3 costs 1,000,000. 1,500,000 buys one case and leaves 500,000. A second press is
        // refused with 'Insufficient funds!' and changes nothing.
        eco().addBalance(p.func_110124_au(), 1_500_000);
        open(p, pos);

        TestHost.press(3);
        assertEquals(500_000, bal(p));
        assertEquals(1, TestHost.count(p, ModItems.LOOTBOX));
        TestHost.chat(p);
        TestHost.press(3);
        assertEquals(500_000, bal(p));
        assertEquals(1, TestHost.count(p, ModItems.LOOTBOX));
        assertTrue(TestHost.chat(p).get(0).startsWith("Insufficient funds!"));
    }

    @Test
    public void openingACaseConsumesItAndShowsTheRolledRewardWithItsRarity() {
        EntityPlayerMP p = TestHost.player("Opener", 0);
        TestHost.joinClient(p);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.LOOTBOX, 2));
        // The expected reward is the first roll from a Random seeded like the player's.
        p.func_70681_au().setSeed(42L);
        int[] rarity = new int[1];
        ItemStack expected = LootboxRewards.roll(new Random(42L), rarity);

        Minecraft mc = Minecraft.func_71410_x();
        // Runs the held item's use on the client player and world, then on the server through
        // TestHost.use. Afterwards one of the two cases is left, the reward is in the inventory,
        // and GuiLootboxOpen shows the same rarity and an equal stack.
        mc.field_71439_g.func_184614_ca().func_77973_b().func_77659_a(mc.field_71441_e, mc.field_71439_g, EnumHand.MAIN_HAND);
        TestHost.use(p);

        assertEquals(1, TestHost.count(p, ModItems.LOOTBOX));
        assertEquals(expected.func_190916_E(), TestHost.count(p, expected.func_77973_b()));
        GuiScreen screen = TestHost.screen();
        assertTrue(screen instanceof GuiLootboxOpen);
        assertEquals(rarity[0], field(screen, "rarity"));
        assertTrue(ItemStack.func_77989_b(expected, (ItemStack) field(screen, "reward")));
    }

    @Test
    public void autoSellerSellsToTheSystemKeepingItsAmountThenListsInMarketMode() throws Exception {
        BlockPos pos = new BlockPos(1006, 64, 0);
        EntityPlayerMP owner = near("SellerOwner", pos);
        EntityPlayerMP other = near("SellerOther", pos);
        TestHost.place(owner, pos, ModBlocks.AUTO_SELLER, EnumFacing.NORTH);
        TileAutoSeller tile = (TileAutoSeller) TestHost.world().func_175625_s(pos);

        assertTrue(open(owner, pos) instanceof GuiAutoSeller);
        // Saves a keep amount of 3 with button 1. The buffer is reached through the top face.
        type("keepField", "3");
        TestHost.press(1);
        IItemHandler buffer = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
        buffer.insertItem(0, new ItemStack(Items.field_151043_k, 10), false);
        buffer.insertItem(1, new ItemStack(Blocks.field_150347_e, 5), false);
        // After 20 ticks, 7 of the 10 gold are sold at 10 each for 70, and 3 are kept. The
        // cobblestone, worth 0, is not sold.
        TestHost.tick(20);
        assertEquals(70, bal(owner));
        assertEquals(3, buffer.getStackInSlot(0).func_190916_E());
        assertEquals(5, buffer.getStackInSlot(1).func_190916_E());

        // A non-owner's save is refused in chat and the keep amount stays 3.
        open(other, pos);
        type("keepField", "0");
        TestHost.press(1);
        assertEquals("You don't own this Auto-Seller.", TestHost.chat(other).get(0));
        assertEquals(3, tile.getKeepAmount());

        open(owner, pos);
        // Button 0 switches to market mode with a price of 15 per item. After 20 ticks, stacks
        // above the keep of 3 are listed: 5 emeralds list 2 for 30 (2 × 15) and the 5 cobblestone
        // list 2. No money comes in.
        TestHost.press(0);
        type("priceField", "15");
        TestHost.press(1);
        buffer.insertItem(2, new ItemStack(Items.field_151166_bC, 5), false);
        TestHost.tick(20);
        EconomyData.MarketOffer cobble = eco().getOffers().get(eco().getOffers().size() - 2);
        EconomyData.MarketOffer emeralds = eco().getOffers().get(eco().getOffers().size() - 1);
        assertEquals(owner.func_110124_au(), emeralds.sellerUUID);
        assertEquals(2, emeralds.quantity);
        assertEquals(30, emeralds.price);
        assertEquals(2, cobble.quantity);
        assertEquals(3, buffer.getStackInSlot(2).func_190916_E());
        assertEquals(70, bal(owner));
    }

    @Test
    public void autoTraderBuysItsTargetUnderTheMaxPriceWithinTheBudgetButNeverItsOwnersOffers() throws Exception {
        BlockPos pos = new BlockPos(1008, 64, 0);
        EntityPlayerMP owner = near("TraderOwner", pos);
        EntityPlayerMP seller = near("TraderSeller", pos);
        TestHost.place(owner, pos, ModBlocks.AUTO_TRADER, EnumFacing.NORTH);
        TileAutoTrader tile = (TileAutoTrader) TestHost.world().func_175625_s(pos);
        eco().addBalance(owner.func_110124_au(), 1000);
        // Lists five pancake offers: the owner's own at 10, then the seller's at 60, two for 45,
        // one at 40 and one at 50.
        offer(owner, 1, 10);
        offer(seller, 1, 60);
        offer(seller, 2, 45);
        offer(seller, 1, 40);
        offer(seller, 1, 50);

        assertTrue(open(owner, pos, new ItemStack(ModItems.PANCAKE)) instanceof GuiAutoTrader);
        // The target is the held pancake, with a maximum price of 50 and a budget of 120, saved
        // with button 1 before 160 ticks run.
        type("maxPriceField", "50");
        type("budgetField", "120");
        TestHost.press(1);
        TestHost.tick(40 * 4);

        // 85 = 40 + 45 bought three pancakes. The owner's 10 is never taken, 60 is over the
        // maximum, and adding the 50 would exceed 120. The seller gains 85 and the owner keeps
        // 1000 − 85 = 915.
        assertEquals(915, bal(owner));
        assertEquals(85, bal(seller));
        assertEquals(85, tile.getBudgetSpent());
        IItemHandler buffer = tile.getBuffer();
        assertEquals(3, buffer.getStackInSlot(0).func_190916_E());
        assertEquals(ModItems.PANCAKE, buffer.getStackInSlot(0).func_77973_b());
    }

    private static void offer(EntityPlayerMP seller, int count, long price) {
        // Lists count pancakes for price through the /sell command, with them held in hand.
        seller.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.PANCAKE, count));
        TestHost.run(seller, "/sell " + price);
    }

    @Test
    public void playerShopSellsOneUnitAtTheOwnersPriceAndTellsTheBuyerEachRefusal() throws Exception {
        BlockPos pos = new BlockPos(1010, 64, 0);
        EntityPlayerMP owner = near("ShopOwner", pos);
        EntityPlayerMP buyer = near("ShopBuyer", pos);
        EntityPlayerMP full = near("FullPockets", pos);
        TestHost.place(owner, pos, ModBlocks.PLAYER_SHOP, EnumFacing.NORTH);

        assertTrue(open(owner, pos, new ItemStack(Items.field_151045_i, 2)) instanceof GuiPlayerShop);
        // Container slot 36 is hotbar slot 0 here, so the shop has 9 slots of its own. Both
        // diamonds go into stock.
        shiftClick(owner, 36);
        type("priceField", "25");
        TestHost.chat(owner);
        TestHost.press(0);
        assertEquals("Shop price set to $25", TestHost.chat(owner).get(0));
        assertEquals(0, TestHost.count(owner, Items.field_151045_i));

        // With 30 the buyer gets one diamond for 25, leaving 5, and the owner gains 25. The
        // remaining 5 cannot pay for the second diamond.
        eco().addBalance(buyer.func_110124_au(), 30);
        assertTrue(open(buyer, pos) instanceof GuiPlayerShopBuy);
        assertEquals("Bought " + new ItemStack(Items.field_151045_i).func_82833_r() + " for $25", buy(buyer));
        assertEquals(1, TestHost.count(buyer, Items.field_151045_i));
        assertEquals(5, bal(buyer));
        assertEquals(25, bal(owner));
        assertEquals("You can't afford that ($25).", buy(buyer));

        eco().addBalance(full.func_110124_au(), 100);
        open(full, pos);
        // With all 36 main slots holding full stacks, the purchase fails for space and no money is
        // taken.
        for (int i = 0; i < 36; i++) full.field_71071_by.func_70299_a(i, new ItemStack(Blocks.field_150347_e, 64));
        assertEquals("Your inventory is full.", buy(full));
        assertEquals(100, bal(full));

        // With 100 more the buyer takes the last diamond, and the next press reports out of stock.
        // Stock slot 0 must then be ItemStack.field_190927_a itself, compared by identity.
        eco().addBalance(buyer.func_110124_au(), 100);
        open(buyer, pos);
        buy(buyer);
        assertEquals("This shop is out of stock.", buy(buyer));
        assertEquals(2, TestHost.count(buyer, Items.field_151045_i));
        assertTrue(((TilePlayerShop) TestHost.world().func_175625_s(pos)).getStock().getStackInSlot(0) == ItemStack.field_190927_a);

        TestHost.joinClient(owner);
        // The buy packet is sent straight from the owner's client and refused. A shop made by
        // setting the block state directly reports that it isn't set up yet.
        ChunkMinerMod.NETWORK.sendToServer(new PacketBuyFromShop(pos.func_177986_g()));
        assertEquals("You can't buy from your own shop.", TestHost.chat(owner).get(0));
        BlockPos unowned = pos.func_177982_a(1, 0, 0);
        TestHost.world().func_175656_a(unowned, ModBlocks.PLAYER_SHOP.func_176223_P());
        ChunkMinerMod.NETWORK.sendToServer(new PacketBuyFromShop(unowned.func_177986_g()));
        assertEquals("This shop isn't set up yet.", TestHost.chat(owner).get(0));
    }

    private static String buy(EntityPlayerMP buyer) {
        // Drops earlier chat, presses the buy button and returns the first message that press
        // produced.
        TestHost.chat(buyer);
        TestHost.press(0);
        return TestHost.chat(buyer).get(0);
    }

    @Test
    public void itemValuesAreSetAtStartAndTheLedgerSurvivesASave() {
        // Once the server has started, item values are in place: gold 10, steel ingot 14,
        // field_150347_e 0.
        TestHost.server();
        assertEquals(10, ItemValueRegistry.getValue(new ItemStack(Items.field_151043_k)));
        assertEquals(14, ItemValueRegistry.getValue(new ItemStack(ModItems.STEEL_INGOT)));
        assertEquals(0, ItemValueRegistry.getValue(new ItemStack(Blocks.field_150347_e)));

        EntityPlayerMP p = TestHost.player("Saver", 0);
        eco().addBalance(p.func_110124_au(), 321);
        ItemStack stack = new ItemStack(Items.field_151045_i, 3);
        EconomyData.MarketOffer offer = new EconomyData.MarketOffer(p.func_110124_au(), p.func_70005_c_(), stack, 99, 3);
        eco().addOffer(offer);
        EconomyData before = eco();

        // After this save through the world's storage, eco() returns a different EconomyData
        // instance. It still holds the balance of 321, the name-to-UUID entry and the offer with
        // price 99, quantity 3 and an equal stack.
        TestHost.world().func_175693_T().func_75744_a();
        assertTrue(eco() != before);
        assertEquals(321, bal(p));
        assertEquals(p.func_110124_au(), eco().findByName(p.func_70005_c_()));
        EconomyData.MarketOffer loaded = eco().getOfferById(offer.id);
        assertEquals(99, loaded.price);
        assertEquals(3, loaded.quantity);
        assertTrue(ItemStack.func_77989_b(stack, loaded.item));
        // A new offer gets a larger id than the saved one, so ids keep rising across the reload.
        EconomyData.MarketOffer next = new EconomyData.MarketOffer(p.func_110124_au(), p.func_70005_c_(), stack, 1, 1);
        eco().addOffer(next);
        assertTrue(next.id > offer.id);
    }
}
