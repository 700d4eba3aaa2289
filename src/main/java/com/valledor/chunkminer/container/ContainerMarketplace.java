/*
 * Container for the marketplace, with one sell slot backed by its own one-slot inventory instead
 * of the tile, plus the player inventory. When a server player joins as a listener, the offer list
 * from EconomyData is sent in a PacketMarketplaceSync, and the client keeps its copy in
 * clientOffers. When the container closes, whatever is left in the sell slot goes back to the
 * player.
 */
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
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerMarketplace extends ContainerTile<TileMarketplace> {

    /**
     * This inventory lives only as long as the container, so its content is returned in the close
     * handler.
     */
    private final IInventory sellSlot = new InventoryBasic("Marketplace Sell", false, 1);

    /**
     * Stays empty until setClientOffers receives the synced list.
     */
    private List<EconomyData.MarketOffer> clientOffers = new ArrayList<>();

    public ContainerMarketplace(InventoryPlayer playerInv, TileMarketplace tile) {
        super(tile, 1);

        func_75146_a(new Slot(sellSlot, 0, 152, 35));
        addPlayerSlots(playerInv, 8, 84);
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
        // Only server players get the packet; other listeners are left alone.
        if (listener instanceof EntityPlayerMP) {
            sendOffersToClient((EntityPlayerMP) listener);
        }
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // Runs only when the world's remote flag is unset, so the stack is returned on one side
        // only.
        if (!player.field_70170_p.field_72995_K) {
            ItemStack remaining = sellSlot.func_70304_b(0);
            if (!remaining.func_190926_b()) {
                player.func_71019_a(remaining, false);
            }
        }
    }

    // The sell slot only: a stack never moves within the player inventory
    @Override
    protected boolean transfer(int index, ItemStack stack) {
        // Index 0 uses the base transfer back to the player. Any other index tries to move into
        // slot 0 alone.
        return index == 0 ? super.transfer(index, stack) : func_75135_a(stack, 0, 1, false);
    }
}
