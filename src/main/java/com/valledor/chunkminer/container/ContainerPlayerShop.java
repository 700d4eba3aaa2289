package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TilePlayerShop;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Player Shop owner GUI.
 * Shows the 9 stock slots + player inventory; the price is read from the tile.
 */
public class ContainerPlayerShop extends ContainerTile<TilePlayerShop> {

    public ContainerPlayerShop(InventoryPlayer playerInv, TilePlayerShop tile) {
        super(tile, 9);

        // Stock slots
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotItemHandler(tile.getStock(), i, 8 + i * 18, 53));
        }

        addPlayerSlots(playerInv, 8, 84);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return !tile.func_145837_r() && super.func_75145_c(player);
    }

    // Slots 0-8 are stock, 9-44 are player inventory: stock never moves within the player inventory
    @Override
    protected boolean transfer(int index, ItemStack stack) {
        return index < 9 ? super.transfer(index, stack) : func_75135_a(stack, 0, 9, false);
    }
}
