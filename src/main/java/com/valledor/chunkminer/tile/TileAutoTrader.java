package com.valledor.chunkminer.tile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

/**
 * Auto-trader.
 * <p>
 * The buy-side counterpart of the Auto-Seller: it shops the player market on
 * its own, paying out of its owner's balance, and puts whatever it bought into an
 * adjacent inventory, or its internal buffer if none has room.
 *
 * <p>The machine holds no money itself; every buy goes through
 * {@link com.valledor.chunkminer.data.EconomyTransactions#buy}.</p>
 *
 * <p><b>Shopping rules:</b></p>
 * <ul>
 *   <li>buy the configured TARGET item whenever a listing is priced at or below
 *       the machine's MAX-PRICE and the owner can afford it;</li>
 *   <li>never buy its own owner's listings; the first qualifying listing that fits
 *       is bought;</li>
 *   <li>a BUDGET cap (&gt; 0) stops further purchases once that much has been
 *       spent through this machine; 0 = spend freely as long as the balance allows.</li>
 * </ul>
 * <p>After configuration it trades unattended every {@link #INTERVAL} ticks (2 seconds).</p>
 */
public class TileAutoTrader extends TileEntity implements ITickable {
    private static final int INTERVAL = 40; // cycle every 2s

    private UUID owner;
    private String ownerName = "";

    /** What to buy. EMPTY target = the machine is off. */
    private net.minecraft.item.ItemStack target = net.minecraft.item.ItemStack.field_190927_a;
    private long maxPrice = 0;   // highest listing price it will pay; 0 = off
    private long budgetCap = 0;  // total spend allowed through this machine; 0 = unlimited
    private long budgetSpent = 0;
    private int tick = 0;

    /** Purchased items that don't fit into adjacent inventories land here. */
    private final net.minecraftforge.items.ItemStackHandler buffer =
            new net.minecraftforge.items.ItemStackHandler(9) {
                @Override
                protected void onContentsChanged(int slot) { func_70296_d(); }
            };

    public void setOwner(UUID ownerUUID, String name) {
        if (owner == null) {
            owner = ownerUUID;
            ownerName = name;
            func_70296_d();
        }
    }

    /**
     * Negative inputs clamp to 0. A maxPrice of 0 or an empty target leaves the machine idle on
     * every tick.
     */
    public void configure(long maxPrice, long budgetCap, int targetAction,
                          net.minecraft.item.ItemStack held,
                          UUID setter, String setterName) {
        this.maxPrice = Math.max(0, maxPrice);
        this.budgetCap = Math.max(0, budgetCap);
        // targetAction 1 stores the held item as a single-count template. 2 clears the target and
        // resets the spend tally. Any other value keeps the target, and switching target with
        // action 1 keeps the tally.
        if (targetAction == 1 && held != null && !held.func_190926_b()) {
            this.target = held.func_77946_l();
            this.target.func_190920_e(1);
        } else if (targetAction == 2) {
            this.target = net.minecraft.item.ItemStack.field_190927_a;
            this.budgetSpent = 0; // clearing the target resets the spend tally
        }
        if (owner == null) { // claim by whoever configures it first if not yet claimed
            owner = setter;
            ownerName = setterName;
        }
        func_70296_d();
        if (field_145850_b != null) field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K || owner == null) return;
        // Idle machines return before the counter moves, so the first pass after configuring comes
        // a full INTERVAL later.
        if (target.func_190926_b() || maxPrice <= 0) return; // unconfigured -> sits idle
        if (++tick < INTERVAL) return;
        tick = 0;
        // This check sits after the counter reset, so an exhausted machine still waits a full
        // interval between checks.
        if (budgetCap > 0 && budgetSpent >= budgetCap) return; // budget exhausted

        com.valledor.chunkminer.data.EconomyData data = com.valledor.chunkminer.data.EconomyData.get(field_145850_b);
        // The balance is read once per cycle. This is enough because at most one purchase is made
        // per cycle.
        long balance = data.getBalance(owner);

        // Walk the listings and take the first one that qualifies and fits.
        long buyId = -1;
        for (com.valledor.chunkminer.data.EconomyData.MarketOffer offer : data.getOffers()) {
            // The offer's price field is compared as stored; it is not divided by the offer's
            // quantity.
            if (offer.price > maxPrice) continue;             // no deals above our bid ceiling
            if (offer.sellerUUID.equals(owner)) continue;     // never buy the owner's own listings
            if (!net.minecraft.item.ItemStack.func_179545_c(target, offer.item)) continue;
            if (offer.price > balance) continue;              // owner can't afford this one
            // Example: with a cap of 100 and 70 spent, a 40 offer is skipped and a 30 offer is
            // allowed. The 30 offer brings spending to exactly 100, so the budget check above
            // stops later cycles.
            if (budgetCap > 0 && budgetSpent + offer.price > budgetCap) continue; // would blow the budget
            // Dry-run the delivery: make sure the whole stack will fit
            // somewhere before committing any money.
            net.minecraft.item.ItemStack bought = offer.item.func_77946_l();
            // The dry-run uses the listing's quantity, not the count on the item template.
            bought.func_190920_e(offer.quantity);
            if (deliver(bought, true).func_190926_b()) { // empty leftover = fully fits -> safe to buy
                buyId = offer.id;
                break; // first qualifying offer wins
            }
        }
        // If nothing matched or nothing fits, nothing is charged this cycle.
        if (buyId < 0) return;

