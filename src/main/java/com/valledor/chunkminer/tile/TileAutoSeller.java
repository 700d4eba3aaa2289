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
 * Auto-seller.
 * <p>
 * Once it has an owner it runs on its own:
 * <ul>
 *   <li>every {@link #INTERVAL} ticks it gathers items from its internal
 *       {@link #buffer} AND from any adjacent inventories, keeps at least
 *       {@link #keepAmount} of each stack, and sells the rest, at most
 *       {@link #MAX_PER_CYCLE} items per cycle;</li>
 *   <li>two modes:
 *       <ul>
 *         <li>{@link #MODE_SYSTEM}: sell to the server for the item's flat registry value,
 *             credited straight to the owner's balance; items without a value are skipped;</li>
 *         <li>{@link #MODE_MARKET}: list on the player market at {@link #marketPrice} per item
 *             so other players can buy.</li>
 *       </ul></li>
 *   <li>both modes simply extract whatever is available and move on, so a half-full or
 *       empty feeder just sells less.</li>
 * </ul>
 * The optional {@link #filter} restricts selling to that one item; an empty filter
 * means "sell everything worth selling".
 */
public class TileAutoSeller extends TileEntity implements ITickable {
    public static final int MODE_SYSTEM = 0; // instant flat-value sale to the server
    public static final int MODE_MARKET = 1; // list on the player market at a custom price

    private static final int INTERVAL = 20;   // cycle every 1s
    private static final int MAX_PER_CYCLE = 64; // at most this many items sold per cycle

    private UUID owner;
    private String ownerName = "";

    private int mode = MODE_SYSTEM;
    private net.minecraft.item.ItemStack filter = net.minecraft.item.ItemStack.field_190927_a; // EMPTY=all
    private long marketPrice = 1;   // custom listing price, per item, in MODE_MARKET
    private int keepAmount = 0;     // always leave at least this many of each stack behind
    private int tick = 0;

    /** Internal buffer; also exposed on every side as the item capability. */
    private final net.minecraftforge.items.ItemStackHandler buffer =
            new net.minecraftforge.items.ItemStackHandler(9) {
                @Override
                protected void onContentsChanged(int slot) {
                    func_70296_d();
                }
            };

    /**
     * Only the first call takes effect. Once an owner is set, later calls are ignored even if they
     * carry a different UUID.
     */
    public void setOwner(UUID ownerUUID, String name) {
        if (owner == null) { // first touch claims it; never changes afterwards
            owner = ownerUUID;
            ownerName = name;
            func_70296_d();
        }
    }

    public void configure(int mode, long marketPrice, int keepAmount,
                          int filterAction, net.minecraft.item.ItemStack held,
                          UUID setter, String setterName) {
        // Any mode value other than MODE_MARKET falls back to MODE_SYSTEM, so the tick only ever
        // sees one of the two modes.
        this.mode = (mode == MODE_MARKET ? MODE_MARKET : MODE_SYSTEM);
        // Negative inputs clamp to 0. A market price of 0 is stored, but then market mode skips
        // every slot.
        this.marketPrice = Math.max(0, marketPrice);
        this.keepAmount = Math.max(0, keepAmount);
        // filterAction 1 stores the held item as a single-count template and 2 clears the filter.
        // Any other value keeps the current filter.
        if (filterAction == 1 && held != null && !held.func_190926_b()) {
            this.filter = held.func_77946_l();
            this.filter.func_190920_e(1);
        } else if (filterAction == 2) {
            this.filter = net.minecraft.item.ItemStack.field_190927_a;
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
        if (field_145850_b == null || field_145850_b.field_72995_K || owner == null) return; // unconfigured: no owner yet
        // The counter only advances once an owner is set. With INTERVAL at 20, a sale pass runs on
        // every 20th tick.
        if (++tick < INTERVAL) return;
        tick = 0;
        // The budget counts items across all sources together, so a full buffer can use up a whole
        // cycle before any neighbour is touched.
        int budget = MAX_PER_CYCLE;

        // Gather from our own buffer FIRST, then from any adjacent inventories.
        List<net.minecraftforge.items.IItemHandler> sources = new ArrayList<>();
        sources.add(buffer);
        sources.addAll(adjacentHandlers());

        for (net.minecraftforge.items.IItemHandler src : sources) {
            for (int i = 0; i < src.getSlots() && budget > 0; i++) {
                net.minecraft.item.ItemStack inSlot = src.getStackInSlot(i);
                if (inSlot.func_190926_b()) continue;

                // Optional type filter: only sell the chosen item.
                if (!filter.func_190926_b() && !net.minecraft.item.ItemStack.func_179545_c(filter, inSlot)) continue;

                // The keep threshold applies per slot, not per item type. A slot of 40 with
                // keepAmount 16 offers 24, while two slots of 10 with keepAmount 16 offer nothing.
                int available = inSlot.func_190916_E() - keepAmount;
                if (available <= 0) continue; // already at/below the keep threshold

                // For example, 24 available with 10 budget left asks for 10.
                int want = Math.min(available, budget);
                // The simulated pull shows what the handler would actually release before anything
                // leaves it, so skipped items stay in place.
                net.minecraft.item.ItemStack sim = src.extractItem(i, want, true);
                if (sim.func_190926_b()) continue;

                if (mode == MODE_SYSTEM) {
                    // Instant flat-value sale to the server. Skip worthless items entirely.
                    long unit = com.valledor.chunkminer.data.ItemValueRegistry.getValue(sim);
                    if (unit <= 0) continue;
                    // The real pull asks for the simulated count, but the handler may still return
                    // fewer. Credit and budget therefore use the count actually taken.
                    net.minecraft.item.ItemStack taken = src.extractItem(i, sim.func_190916_E(), false);
                    if (taken.func_190926_b()) continue;
                    // Credit is the unit value times the count taken, e.g. 5 per item x 24 items =
                    // 120.
                    com.valledor.chunkminer.data.EconomyData.get(field_145850_b).addBalance(owner, unit * taken.func_190916_E());
                    budget -= taken.func_190916_E();
                } else {
                    // Market listing at the custom price.
                    if (marketPrice <= 0) continue;
                    net.minecraft.item.ItemStack taken = src.extractItem(i, sim.func_190916_E(), false);
                    if (taken.func_190926_b()) continue;
                    // The offer carries the total, marketPrice times the count taken (3 x 10 =
                    // 30), along with that count.
                    com.valledor.chunkminer.data.EconomyData.MarketOffer offer =
                            new com.valledor.chunkminer.data.EconomyData.MarketOffer(owner, ownerName,
                                    taken.func_77946_l(), marketPrice * taken.func_190916_E(),
                                    taken.func_190916_E());
                    com.valledor.chunkminer.data.EconomyData.get(field_145850_b).addOffer(offer);
                    budget -= taken.func_190916_E();
                }
            }
            // Once the budget is spent, this stops the scan over the remaining sources as well as
            // the current one.
            if (budget <= 0) break;
        }
    }

    /** Item inventories on any face. */
    private List<net.minecraftforge.items.IItemHandler> adjacentHandlers() {
        List<net.minecraftforge.items.IItemHandler> list = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values()) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(f));
            if (te instanceof TileAutoSeller) continue; // never eat from another seller
            if (te != null && te.hasCapability(net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d())) {
                net.minecraftforge.items.IItemHandler h = te.getCapability(
                        net.minecraftforge.items.CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d());
                if (h != null) list.add(h);
            }
        }
        return list;
    }

    public int getMode() { return mode; }
    public long getMarketPrice() { return marketPrice; }
    public int getKeepAmount() { return keepAmount; }
    public net.minecraft.item.ItemStack getFilter() { return filter; }
    public UUID getOwner() { return owner; }
    public String getOwnerName() { return ownerName; }
    /** Gives access to the internal buffer. */
    public net.minecraftforge.items.IItemHandler getBuffer() { return buffer; }

    // Every side exposes the internal buffer as the item capability.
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
        nbt.func_74768_a("mode", mode);
        nbt.func_74772_a("price", marketPrice);
        nbt.func_74768_a("keep", keepAmount);
        nbt.func_74778_a("ownerName", ownerName);
        if (owner != null) {
            nbt.func_74772_a("ownerM", owner.getMostSignificantBits());
            nbt.func_74772_a("ownerL", owner.getLeastSignificantBits());
        }
        if (!filter.func_190926_b()) nbt.func_74782_a("filter", filter.func_77955_b(new NBTTagCompound()));
        nbt.func_74782_a("buffer", buffer.serializeNBT());
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        mode = nbt.func_74762_e("mode");
        marketPrice = nbt.func_74763_f("price");
        keepAmount = nbt.func_74762_e("keep");
        ownerName = nbt.func_74779_i("ownerName");
        // The owner is only replaced when owner bits are present, so a tag without them leaves the
        // current owner in place.
        if (nbt.func_74764_b("ownerM")) owner = new UUID(nbt.func_74763_f("ownerM"), nbt.func_74763_f("ownerL"));
        // A missing filter tag reads back as empty, which matches the save side leaving empty
        // filters out.
        filter = nbt.func_74764_b("filter")
                ? new net.minecraft.item.ItemStack(nbt.func_74775_l("filter")) : net.minecraft.item.ItemStack.field_190927_a;
        if (nbt.func_74764_b("buffer")) buffer.deserializeNBT(nbt.func_74775_l("buffer"));
    }

    /**
     * The sync tag is the full save tag, so clients receive the owner, settings and buffer
     * contents.
     */
    @Override public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    @Override public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() {
        return new net.minecraft.network.play.server.SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }
    @Override public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {
        // Client updates go through the same load path as a saved world.
        func_145839_a(pkt.func_148857_g());
    }
}
