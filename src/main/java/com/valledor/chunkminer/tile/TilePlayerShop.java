/*
 * Player-run shop block. It saves an owner, a unit price and a nine-slot stock with the tile, and
 * resends them to clients whenever any of them changes. buy runs on the server: it checks owner,
 * stock, funds and room, then moves one item to the buyer and the price from the buyer's
 * EconomyData balance to the owner's. Each sale takes one unit from the first non-empty slot,
 * which getSaleItem previews.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.data.EconomyData;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Player shop: the owner stocks items and sets one price per unit;
 * other players buy one unit at a time, paying the owner.
 */
public class TilePlayerShop extends TileEntity {
    /**
     * buy checks NO_OWNER, OWN_SHOP, OUT_OF_STOCK, INSUFFICIENT_FUNDS and NO_ROOM in that order;
     * only OK changes balances or stock.
     */
    public enum BuyResult { OK, OUT_OF_STOCK, OWN_SHOP, INSUFFICIENT_FUNDS, NO_ROOM, NO_OWNER }

    private UUID owner;
    private String ownerName = "";
    private long price = 0;

    /**
     * Any stock change marks the tile dirty and sends a block update, so clients see the new sale
     * item.
     */
    private final ItemStackHandler stock = new ItemStackHandler(9) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
            syncToClient();
        }
    };

    public void setOwner(UUID ownerUUID, String name) {
        owner = ownerUUID;
        ownerName = name;
        func_70296_d();
        syncToClient();
    }

    public void setPrice(long price) {
        // Negative prices are stored as 0; for example, -5 becomes 0.
        this.price = Math.max(0L, price);
        func_70296_d();
        syncToClient();
    }

    /** Sells one unit of the first stocked item to the buyer. */
    public BuyResult buy(EntityPlayerMP buyer) {
        if (owner == null) return BuyResult.NO_OWNER;
        // The owner cannot buy from their own shop. The check compares UUIDs, not names.
        if (owner.equals(buyer.func_110124_au())) return BuyResult.OWN_SHOP;
        int slot = firstStockedSlot();
        if (slot < 0) return BuyResult.OUT_OF_STOCK;
        EconomyData data = EconomyData.get(field_145850_b);
        // A balance equal to the price is enough: a balance of 10 buys at a price of 10.
        if (data.getBalance(buyer.func_110124_au()) < price) return BuyResult.INSUFFICIENT_FUNDS;
        // The item comes from a simulated extract, so a full inventory leaves stock and balances
        // untouched. A copy is handed over because the inventory insert may shrink the stack it is
        // given.
        if (!buyer.field_71071_by.func_70441_a(stock.extractItem(slot, 1, true).func_77946_l())) return BuyResult.NO_ROOM;
        // Balances change only after the item is in the buyer's inventory, and the real extract
        // then removes the unit from the same slot.
        data.deductBalance(buyer.func_110124_au(), price);
        data.addBalance(owner, price);
        stock.extractItem(slot, 1, false);
        return BuyResult.OK;
    }

    private int firstStockedSlot() {
        for (int i = 0; i < stock.getSlots(); i++) {
            if (!stock.getStackInSlot(i).func_190926_b()) return i;
        }
        return -1;
    }

    /** One unit of the item the next buy sells, or EMPTY when out of stock. */
    public ItemStack getSaleItem() {
        int slot = firstStockedSlot();
        if (slot < 0) return ItemStack.field_190927_a;
        // Copied before the count is set so the stock stack stays unchanged; a slot of 32 items
        // gives a preview of 1.
        ItemStack unit = stock.getStackInSlot(slot).func_77946_l();
        unit.func_190920_e(1);
        return unit;
    }

    public UUID getOwner() { return owner; }
    public String getOwnerName() { return ownerName; }
    public long getPrice() { return price; }
    public IItemHandler getStock() { return stock; }

    private void syncToClient() {
        // Skipped while no world is set and on the client. On the server, the block update makes
        // the game send the update packet built below.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74772_a("price", price);
        nbt.func_74778_a("ownerName", ownerName);
        if (owner != null) {
            nbt.func_74772_a("ownerM", owner.getMostSignificantBits());
            nbt.func_74772_a("ownerL", owner.getLeastSignificantBits());
        }
        nbt.func_74782_a("stock", stock.serializeNBT());
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        price = nbt.func_74763_f("price");
        ownerName = nbt.func_74779_i("ownerName");
        // The owner is read only when the UUID halves are present. Otherwise the field keeps its
        // current value.
        if (nbt.func_74764_b("ownerM")) owner = new UUID(nbt.func_74763_f("ownerM"), nbt.func_74763_f("ownerL"));
        stock.deserializeNBT(nbt.func_74775_l("stock"));
    }

    /**
     * The update tag is the full save, so clients receive the price, owner and all stock, and
     * onDataPacket reads it back through the normal load.
     */
    @Override public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    @Override public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }
    @Override public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
