/*
 * Each restrictor holds a 10,000 RF buffer and, on every tick call, trades energy with adjacent
 * blocks on the sides set to PULL or PUSH. It never touches neighbouring pipelines or restrictors,
 * and it has no step that passes charge between peers. The per-side amount comes from a rate that
 * cycleRate steps through five fixed options. Side modes, rate and stored energy are saved to NBT
 * and sent in the update packet. getFacing reads the horizontal facing from the block state and
 * falls back to NORTH.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Restrictor Block — limits and controls energy flow between a machine and
 * any RF-compatible block.
 *
 * Each of the 6 sides can be set to:
 *   NONE  — no energy transfer on that side
 *   PULL  — draw energy from the adjacent block into this restrictor's buffer
 *   PUSH  — push energy from this restrictor's buffer into the adjacent block
 *
 * The restrictor does not auto-balance with other restrictors (unlike pipelines).
 */
public class TileEnergyRestrictor extends TileEntity implements ITickable {

    public static final int MODE_NONE = 0;
    public static final int MODE_PULL = 1;
    public static final int MODE_PUSH = 2;

    /**
     * cycleRate steps through these values in order and wraps from the last back to the first.
     */
    private static final int[] RATE_OPTIONS = { 100, 500, 1_000, 5_000, 10_000 };

    protected final int[] sideModes = new int[6];
    /**
     * The default of 1,000 is one of RATE_OPTIONS, so the first cycleRate call finds it and moves
     * to 5,000.
     */
    protected int transferRate = 1_000;
    /**
     * Reuses the pipeline's storage class so the force methods can move energy past the 10,000
     * receive and extract limits.
     */
    protected final TileEnergyPipeline.ModifiableEnergyStorage buffer =
            new TileEnergyPipeline.ModifiableEnergyStorage(10_000, 10_000, 10_000);

    // ── Tick ─────────────────────────────────────────────────────────────

    @Override
    public void func_73660_a() {
        // Returns when field_72995_K is true, so transfers only run on the other side.
        if (field_145850_b.field_72995_K) return;

        for (EnumFacing side : EnumFacing.values()) {
            int mode = sideModes[side.func_176745_a()];
            if (mode == MODE_NONE) continue;

            TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            // Never transfer energy through another pipeline or restrictor
            if (tile == null || tile instanceof TileEnergyPipeline
                             || tile instanceof TileEnergyRestrictor) continue;
            // The neighbour is asked on the opposite face, which is its side that touches this
            // block.
            if (!tile.hasCapability(CapabilityEnergy.ENERGY, side.func_176734_d())) continue;

            IEnergyStorage cap = tile.getCapability(CapabilityEnergy.ENERGY, side.func_176734_d());
            if (cap == null) continue;

            // Each active side may move up to transferRate in one tick, independently of the other
            // sides.
            if (mode == MODE_PULL) pullEnergy(cap);
            else if (mode == MODE_PUSH) pushEnergy(cap);
        }
    }

    private void pullEnergy(IEnergyStorage src) {
        if (!src.canExtract()) return;
        int space = buffer.getMaxEnergyStored() - buffer.getEnergyStored();
        if (space <= 0) return;
        // Requests the smaller of rate and free space: with 300 free and a rate of 1,000, it asks
        // for 300.
        int extracted = src.extractEnergy(Math.min(transferRate, space), false);
        if (extracted > 0) { buffer.forceReceive(extracted); func_70296_d(); }
    }

    private void pushEnergy(IEnergyStorage dst) {
        if (!dst.canReceive()) return;
        int stored = buffer.getEnergyStored();
        if (stored <= 0) return;
        // Offers the smaller of rate and stored charge, and removes only what the target accepted.
        int accepted = dst.receiveEnergy(Math.min(transferRate, stored), false);
        if (accepted > 0) { buffer.forceExtract(accepted); func_70296_d(); }
    }

    // ── Side control ─────────────────────────────────────────────────────

    public void cycleSideMode(EnumFacing side) {
        int cur = sideModes[side.func_176745_a()];
        // Cycles the side through NONE, PULL, PUSH and back to NONE.
        sideModes[side.func_176745_a()] = (cur + 1) % 3;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K)
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
    }

    public int getSideMode(EnumFacing side) { return sideModes[side.func_176745_a()]; }

    // ── Rate control ─────────────────────────────────────────────────────

    public int getTransferRate() { return transferRate; }

    public void cycleRate() {
        // Finds the current rate and moves to the next one: 10,000 at index 4 becomes
        // RATE_OPTIONS[0], which is 100.
        for (int i = 0; i < RATE_OPTIONS.length; i++) {
            if (RATE_OPTIONS[i] == transferRate) {
                transferRate = RATE_OPTIONS[(i + 1) % RATE_OPTIONS.length];
                func_70296_d();
                if (field_145850_b != null && !field_145850_b.field_72995_K)
                    field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                            field_145850_b.func_180495_p(field_174879_c), 3);
                return;
            }
        }
        // A rate that is not one of the options, such as 2,000 loaded from NBT, falls back to the
        // first option, 100.
        transferRate = RATE_OPTIONS[0];
        func_70296_d();
    }

    public String getTransferRateString() {
        // Uses integer division, so the remainder is dropped: 5,000 gives "5k RF/t", 1,500 would
        // give "1k RF/t", and 500 gives "500 RF/t".
        if (transferRate >= 1_000) return (transferRate / 1_000) + "k RF/t";
        return transferRate + " RF/t";
    }

    // ── Facing ────────────────────────────────────────────────────────────

    public EnumFacing getFacing() {
        // Falls back to NORTH when there is no world, and also when reading the facing property
        // throws, for example because the state lacks it.
        if (field_145850_b == null) return EnumFacing.NORTH;
        try {
            return field_145850_b.func_180495_p(field_174879_c)
                        .func_177229_b(BlockHorizontal.field_185512_D);
        } catch (Exception e) {
            return EnumFacing.NORTH;
        }
    }

    // ── NBT / sync ────────────────────────────────────────────────────────

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74783_a("sideModes", sideModes);
        nbt.func_74768_a("transferRate", transferRate);
        // These keys must match the ones func_145839_a reads.
        nbt.func_74768_a("Energy", buffer.getEnergyStored());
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
        // A missing key reads as 0 and is replaced by 1,000; any other positive value is kept even
        // if it is not in RATE_OPTIONS.
        transferRate = nbt.func_74762_e("transferRate");
        if (transferRate <= 0) transferRate = 1_000;
        // setEnergy clamps the loaded charge to the range 0 to 10,000.
        buffer.setEnergy(nbt.func_74762_e("Energy"));
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The update packet carries the full save compound, which onDataPacket loads back, so the
        // client also gets the modes and the rate.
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

    // ── Capability ────────────────────────────────────────────────────────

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
}
