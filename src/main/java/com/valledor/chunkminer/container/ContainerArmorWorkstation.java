/*
 * An armor workstation screen with two single-item slots in a per-container InventoryBasic: slot 0
 * takes ItemVeiniteTechArmor and slot 1 takes ItemArmorUpgrade. The 36 player slots follow at
 * indexes 2-37. Nothing in the workstation inventory is kept by the tile; on close, the server
 * side gives any leftover stacks back to the player. Shift-clicking sends armor and upgrades to
 * their own slot and moves other items between the main inventory and the hotbar.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.item.ItemArmorUpgrade;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;
import com.valledor.chunkminer.tile.TileArmorWorkstation;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerArmorWorkstation extends Container {

    private final TileArmorWorkstation tile;
    private final IInventory workstationInv = new InventoryBasic("Armor Workstation", false, 2);

    public ContainerArmorWorkstation(InventoryPlayer playerInv, TileArmorWorkstation tile) {
        this.tile = tile;

        // Slot 0: Veinite armor input
        func_75146_a(new Slot(workstationInv, 0, 44, 35) {
            @Override public boolean func_75214_a(ItemStack s) { return s.func_77973_b() instanceof ItemVeiniteTechArmor; }
            // Returning 1 limits this slot to a single item, and the upgrade slot below does the
            // same.
            @Override public int func_75219_a() { return 1; }
        });

        // Slot 1: Upgrade input
        func_75146_a(new Slot(workstationInv, 1, 116, 35) {
            @Override public boolean func_75214_a(ItemStack s) { return s.func_77973_b() instanceof ItemArmorUpgrade; }
            @Override public int func_75219_a() { return 1; }
        });

        // Player inventory
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));

        // Hotbar
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    public TileArmorWorkstation getTile() { return tile; }
    public IInventory getWorkstationInv() { return workstationInv; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The screen closes once the player falls outside range 64 of the tile's position.
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // Leftovers are handed out only when field_72995_K is false; empty slots are skipped.
        if (!player.field_70170_p.field_72995_K) {
            for (int i = 0; i < workstationInv.func_70302_i_(); i++) {
                ItemStack remaining = workstationInv.func_70304_b(i);
                if (!remaining.func_190926_b()) player.func_71019_a(remaining, false);
            }
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();
            // Indexes 0 and 1 are workstation slots, and their items merge back into player slots
            // 2-37, starting from the hotbar end.
            if (index < 2) {
                if (!func_75135_a(stackInSlot, 2, 38, true)) return ItemStack.field_190927_a;
            } else {
                // The instanceof test also routes subclasses of either item class. Armor goes only
                // to slot 0 and upgrades only to slot 1; any other item falls through to the
                // main-inventory/hotbar swap.
                if (stackInSlot.func_77973_b() instanceof ItemVeiniteTechArmor) {
                    if (!func_75135_a(stackInSlot, 0, 1, false)) return ItemStack.field_190927_a;
                } else if (stackInSlot.func_77973_b() instanceof ItemArmorUpgrade) {
                    if (!func_75135_a(stackInSlot, 1, 2, false)) return ItemStack.field_190927_a;
                } else if (index < 29) {
                    if (!func_75135_a(stackInSlot, 29, 38, false)) return ItemStack.field_190927_a;
                } else {
                    if (!func_75135_a(stackInSlot, 2, 29, false)) return ItemStack.field_190927_a;
                }
            }
            // An emptied source slot is cleared, and a partly moved stack only marks the slot as
            // changed.
            if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
