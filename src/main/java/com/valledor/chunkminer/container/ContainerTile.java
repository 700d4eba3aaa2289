package com.valledor.chunkminer.container;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/**
 * Base of the containers opened on a tile: the reach check, the player inventory below the tile's own
 * slots, shift-click between the two and the sync of the values the screen shows.
 */
public abstract class ContainerTile<T extends TileEntity> extends Container {

    protected final T tile;
    private final int inputs;
    private int machineSlots;

    // Synced values: each is sent in parts[v] ids (1: as is, more: 16-bit parts, low first)
    private int[] parts = new int[0];
    protected int[] sent = new int[0];
    protected int[] client = new int[0];

    /** @param inputs the first slots a shift-click from the player inventory fills */
    protected ContainerTile(T tile, int inputs) {
        this.tile = tile;
        this.inputs = inputs;
    }

    public T getTile() { return tile; }

    /** Player inventory (3 rows) at x,y and the hotbar below; the slots added before are the machine's. */
    protected void addPlayerSlots(InventoryPlayer playerInv, int x, int y) {
        machineSlots = this.field_75151_b.size();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.func_75146_a(new Slot(playerInv, col + row * 9 + 9, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++)
            this.func_75146_a(new Slot(playerInv, col, x + col * 18, y + 58));
    }

    /** Declares the synced values by the ids each takes; {@link #syncValues} gives them in this order. */
    protected void sync(int... parts) {
        this.parts = parts;
        int ids = 0;
        for (int p : parts) ids += p;
        sent = new int[ids];
        client = new int[ids];
        Arrays.fill(sent, -1);
    }

    protected long[] syncValues() { return new long[0]; }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        long[] values = syncValues();
        int[] now = new int[sent.length];
        for (int v = 0, id = 0; v < parts.length; v++)
            for (int p = 0; p < parts[v]; p++, id++)
                now[id] = parts[v] == 1 ? (int) values[v] : (int) ((values[v] >> (16 * p)) & 0xFFFF);

        for (IContainerListener l : this.field_75149_d)
            for (int id = 0; id < now.length; id++)
                if (sent[id] != now[id]) l.func_71112_a(this, id, now[id]);
        sent = now;
    }

    @Override
    public void func_75137_b(int id, int data) {
        if (id >= 0 && id < client.length) client[id] = data;
    }

    /** Synced value v as the client last received it. */
    protected long clientValue(int v) {
        int id = 0;
        for (int i = 0; i < v; i++) id += parts[i];
        if (parts[v] == 1) return client[id];
        long value = 0;
        for (int p = 0; p < parts[v]; p++) value |= (long) (client[id + p] & 0xFFFF) << (16 * p);
        return value;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return player.func_174818_b(tile.func_174877_v()) <= 64;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();
            if (!transfer(index, stack)) return ItemStack.field_190927_a;
            if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
            else slot.func_75218_e();
        }
        return result;
    }

    /**
     * Shift-click of the stack in slot index: from the machine to the player inventory; from the player
     * into the inputs, else between inventory and hotbar. False when nothing may move.
     */
    protected boolean transfer(int index, ItemStack stack) {
        int hotbar = machineSlots + 27, end = machineSlots + 36;
        if (index < machineSlots) return this.func_75135_a(stack, machineSlots, end, true);
        if (this.func_75135_a(stack, 0, inputs, false)) return true;
        return index < hotbar ? this.func_75135_a(stack, hotbar, end, false)
                : this.func_75135_a(stack, machineSlots, hotbar, false);
    }
}
