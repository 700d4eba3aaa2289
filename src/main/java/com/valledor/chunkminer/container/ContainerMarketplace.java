package com.valledor.chunkminer.container;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.data.EconomyData;
import com.valledor.chunkminer.network.PacketMarketplaceSync;
import com.valledor.chunkminer.tile.TileMarketplace;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerMarketplace extends Container {

    private final TileMarketplace tile;

    private final IInventory sellSlot = new InventoryBasic("Marketplace Sell", false, 1);

    private List<EconomyData.MarketOffer> clientOffers = new ArrayList<>();

    public ContainerMarketplace(InventoryPlayer playerInv, TileMarketplace tile) {
        this.tile = tile;

        func_75146_a(new Slot(sellSlot, 0, 152, 35));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public IInventory getSellSlot() {
        return sellSlot;
    }

    public void sendOffersToClient(EntityPlayerMP player) {
        ChunkMinerMod.NETWORK.sendTo(new PacketMarketplaceSync(EconomyData.get(player.field_70170_p).getOffers()), player);
    }

    public void setClientOffers(List<EconomyData.MarketOffer> offers) {
        this.clientOffers = offers;
    }

    public List<EconomyData.MarketOffer> getClientOffers() {
        return clientOffers;
    }

    // The player becomes a listener once the container is open: send the offer list then
    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        if (listener instanceof EntityPlayerMP) {
            sendOffersToClient((EntityPlayerMP) listener);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        if (!player.field_70170_p.field_72995_K) {
            ItemStack remaining = sellSlot.func_70304_b(0);
            if (!remaining.func_190926_b()) {
                player.func_71019_a(remaining, false);
            }
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            if (index == 0) {
                if (!func_75135_a(stackInSlot, 1, 37, true)) return ItemStack.field_190927_a;
            } else {
                if (!func_75135_a(stackInSlot, 0, 1, false)) return ItemStack.field_190927_a;
            }

            if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
