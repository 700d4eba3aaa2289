/*
 * Handles side transfers like TileItemPipeline but limits them by a selectable rate. Every fourth
 * call of the ITickable update, each side that is not set to none moves at most transferRate items
 * between the one-slot buffer and a neighbour that is neither a pipe nor a restrictor. There is no
 * pipe-to-pipe pass, so items leave only through push sides or through neighbours that use the
 * buffer capability. cycleRate steps transferRate through a fixed list. Rate, side modes and
 * buffer are saved together, and the same compound is sent to clients.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class TileItemRestrictor extends TileEntity implements ITickable {

    public static final int MODE_NONE = 0;
    public static final int MODE_PULL = 1;
    public static final int MODE_PUSH = 2;

    // Per-side modes: index = EnumFacing.getIndex()
    protected final int[] sideModes = new int[6];
    /**
     * This is the number of items moved per side in each transfer cycle. func_145839_a keeps it at
     * 1 or more, and cycleRate keeps it within RATE_OPTIONS.
     */
    protected int transferRate = 1; // items per interval

    // 1-slot buffer
    protected final ItemStackHandler buffer = new ItemStackHandler(1) {
        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

    /**
     * cycleRate walks these values in order and wraps from 64 back to 1.
     */
    private static final int[] RATE_OPTIONS = new int[] { 1, 4, 8, 16, 32, 64 };
    private int tickCounter = 0;

    @Override
    public void func_73660_a() {
        if (field_145850_b.field_72995_K) return;

        // Transfer every 4 ticks (5 times per second)
        tickCounter++;
        if (tickCounter < 4) return;
        tickCounter = 0;

        // Process each side
        for (EnumFacing side : EnumFacing.values()) {
            int mode = sideModes[side.func_176745_a()];
            if (mode == MODE_NONE) continue;

            // Get neighbor tile - skip pipes AND restrictors
            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            // Because both types are skipped, two restrictors side by side never move items
            // between each other through this loop.
            if (neighbor == null || neighbor instanceof TileItemPipeline || neighbor instanceof TileItemRestrictor) continue;

            if (!neighbor.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d()))
                continue;
            IItemHandler adjacent = neighbor.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d());
            if (adjacent == null) continue;

            // Each active side spends its own transferRate budget. With rate 4, a pull side and a
            // push side can each move 4 items in the same cycle.
            if (mode == MODE_PULL) {
                pullItems(adjacent);
            } else if (mode == MODE_PUSH) {
                pushItems(adjacent);
            }
        }
    }

    /** Pull items from an adjacent inventory into our buffer - limited to transferRate. */
    private void pullItems(IItemHandler source) {
        int remaining = transferRate;
        for (int i = 0; i < source.getSlots() && remaining > 0; i++) {
            // The extract and the insert are simulated first so the source loses only what the
            // buffer can take. An item that differs from the buffered one stays where it is.
            ItemStack extracted = source.extractItem(i, remaining, true); // simulate
            if (!extracted.func_190926_b()) {
                ItemStack leftover = ItemHandlerHelper.insertItemStacked(buffer, extracted, true); // simulate
                int canInsert = extracted.func_190916_E() - leftover.func_190916_E();
                if (canInsert > 0) {
                    ItemStack actualExtracted = source.extractItem(i, canInsert, false);
                    ItemHandlerHelper.insertItemStacked(buffer, actualExtracted, false);
                    // The budget falls by the real extracted count. With rate 8 and two slots
                    // holding 3 and 10 of the buffered item, 3 are taken and then 5.
                    remaining -= actualExtracted.func_190916_E();
                }
            }
        }
    }

    /** Push items from our buffer to an adjacent inventory - limited to transferRate. */
    private void pushItems(IItemHandler target) {
        ItemStack inBuffer = buffer.getStackInSlot(0);
        if (inBuffer.func_190926_b()) return;

        ItemStack toSend = inBuffer.func_77946_l();
        // At most transferRate is offered from a copy, and only what the target accepted is
        // removed. For example, with 64 buffered at rate 16 and the target taking all 16, 48
        // remain.
        if (toSend.func_190916_E() > transferRate) toSend.func_190920_e(transferRate);

        ItemStack leftover = ItemHandlerHelper.insertItemStacked(target, toSend, false);
        int sent = toSend.func_190916_E() - leftover.func_190916_E();
        if (sent > 0) {
            buffer.extractItem(0, sent, false);
        }
    }

    public void cycleSideMode(EnumFacing side) {
        int current = sideModes[side.func_176745_a()];
        // Modulo 3 steps the side from none to pull to push and back to none. The block update
        // that follows lets clients receive the change through the update packet.
        sideModes[side.func_176745_a()] = (current + 1) % 3;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    public int getSideMode(EnumFacing side) {
        return sideModes[side.func_176745_a()];
    }

    public int getTransferRate() {
        return transferRate;
    }

    public void cycleRate() {
        // The current rate is looked up and replaced by the next one in the list, so 16 becomes 32
        // and 64 wraps to 1.
        for (int i = 0; i < RATE_OPTIONS.length; i++) {
            if (RATE_OPTIONS[i] == transferRate) {
                transferRate = RATE_OPTIONS[(i + 1) % RATE_OPTIONS.length];
                func_70296_d();
                if (field_145850_b != null && !field_145850_b.field_72995_K) {
                    field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
                }
                return;
            }
        }
        // This is reached only when transferRate is not in the list, such as 10 read from saved
        // data. The rate resets to 1 and func_70296_d runs, but without the client update that the
        // loop sends.
        transferRate = RATE_OPTIONS[0];
        func_70296_d();
    }

    public String getTransferRateString() {
        return transferRate + " items/t";
    }

    public EnumFacing getFacing() {
        // The BlockHorizontal property is read from the block state at this position. With no
        // world, or on any exception such as a state without that property, NORTH is returned.
        if (field_145850_b == null) return EnumFacing.NORTH;
        try {
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(BlockHorizontal.field_185512_D);
        } catch (Exception e) {
            return EnumFacing.NORTH;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74783_a("sideModes", sideModes);
        compound.func_74768_a("transferRate", transferRate);
        compound.func_74782_a("Buffer", buffer.serializeNBT());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A sideModes array whose length is not exactly 6 is ignored, and the current modes are
        // kept.
        if (compound.func_74764_b("sideModes")) {
            int[] modes = compound.func_74759_k("sideModes");
            if (modes.length == 6)
                System.arraycopy(modes, 0, sideModes, 0, 6);
        }
        // A missing key reads as 0, and that or any negative value becomes 1. Positive values
        // outside RATE_OPTIONS are kept as they are.
        transferRate = compound.func_74762_e("transferRate");
        if (transferRate <= 0) transferRate = 1;
        if (compound.func_74764_b("Buffer"))
            buffer.deserializeNBT(compound.func_74775_l("Buffer"));
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full saved compound, which onDataPacket feeds back into
        // func_145839_a, so clients mirror rate, modes and buffer.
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

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
        // The buffer is exposed on every facing, including null, regardless of side modes, so a
        // neighbouring pipe can push into or pull from a restrictor.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(buffer);
        return super.getCapability(capability, facing);
    }
}
