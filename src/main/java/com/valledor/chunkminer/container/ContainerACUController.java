/*
 * Server-side container for the ACU controller's screen, holding only the player's 36 inventory
 * slots. Each tick func_75142_b reads stored energy and the active and formed flags from the tile.
 * It sends to every listener only the values that changed since the last tick. Energy goes as two
 * 16-bit halves on ids 0 and 1, and func_75137_b stores the incoming ids on the client. The GUI
 * then reads the values back through the getClient methods.
 */
package com.valledor.chunkminer.container;

import com.valledor.chunkminer.tile.TileACUController;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerACUController extends Container {

    private final TileACUController tile;

    /**
     * The -1 start values can never match a 16-bit half or a 0/1 flag, so the first sync always
     * sends all four values.
     */
    private int lastEnergyLow  = -1;
    private int lastEnergyHigh = -1;
    private int lastActive     = -1;
    private int lastFormed     = -1;
    private int clientEnergyLow, clientEnergyHigh, clientActive, clientFormed;

    public ContainerACUController(InventoryPlayer playerInv, TileACUController tile) {
        this.tile = tile;
        // Container slots 0-26 map to player inventory indices 9-35 (main grid) and slots 27-35 to
        // indices 0-8 (hotbar).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public TileACUController getTile() { return tile; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int energy = tile.getStoredEnergy();
        // The window-property packet carries only 16 bits, so energy is split. For example, 500000
        // becomes low 41248 and high 7.
        int eLow  = energy & 0xFFFF;
        int eHigh = (energy >> 16) & 0xFFFF;
        int active = tile.isActive() ? 1 : 0;
        int formed = tile.isFormed() ? 1 : 0;

        for (IContainerListener listener : field_75149_d) {
            if (lastEnergyLow  != eLow)  listener.func_71112_a(this, 0, eLow);
            if (lastEnergyHigh != eHigh) listener.func_71112_a(this, 1, eHigh);
            if (lastActive     != active) listener.func_71112_a(this, 2, active);
            if (lastFormed     != formed) listener.func_71112_a(this, 3, formed);
        }
        // The last values are updated after the loop so every listener is compared against the
        // same previous tick.
        lastEnergyLow  = eLow;
        lastEnergyHigh = eHigh;
        lastActive     = active;
        lastFormed     = formed;
    }

    @Override
    public void func_75137_b(int id, int data) {
        switch (id) {
            // A half above 32767 arrives sign-extended (41248 comes in as -24288), and masking
            // with 0xFFFF restores the unsigned value.
            case 0: clientEnergyLow  = data & 0xFFFF; break;
            case 1: clientEnergyHigh = data & 0xFFFF; break;
            case 2: clientActive     = data;          break;
            case 3: clientFormed     = data;          break;
        }
    }

    /**
     * 7 << 16 | 41248 gives back 500000.
     */
    public int getClientEnergy()    { return clientEnergyLow | (clientEnergyHigh << 16); }
    public int getClientMaxEnergy() { return 500_000; }
    public boolean isClientActive() { return clientActive != 0; }
    public boolean isClientFormed() { return clientFormed != 0; }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The check uses squared distance, so 64.0 allows the player to stay within 8 blocks of
        // the controller.
        return player.func_174818_b(tile.func_174877_v()) <= 64.0;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stackInSlot = slot.func_75211_c();
            result = stackInSlot.func_77946_l();
            // Shift-click moves a main-grid stack to the hotbar and back. An empty return when
            // nothing moved stops the caller's repeat loop.
            if (index < 27) {
                if (!func_75135_a(stackInSlot, 27, 36, false)) return ItemStack.field_190927_a;
            } else {
                if (!func_75135_a(stackInSlot, 0, 27, false)) return ItemStack.field_190927_a;
            }
            if (stackInSlot.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }
}