        // The transaction can still refuse. Items are delivered and the tally raised only when it
        // reports OK.
        com.valledor.chunkminer.data.EconomyTransactions.Result r =
                com.valledor.chunkminer.data.EconomyTransactions.buy(field_145850_b, owner, buyId);
        if (r.status == com.valledor.chunkminer.data.EconomyTransactions.Status.OK) {
            deliver(r.item, false); // the dry-run checked that this fits
            // The tally uses the price reported by the transaction, not the price seen during the
            // scan.
            budgetSpent += r.price;
            func_70296_d();
        }
    }

    /**
     * Push a bought stack into adjacent inventories first, then into the internal
     * buffer. Non-destructive dry-run when {@code simulate} is true - returns whatever
     * does NOT fit.
     *
     * @param stack    what was just bought (full quantity)
     * @param simulate true = test-only, no items actually move
     * @return the leftover that no inventory could take (empty = everything fit)
     */
    private net.minecraft.item.ItemStack deliver(net.minecraft.item.ItemStack stack, boolean simulate) {
        // Adjacent handlers are filled in facing order and the buffer last. Filling stops as soon
        // as nothing remains.
        net.minecraft.item.ItemStack remaining = stack.func_77946_l();
        for (net.minecraftforge.items.IItemHandler h : adjacentHandlers()) {
            remaining = net.minecraftforge.items.ItemHandlerHelper.insertItemStacked(h, remaining, simulate);
            if (remaining.func_190926_b()) return remaining;
        }
        remaining = net.minecraftforge.items.ItemHandlerHelper.insertItemStacked(buffer, remaining, simulate);
        return remaining;
    }

    /** Item inventories on any face. */
    private List<net.minecraftforge.items.IItemHandler> adjacentHandlers() {
        List<net.minecraftforge.items.IItemHandler> list = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values()) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(f));
            if (te instanceof TileAutoTrader) continue; // never feed another trader's buffer
            if (te != null && te.hasCapability(net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d())) {
                net.minecraftforge.items.IItemHandler h = te.getCapability(
                        net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d());
                if (h != null) list.add(h);
            }
        }
        return list;
    }

    public net.minecraftforge.items.IItemHandler getBuffer() { return buffer; }
    public net.minecraft.item.ItemStack getTarget() { return target; }
    public long getMaxPrice() { return maxPrice; }
    public long getBudgetCap() { return budgetCap; }
    public long getBudgetSpent() { return budgetSpent; }
    public UUID getOwner() { return owner; }
    public String getOwnerName() { return ownerName; }

    // Every side exposes the internal item buffer, so bought goods can be collected.
    @Override
    public boolean hasCapability(@Nonnull net.minecraftforge.common.capabilities.Capability<?> cap, @Nullable EnumFacing facing) {
        // This answers true for every facing, including null, and every facing gets the same
        // buffer.
        if (cap == net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(cap, facing);
    }
    @Override
    @Nullable
    public <T> T getCapability(@Nonnull net.minecraftforge.common.capabilities.Capability<T> cap, @Nullable EnumFacing facing) {
        if (cap == net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(buffer);
        }
        return super.getCapability(cap, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74772_a("maxPrice", maxPrice);
        nbt.func_74772_a("budgetCap", budgetCap);
        nbt.func_74772_a("budgetSpent", budgetSpent);
        nbt.func_74778_a("ownerName", ownerName);
        if (owner != null) {
            nbt.func_74772_a("ownerM", owner.getMostSignificantBits());
            nbt.func_74772_a("ownerL", owner.getLeastSignificantBits());
        }
        if (!target.func_190926_b()) nbt.func_74782_a("target", target.func_77955_b(new NBTTagCompound()));
        nbt.func_74782_a("buffer", buffer.serializeNBT());
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        maxPrice = nbt.func_74763_f("maxPrice");
        budgetCap = nbt.func_74763_f("budgetCap");
        // The spend tally is saved, so reloading the world does not reset the budget cap.
        budgetSpent = nbt.func_74763_f("budgetSpent");
        ownerName = nbt.func_74779_i("ownerName");
        // The owner is only replaced when owner bits are present, so a tag without them leaves the
        // current owner in place.
        if (nbt.func_74764_b("ownerM")) owner = new UUID(nbt.func_74763_f("ownerM"), nbt.func_74763_f("ownerL"));
        target = nbt.func_74764_b("target")
                ? new net.minecraft.item.ItemStack(nbt.func_74775_l("target")) : net.minecraft.item.ItemStack.field_190927_a;
        if (nbt.func_74764_b("buffer")) buffer.deserializeNBT(nbt.func_74775_l("buffer"));
    }

    /**
     * The sync tag is the full save tag, so clients receive the owner, settings, tally and buffer
     * contents.
     */
    @Override public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    @Override public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() {
        return new net.minecraft.network.play.server.SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }
    @Override public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
