/*
 * Lays out a grower input port screen: six seed slots and one bonemeal slot backed by the tile's
 * item handler, followed by the player's 36 slots. Shift-clicking moves stacks from the seven tile
 * slots into the player inventory. Player stacks are routed into the seed or bonemeal slots by
 * type, and anything else moves between the main rows and the hotbar. No values are synced.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileGrowerInputPort;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Container for the Grower Input Port GUI.
 * Shows 6 seed slots + bonemeal slot + player inventory.
 */
public class ContainerGrowerInput extends Container {

    private final TileGrowerInputPort tile;

    /**
     * The resulting indices are 0-5 for seeds, 6 for bonemeal, 7-33 for the main rows and 34-42
     * for the hotbar. The handler must hold at least seven slots.
     */
    public ContainerGrowerInput(InventoryPlayer playerInv, TileGrowerInputPort tile) {
        this.tile = tile;

        // Seed slots in 2 rows
        // Row 1: slots 0-2, Row 2: slots 3-5, Bonemeal: slot 6
        for (int i = 0; i < 6; i++) {
            // Three slots per row: seed slot 4 sits at row 1, column 1, drawn at x 44, y 38.
            int row = i / 3;
            int col = i % 3;
            this.func_75146_a(new SlotItemHandler(tile.getInventory(), i,
                26 + col * 18, 20 + row * 18));
        }

        // Bonemeal slot (separate from seeds, on the right)
        this.func_75146_a(new SlotItemHandler(tile.getInventory(), 6, 98, 29));

        // Player inventory (3 rows)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar
        for (int col = 0; col < 9; ++col) {
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // Returns a copy of the clicked stack taken before the move, or the empty stack when a
        // required merge moves nothing.
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();

            // Slots 0-6 are input (7 slots), 7-42 are player inventory (36 slots)
            if (index < 7) {
                // From input slots to player inventory
                if (!func_75135_a(stackInSlot, 7, 43, true)) {
                    // Nothing from the tile slot fit anywhere in indices 7-42, which are searched
                    // from the hotbar end.
                    return ItemStack.field_190927_a;
                }
            } else {
                // From player inventory to input slots
                // Try seeds first (slots 0-5)
                if (TileGrowerController.isSeed(stackInSlot)) {
                    // A seed that fits none of slots 0-5 stays where it is. It never falls through
                    // to the moves between player slots.
                    if (!func_75135_a(stackInSlot, 0, 6, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
                // Try bonemeal (slot 6)
                else if (isBonemeal(stackInSlot)) {
                    // A bonemeal stack likewise tries only slot 6 and stays put if that is full.
                    if (!func_75135_a(stackInSlot, 6, 7, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
                // Move within player inventory
                else if (index < 34) {
                    // Other items move from the main rows (7-33) to the hotbar (34-42), and from
                    // the hotbar back to the main rows.
                    if (!func_75135_a(stackInSlot, 34, 43, false)) {
                        return ItemStack.field_190927_a;
                    }
                } else {
                    if (!func_75135_a(stackInSlot, 7, 34, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
            }

            // An emptied slot is cleared. Otherwise the slot is flagged so its reduced count is
            // noticed.
            if (stackInSlot.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }

        return result;
    }

    private boolean isBonemeal(ItemStack stack) {
        // Matches only non-empty stacks of Items.field_151100_aR whose func_77960_j() is 15. Any
        // other func_77960_j() value of that item is handled as an ordinary item.
        return !stack.func_190926_b() && stack.func_77973_b() == Items.field_151100_aR && stack.func_77960_j() == 15;
    }
}
