/*
 * Each pipe holds a 100,000 RF buffer and moves energy on every tick call. First, each side set to
 * PULL or PUSH trades with an adjacent block that has the energy capability and is not another
 * pipe. Then it hands whatever is still buffered to neighbouring pipes that have free room. The
 * rate tier caps the amount moved per side and tick. Side modes, stored energy and tier are saved
 * to NBT, and the same compound travels in the update packet.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Pipeline lives in the world and:
 *  - Each side can be None / Pull / Push — configurable
 *  - If a side is set PULL, pull energy from the adjacent block into the pipe's buffer
 *  - If a side is set PUSH, push energy from the pipe's buffer into the adjacent block
 *  - Pipes pass buffered energy into adjacent pipes that have free space,
 *    spreading charge across a long line
 *  - The amount moved per side and tick is set by the rate tier
 */
public class TileEnergyPipeline extends TileEntity implements ITickable {

    /**
     * Per-side, per-tick transfer amounts; RATE_TIER_NAMES labels them by the same index, so both
     * arrays must keep the same length.
     */
    public static final int[] RATE_TIERS = {250, 1000, 5000, 25000};
    public static final String[] RATE_TIER_NAMES = {"5k", "20k", "100k", "500k"};

    public static final int MODE_NONE = 0;
    public static final int MODE_PULL = 1;
    public static final int MODE_PUSH = 2;

    /**
     * Holds one MODE_* value per side, indexed by func_176745_a of the face; every entry starts at
     * MODE_NONE.
     */
    protected final int[] sideModes = new int[6];

    /**
     * The 100,000 receive and extract limits only apply to outside callers using the capability;
     * internal moves use the force methods, which skip those limits.
     */
    protected final ModifiableEnergyStorage buffer = new ModifiableEnergyStorage(100_000, 100_000, 100_000);
    private int rateTier = 0;

    @Override
    public void func_73660_a() {
        // Returns when field_72995_K is true, so transfers and buffer changes only happen on the
        // other side, and the results arrive here through the update packet.
        if (field_145850_b.field_72995_K) return;

        // 1. Transfer with adjacent energy blocks based on side modes
        for (EnumFacing face : EnumFacing.values()) {
            int mode = sideModes[face.func_176745_a()];
            if (mode == MODE_NONE) continue;

            TileEntity other = field_145850_b.func_175625_s(field_174879_c.func_177972_a(face));
            // Pipes are skipped here because step 2 moves energy between them by touching their
            // buffers directly.
            if (other == null || other instanceof TileEnergyPipeline) continue; // handled below
            // The neighbour is queried on the opposite face, which is its side that touches this
            // pipe.
            if (!other.hasCapability(CapabilityEnergy.ENERGY, face.func_176734_d())) continue;

            IEnergyStorage adjacent = other.getCapability(CapabilityEnergy.ENERGY, face.func_176734_d());
            if (adjacent == null) continue;

            // Each active side gets its own full rate allowance; at tier 0, two PULL sides can
            // take up to 500 in one tick.
            if (mode == MODE_PULL) {
                pullEnergy(adjacent, getTransferRate());
            } else if (mode == MODE_PUSH) {
                pushEnergy(adjacent, getTransferRate());
            }
        }

        // 2. Pass buffered energy on to adjacent pipes
        if (buffer.getEnergyStored() > 0) {
            for (EnumFacing face : EnumFacing.values()) {
                // Stored is read again for each face, because earlier sends in this loop have
                // already lowered it.
                int stored = buffer.getEnergyStored();
                if (stored <= 0) break;

                TileEntity other = field_145850_b.func_175625_s(field_174879_c.func_177972_a(face));
                if (!(other instanceof TileEnergyPipeline)) continue;

                TileEnergyPipeline peer = (TileEnergyPipeline) other;
                int peerSpace = peer.buffer.getMaxEnergyStored() - peer.buffer.getEnergyStored();
                // The amount is the smallest of rate, stored and peer room: with rate 1000, 600
                // stored and 300 free in the peer, 300 moves.
                int toSend = Math.min(getTransferRate(), Math.min(stored, peerSpace));
                if (toSend > 0) {
                    // toSend never exceeds the peer's room or this buffer's charge, so neither
                    // force call clamps and no energy is lost or created.
                    peer.buffer.forceReceive(toSend);
                    buffer.forceExtract(toSend);
                    peer.func_70296_d();
                    func_70296_d();
                }
            }
        }
    }

