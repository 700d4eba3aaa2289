/*
 * Keeps one server-wide economy record of player balances, a UUID-to-name table and a list of
 * market offers, stored as NBT through WorldSavedData. get fetches or creates the shared instance
 * in the overworld's storage. The mutators change the collections and then call func_76185_a. The
 * two overrides turn the three collections into tag lists and back. Each offer carries a long id
 * taken from nextOfferId, and loading raises that counter above every saved id, so a reload never
 * hands out an id that is already in use.
 */
package com.valledor.chunkminer.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class EconomyData extends WorldSavedData {
    private static final String DATA_NAME = "chunkminer_economy";

    private final Map<UUID, Long> balances = new HashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    private final List<MarketOffer> offers = new ArrayList<>();
    /**
     * Next id for an offer whose id is still 0; it starts at 1 so that 0 can mean unassigned.
     */
    private long nextOfferId = 1;

    public EconomyData() { super(DATA_NAME); }
    public EconomyData(String name) { super(name); }

    /**
     * Always attaches to the OVERWORLD, regardless of which dimension calls this,
     * so every dimension shares one economy.
     */
    public static EconomyData get(World world) {
        World overworld = world.func_73046_m().func_71218_a(0);
        MapStorage storage = overworld.func_175693_T();
        // A null result means nothing is stored under DATA_NAME yet, which is the first-run case
        // created below.
        EconomyData data = (EconomyData) storage.func_75742_a(EconomyData.class, DATA_NAME);
        if (data == null) {
            data = new EconomyData();
            storage.func_75745_a(DATA_NAME, data);
            data.func_76185_a(); // ensure a record exists on disk from the very first tick
        }
        return data;
    }

    // Offer ids are the row's STABLE identity: addressing a row by id (not index)
    // keeps a buy/cancel on the intended offer even if the list changed meanwhile.

    public long getBalance(UUID playerUUID) { return balances.getOrDefault(playerUUID, 0L); }

    /**
     * An unknown player counts as 0, and the sum is stored as given, so a negative amount
     * subtracts without any floor.
     */
    public void addBalance(UUID playerUUID, long amount) {
        balances.put(playerUUID, getBalance(playerUUID) + amount);
        func_76185_a();
    }

    /**
     * Fails without changing anything when funds are short: with a balance of 30, an amount of 50
     * returns false, while an amount of 30 leaves 0 and returns true.
     */
    public boolean deductBalance(UUID playerUUID, long amount) {
        long current = getBalance(playerUUID);
        if (current < amount) return false;
        balances.put(playerUUID, current - amount);
        func_76185_a();
        return true;
    }

    public void setBalance(UUID playerUUID, long amount) {
        // Negative amounts are clamped, so setBalance(id, -5) stores 0.
        balances.put(playerUUID, Math.max(0, amount));
        func_76185_a();
    }

    /**
     * Sorts a copy of the entries by balance, highest first, and returns a view of at most n of
     * them; an n above the player count returns them all.
     */
    public List<Map.Entry<UUID, Long>> topBalances(int n) {
        List<Map.Entry<UUID, Long>> list = new ArrayList<>(balances.entrySet());
        list.sort(Comparator.comparingLong((Map.Entry<UUID, Long> e) -> e.getValue()).reversed());
        return list.subList(0, Math.min(n, list.size()));
    }

    public void putName(UUID uuid, String name) {
        if (uuid == null || name == null) return;
        // Only a changed name marks the record, so setting the same name again writes nothing.
        if (!name.equals(names.get(uuid))) {
            names.put(uuid, name);
            func_76185_a();
        }
    }

    public String getName(UUID uuid) { return names.getOrDefault(uuid, null); }

    /** Case-insensitive lookup of a known player by name. */
    public UUID findByName(String name) {
        // Returns the first match in HashMap order, so which of two case-insensitively equal names
        // wins is unspecified; a null name matches nothing and gives null.
        for (Map.Entry<UUID, String> e : names.entrySet()) {
            if (e.getValue() != null && e.getValue().equalsIgnoreCase(name)) return e.getKey();
        }
        return null;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<MarketOffer> getOffers() { return offers; }

    public MarketOffer getOffer(int index) {
        if (index < 0 || index >= offers.size()) return null;
        return offers.get(index);
    }

    public MarketOffer getOfferById(long id) {
        for (MarketOffer o : offers) if (o.id == id) return o;
        return null;
    }

    public void addOffer(MarketOffer offer) {
        // Only offers still at id 0 draw a new id; an offer that already has an id keeps it.
        if (offer.id == 0) offer.id = nextOfferId++;
        offers.add(offer);
        func_76185_a();
    }

    /**
     * Removing by index shifts every later offer down by one, so an index read before another
     * removal may now name a different row.
     */
    public boolean removeOffer(int index) {
        if (index < 0 || index >= offers.size()) return false;
        offers.remove(index);
        func_76185_a();
        return true;
    }

    /**
     * Removes the first offer with that id; when none matches, it returns false and marks nothing.
     */
    public boolean removeOfferById(long id) {
        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).id == id) {
                offers.remove(i);
                func_76185_a();
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Each collection is cleared before reading, so a reload replaces the state rather than
        // merging into it.
        balances.clear();
        NBTTagList balList = nbt.func_150295_c("balances", 10);
        for (int i = 0; i < balList.func_74745_c(); i++) {
            NBTTagCompound entry = balList.func_150305_b(i);
            // A UUID is rebuilt from two longs, the most significant half first, the same order
            // the writer below uses.
            UUID uuid = new UUID(entry.func_74763_f("uuidMost"), entry.func_74763_f("uuidLeast"));
            balances.put(uuid, entry.func_74763_f("balance"));
        }

        names.clear();
        NBTTagList nameList = nbt.func_150295_c("names", 10);
        for (int i = 0; i < nameList.func_74745_c(); i++) {
            NBTTagCompound entry = nameList.func_150305_b(i);
            names.put(new UUID(entry.func_74763_f("uuidMost"), entry.func_74763_f("uuidLeast")),
                    entry.func_74779_i("name"));
        }

        // Offers saved without an id get one assigned below.
        nextOfferId = nbt.func_74764_b("nextOfferId") ? nbt.func_74763_f("nextOfferId") : 1;
        offers.clear();
        boolean assignedLegacy = false;
        long maxId = 0;
        NBTTagList offerList = nbt.func_150295_c("offers", 10);
        for (int i = 0; i < offerList.func_74745_c(); i++) {
            NBTTagCompound entry = offerList.func_150305_b(i);
            MarketOffer offer = new MarketOffer();
            // A missing id tag reads as 0, which leaves the offer to be numbered once every saved
            // id is known.
            offer.id = entry.func_74764_b("id") ? entry.func_74763_f("id") : 0;
            offer.sellerUUID = new UUID(entry.func_74763_f("sellerMost"), entry.func_74763_f("sellerLeast"));
            offer.sellerName = entry.func_74779_i("sellerName");
            offer.item = new ItemStack(entry.func_74775_l("item"));
            offer.price = entry.func_74763_f("price");
            offer.quantity = entry.func_74762_e("quantity");
            offers.add(offer);
            maxId = Math.max(maxId, offer.id);
        }
        // Ids are never reused: with no saved counter and offers with ids 0, 5, 0, maxId is 5, so
        // the two id-less offers get 6 and 7 and the counter ends at 8.
        nextOfferId = Math.max(nextOfferId, maxId + 1);
        for (MarketOffer o : offers) {
            if (o.id == 0) {
                o.id = nextOfferId++;
                assignedLegacy = true;
            }
        }
        // Marks the record only when ids were assigned, so they are written back and stay the same
        // on the next load.
        if (assignedLegacy) func_76185_a();
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        // Writes the same keys the loader reads; the order of entries follows HashMap iteration
        // and carries no meaning.
        NBTTagList balList = new NBTTagList();
        for (Map.Entry<UUID, Long> entry : balances.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74772_a("uuidMost", entry.getKey().getMostSignificantBits());
            tag.func_74772_a("uuidLeast", entry.getKey().getLeastSignificantBits());
            tag.func_74772_a("balance", entry.getValue());
            balList.func_74742_a(tag);
        }
        compound.func_74782_a("balances", balList);

        NBTTagList nameList = new NBTTagList();
        for (Map.Entry<UUID, String> entry : names.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74772_a("uuidMost", entry.getKey().getMostSignificantBits());
            tag.func_74772_a("uuidLeast", entry.getKey().getLeastSignificantBits());
            tag.func_74778_a("name", entry.getValue());
            nameList.func_74742_a(tag);
        }
        compound.func_74782_a("names", nameList);

        // The counter is saved so that ids of removed offers stay retired after a reload.
        compound.func_74772_a("nextOfferId", nextOfferId);
        NBTTagList offerList = new NBTTagList();
        for (MarketOffer offer : offers) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74772_a("id", offer.id);
            tag.func_74772_a("sellerMost", offer.sellerUUID.getMostSignificantBits());
            tag.func_74772_a("sellerLeast", offer.sellerUUID.getLeastSignificantBits());
            tag.func_74778_a("sellerName", offer.sellerName);
            // The stack is nested as its own compound, and the loader rebuilds it with the
            // ItemStack compound constructor.
            tag.func_74782_a("item", offer.item.func_77955_b(new NBTTagCompound()));
            tag.func_74772_a("price", offer.price);
            tag.func_74768_a("quantity", offer.quantity);
            offerList.func_74742_a(tag);
        }
        compound.func_74782_a("offers", offerList);
        return compound;
    }

    /**
     * A plain mutable offer row. Its id stays 0 until addOffer or loading assigns one, and the
     * five-argument constructor leaves it at 0.
     */
    public static class MarketOffer {
        public long id;
        public UUID sellerUUID;
        public String sellerName;
        public ItemStack item;
        public long price;
        public int quantity;

        public MarketOffer() {}

        public MarketOffer(UUID sellerUUID, String sellerName, ItemStack item, long price, int quantity) {
            this.sellerUUID = sellerUUID;
            this.sellerName = sellerName;
            this.item = item;
            this.price = price;
            this.quantity = quantity;
        }
    }
}
