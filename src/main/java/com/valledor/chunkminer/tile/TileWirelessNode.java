/*
 * Moves items wirelessly between inventories next to nodes that share a channel key. Send-mode
 * nodes act every eighth server tick: they take up to 16 items from the inventories beside them
 * and put them into inventories beside every receive-mode node registered under the same key in
 * WirelessNetworkManager. Each node records the key it registered under, so it can unregister
 * under that old key after its channel, password or owner changes. The password is saved to disk
 * but blanked in the tag sent to clients.
 */
package com.valledor.chunkminer.tile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class TileWirelessNode extends TileEntity implements ITickable {

    public static final int MODE_SEND = 0;
    public static final int MODE_RECEIVE = 1;

    private static final int TRANSFER_RATE = 16;
    private static final int INTERVAL = 8;

    private String channel = "default";
    private String password = "";
    private UUID owner;
    private String ownerName = "";
    private int mode = MODE_SEND;

    private int tick = 0;

    private boolean needsReg = false;
    private String registeredKey = null;

    /**
     * With a password, any owner can join the channel: password "abc" on channel "x" gives
     * "P:abc:x". Without one, the key holds the owner's UUID, or "none" when there is no owner, so
     * the channel is private to that owner.
     */
    public String channelKey() {
        if (password != null && !password.isEmpty()) return "P:" + password + ":" + channel;

        return "O:" + (owner != null ? owner.toString() : "none") + ":" + channel;
    }

    public boolean isReceive() { return mode == MODE_RECEIVE; }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration is deferred to the first server tick by setting a flag, not done here.
        if (field_145850_b != null && !field_145850_b.field_72995_K) needsReg = true;
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;

        if (needsReg) {
            needsReg = false;
            WirelessNetworkManager.register(this);
            // The key is stored at registration because channelKey() changes whenever the settings
            // change, and unregistering under the new key would leave a stale entry.
            registeredKey = channelKey();
        }

        // Receivers do no work of their own; senders find them through the manager and push items
        // to them.
        if (mode != MODE_SEND) return;

        // tick counts up from 0, so transfer runs when it reaches 8, and then it is reset.
        if (++tick < INTERVAL) return;
        tick = 0;

        transfer();
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Uses the key the node registered under, not its current one, so the node is removed from
        // the set that holds it.
        if (field_145850_b != null && !field_145850_b.field_72995_K && registeredKey != null)
            WirelessNetworkManager.unregister(this, registeredKey);
    }

    @Override
    public void onChunkUnload() {
        if (field_145850_b != null && !field_145850_b.field_72995_K && registeredKey != null)
            WirelessNetworkManager.unregister(this, registeredKey);

        super.onChunkUnload();
    }

    /**
     * Unregistering under the old key and registering again under the new one keeps the node
     * listed under exactly one key.
     */
    private void reRegister() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        if (registeredKey != null) WirelessNetworkManager.unregister(this, registeredKey);

        WirelessNetworkManager.register(this);
        registeredKey = channelKey();
    }

    /**
     * Only the first owner is kept; later calls do nothing.
     */
    public void setOwner(UUID o, String name) {
        if (owner == null) {
            owner = o;
            ownerName = name;
            reRegister();
            func_70296_d();
        }
    }

    /**
     * Input is normalized: an empty or null channel becomes "default", a null password becomes "",
     * and any mode other than MODE_RECEIVE becomes MODE_SEND. The owner is set only if none is set
     * yet, and the block update at the end pushes the new settings to clients.
     */
    public void configure(String channel, String password, int mode, UUID byPlayer, String byName) {
        this.channel = (channel != null && !channel.isEmpty()) ? channel : "default";
        this.password = (password == null) ? "" : password;
        this.mode = (mode == MODE_RECEIVE) ? MODE_RECEIVE : MODE_SEND;
        if (owner == null) {
            owner = byPlayer;
            ownerName = byName;
        }
        reRegister();
        func_70296_d();
        if (field_145850_b != null)
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
    }

    /**
     * Other wireless nodes are skipped, so nodes never feed each other directly. Each neighbour is
     * asked for its handler on the face that touches this node.
     */
    public List<IItemHandler> adjacentHandlers() {
        List<IItemHandler> list = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values()) {
            TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(f));
            if (te == null || te instanceof TileWirelessNode) continue;
            if (te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d())) {
                IItemHandler h = te.getCapability(
                    CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, f.func_176734_d());
                if (h != null) list.add(h);
            }
        }
        return list;
    }

    /**
     * One budget of 16 items covers the whole cycle across every source slot. Each slot is first
     * extracted in simulation, the result is offered to the targets in order, and then only the
     * amount they accepted is really extracted. Example: a slot holds 64, the simulation yields
     * 16, the targets accept 10, so 10 are extracted and 6 remain for the next slot.
     */
    private void transfer() {
        List<IItemHandler> sources = adjacentHandlers();
        if (sources.isEmpty()) return;

        List<TileWirelessNode> recv = WirelessNetworkManager.receivers(channelKey(), this);
        if (recv.isEmpty()) return;

        List<IItemHandler> targets = new ArrayList<>();
        // Targets from several receivers are joined into one list, and the first receivers in it
        // are filled first.
        for (TileWirelessNode r : recv) targets.addAll(r.adjacentHandlers());
        if (targets.isEmpty()) return;

        int budget = TRANSFER_RATE;

        for (IItemHandler src : sources) {
            for (int i = 0; i < src.getSlots() && budget > 0; i++) {
                ItemStack sim = src.extractItem(i, budget, true);
                if (sim.func_190926_b()) continue;

                ItemStack toMove = sim.func_77946_l();
                int before = toMove.func_190916_E();

                for (IItemHandler tgt : targets) {
                    toMove = ItemHandlerHelper.insertItemStacked(tgt, toMove, false);
                    if (toMove.func_190926_b()) break;
                }

                int moved = before - toMove.func_190916_E();
                if (moved > 0) {
                    src.extractItem(i, moved, false);
                    budget -= moved;
                }
            }
            if (budget <= 0) break;
        }
    }

    public String getChannel() { return channel; }
    public String getPassword() { return password; }
    public int getMode() { return mode; }
    public String getOwnerName() { return ownerName; }
    public UUID getOwner() { return owner; }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74778_a("channel", channel);
        nbt.func_74778_a("password", password);
        nbt.func_74768_a("mode", mode);
        nbt.func_74778_a("ownerName", ownerName);
        if (owner != null) {
            nbt.func_74772_a("ownerM", owner.getMostSignificantBits());
            nbt.func_74772_a("ownerL", owner.getLeastSignificantBits());
        }
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        channel = nbt.func_74779_i("channel");
        // A tag without a channel gives an empty string, which reverts to "default".
        if (channel.isEmpty()) channel = "default";
        password = nbt.func_74779_i("password");
        mode = nbt.func_74762_e("mode");
        ownerName = nbt.func_74779_i("ownerName");
        // The owner is replaced only when the tag has an owner; otherwise the current value stays.
        if (nbt.func_74764_b("ownerM"))
            owner = new UUID(nbt.func_74763_f("ownerM"), nbt.func_74763_f("ownerL"));
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound nbt = func_189515_b(new NBTTagCompound());
        // Clients never receive the password. Their copy then differs, but registration and
        // transfers happen only on the server.
        nbt.func_74778_a("password", "");
        return nbt;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