    protected int getTransferRate() {
        // Indexing is safe because setRateTier and the NBT loader both clamp rateTier into the
        // array range.
        return RATE_TIERS[rateTier];
    }

    public int getRateTier() { return rateTier; }

    public void setRateTier(int t) {
        // Out-of-range tiers are clamped rather than rejected: 7 becomes 3 (25000 per tick) and -1
        // becomes 0.
        this.rateTier = Math.max(0, Math.min(t, RATE_TIERS.length - 1));
        func_70296_d();
    }

    protected void pullEnergy(IEnergyStorage src, int max) {
        if (!src.canExtract()) return;
        int space = buffer.getMaxEnergyStored() - buffer.getEnergyStored();
        if (space <= 0) return;
        // Asks for no more than the buffer can hold: with 400 free and max 1000, it requests 400.
        int toExtract = Math.min(max, space);
        int extracted = src.extractEnergy(toExtract, false);
        if (extracted > 0) {
            // Only the amount the source actually gave is added, which may be less than was
            // requested.
            buffer.forceReceive(extracted);
            func_70296_d();
        }
    }

    protected void pushEnergy(IEnergyStorage dst, int max) {
        if (!dst.canReceive()) return;
        int stored = buffer.getEnergyStored();
        if (stored <= 0) return;
        int toSend = Math.min(max, stored);
        // The buffer loses only what the target accepted; anything it refused stays in the pipe.
        int accepted = dst.receiveEnergy(toSend, false);
        if (accepted > 0) {
            buffer.forceExtract(accepted);
            func_70296_d();
        }
    }

    // ---- Side mode control ---------------------------------------------

    public void cycleSideMode(EnumFacing face) {
        int cur = sideModes[face.func_176745_a()];
        // Cycles the side through NONE, PULL, PUSH and back to NONE.
        sideModes[face.func_176745_a()] = (cur + 1) % 3;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Passes the current state as both the old and the new state with flag 3, so only this
            // tile's changed data needs to go out.
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    public int getSideMode(EnumFacing face) {
        return sideModes[face.func_176745_a()];
    }

    // ---- NBT / sync ----------------------------------------------------

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // These keys must match the ones func_145839_a reads.
        nbt.func_74783_a("sideModes", sideModes);
        nbt.func_74768_a("Energy", buffer.getEnergyStored());
        nbt.func_74768_a("RateTier", rateTier);
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("sideModes")) {
            int[] in = nbt.func_74759_k("sideModes");
            // An array of any length other than 6 is ignored, and the current modes are kept.
            if (in.length == 6) System.arraycopy(in, 0, sideModes, 0, 6);
        }
        // A missing key reads as 0, which empties the buffer; setEnergy also clamps to the
        // capacity.
        buffer.setEnergy(nbt.func_74762_e("Energy"));
        rateTier = Math.max(0, Math.min(nbt.func_74762_e("RateTier"), RATE_TIERS.length - 1));
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full save compound, and onDataPacket feeds it back through the
        // NBT loader.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    // ---- Capability ----------------------------------------------------

    @Override
    public boolean hasCapability(@Nonnull Capability<?> cap, @Nullable EnumFacing side) {
        // Energy is offered on every side, including a null side, whatever the side mode; outside
        // callers work straight on the buffer.
        if (cap == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(cap, side);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> cap, @Nullable EnumFacing side) {
        if (cap == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(buffer);
        return super.getCapability(cap, side);
    }

    /**
     * EnergyStorage subclass that lets us force-set charge without the
     * usual receive/extract limits - used internally to shuffle
     * energy around.
     */
    protected static class ModifiableEnergyStorage extends EnergyStorage {
        public ModifiableEnergyStorage(int cap, int maxIn, int maxOut) {
            super(cap, maxIn, maxOut);
        }

        public void setEnergy(int e) {
            // Clamps to the range 0 to capacity, so a stored value above 100,000 loads as 100,000.
            this.energy = Math.max(0, Math.min(capacity, e));
        }

        public void forceReceive(int amount) {
            // Anything beyond capacity is discarded, not returned to the caller.
            this.energy = Math.min(capacity, this.energy + amount);
        }

        public void forceExtract(int amount) {
            // Stops at zero; extracting more than is stored just empties the buffer.
            this.energy = Math.max(0, this.energy - amount);
        }
    }
}
