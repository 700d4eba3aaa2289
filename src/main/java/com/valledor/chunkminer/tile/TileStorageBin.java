/*
 * Keeps one item type as a one-count template plus a separate integer count, so a bin can hold far
 * more than a stack. insertItem and extractItem change the count, then call onContentsChanged.
 * That call marks the tile for saving and, on the server, asks for this block to be resent to
 * clients. The same tag layout serves saving, the client's initial data and update packets, and
 * the loading method reads all of them back.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Storage bin: holds a large count of one item type.
 * MK1 holds 4,096 items (64 stacks); each higher tier holds 8 times more.
 */
public class TileStorageBin extends TileEntity {

    private static final int BASE_CAPACITY = 4096;

    private int tier = 1;
    private ItemStack storedItem = ItemStack.field_190927_a; // one unit of the stored item
    private int storedCount = 0;

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getMaxStorage() {
        // Each tier above 1 shifts 4,096 left by three bits, so tier 3 gives 4096 << 6 = 262,144.
        // Values stay positive only for tiers 1 to 7, where tier 7 gives 2^30.
        return BASE_CAPACITY << (3 * (tier - 1));
    }

    /** Stores as much of the stack as fits; returns the count stored (the caller shrinks the stack). */
    public int insertItem(ItemStack stack) {
        // A non-empty bin refuses any stack whose item or tag data differ from the template's. An
        // empty bin takes any item.
        if (!isEmpty() && !(ItemStack.func_179545_c(storedItem, stack) && ItemStack.func_77970_a(storedItem, stack))) return 0;
        // The amount is capped by the room left. With 4,090 stored out of 4,096, a 64-item stack
        // inserts min(64, 6) = 6.
        int inserted = Math.min(stack.func_190916_E(), getMaxStorage() - storedCount);
        // If the bin is full or the offered stack is empty, the method returns 0 without changing
        // anything.
        if (inserted <= 0) return 0;
        if (isEmpty()) {
            // The stack is copied and its copy cut to one, so later changes to the caller's stack
            // cannot alter the template.
            storedItem = stack.func_77946_l();
            storedItem.func_190920_e(1);
        }
        storedCount += inserted;
        onContentsChanged();
        return inserted;
    }

    /** Takes up to amount items, at most one stack. */
    public ItemStack extractItem(int amount) {
        // The amount is capped by the request, the stored count and the item's maximum stack size.
        // With 100 stored of a 16-stack item, asking for 64 gives 16.
        int taken = Math.min(Math.min(amount, storedCount), storedItem.func_77976_d());
        if (taken <= 0) return ItemStack.field_190927_a;
        ItemStack out = storedItem.func_77946_l();
        out.func_190920_e(taken);
        storedCount -= taken;
        // Resetting the template when the count reaches zero lets the bin accept a different item
        // next.
        if (storedCount == 0) storedItem = ItemStack.field_190927_a;
        onContentsChanged();
        return out;
    }

    public boolean isEmpty() {
        return storedCount <= 0;
    }

    public ItemStack getStoredItem() {
        return storedItem;
    }

    public int getStoredCount() {
        return storedCount;
    }

    private void onContentsChanged() {
        func_70296_d();
        // The world is null before the tile is placed or loaded. The old and new states passed are
        // the same, so the call only asks for the block to be resent to clients.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("tier", tier);
        compound.func_74768_a("count", storedCount);
        // An empty bin writes no item key, and reading a tag without that key restores the empty
        // stack.
        if (!storedItem.func_190926_b()) compound.func_74782_a("item", storedItem.func_77955_b(new NBTTagCompound()));
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        tier = compound.func_74762_e("tier");
        storedCount = compound.func_74762_e("count");
        storedItem = compound.func_74764_b("item") ? new ItemStack(compound.func_74775_l("item")) : ItemStack.field_190927_a;
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full save tag. onDataPacket feeds it to the same reader used when
        // loading from disk.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
