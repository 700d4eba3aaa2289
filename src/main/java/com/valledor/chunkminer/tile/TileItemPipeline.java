/*
 * Moves items between neighbouring inventories through a one-slot buffer of up to 64 items, which
 * it also exposes as the item-handler capability on every face. Every fourth call of the ITickable
 * update walks all six sides. On each side set to pull, it fills the buffer from a neighbour that
 * is not a pipe, and on each side set to push, it drains the buffer into one, up to
 * getTransferRate items per side. It then offers the buffer to neighbouring pipes whatever the
 * side modes are. Side modes and buffer are saved to NBT, and the same compound is sent to
 * clients.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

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

public class TileItemPipeline extends TileEntity implements ITickable {

    /**
     * These ints are what sideModes holds, and cycleSideMode steps a side through 0, 1, 2 and back
     * to 0.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PULL = 1;
    public static final int MODE_PUSH = 2;

    // Per-side modes: index = EnumFacing.getIndex()
    protected final int[] sideModes = new int[6];

    // 1-slot buffer
    protected final ItemStackHandler buffer = new ItemStackHandler(1) {
        // ItemStackHandler still takes the smaller of this 64 and the item's own stack size.
        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        // Every buffer change goes through func_70296_d, including changes that neighbours make
        // through the capability.
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
        }
    };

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

            // Get neighbor tile
            TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            // Pipes are skipped here because the pipe-to-pipe pass below handles them. A
            // TileItemRestrictor neighbour is not excluded, so it is reached through its buffer
            // capability.
            if (neighbor == null || neighbor instanceof TileItemPipeline) continue;

            // The neighbour is asked for the face that touches this pipe, the opposite of side, so
            // sided inventories give the handler for that face.
            if (!neighbor.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d()))
                continue;
            IItemHandler adjacent = neighbor.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side.func_176734_d());
            if (adjacent == null) continue;

            // Each active side spends its own getTransferRate budget, so three pull sides may
            // together take up to 39 items in one cycle, as buffer space allows.
            if (mode == MODE_PULL) {
                // Pull from adjacent into our buffer
                pullItems(adjacent, getTransferRate());
            } else if (mode == MODE_PUSH) {
                // Push from buffer to adjacent
                pushItems(adjacent, getTransferRate());
            }
        }

        // Pipe-to-pipe transfer: check our buffer against all 6 neighbors
        if (!buffer.getStackInSlot(0).func_190926_b()) {
            // This pass runs regardless of side modes. The buffer is re-read for each side because
            // earlier sends shrink it, and the loop stops once the buffer is empty. Pipes on
            // several sides are served in EnumFacing.values() order, each getting up to
            // getTransferRate items.
            for (EnumFacing side : EnumFacing.values()) {
                ItemStack inBuffer = buffer.getStackInSlot(0);
                if (inBuffer.func_190926_b()) break;

                TileEntity neighbor = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
                if (!(neighbor instanceof TileItemPipeline)) continue;

                TileItemPipeline neighborPipe = (TileItemPipeline) neighbor;
                // Try to insert into neighbor's buffer
                int toSend = Math.min(getTransferRate(), inBuffer.func_190916_E());
                // A trimmed copy is offered, and only what the neighbour accepted is then removed.
                // For example, with 20 buffered, 13 are offered; if the neighbour takes 9 and
                // leaves 4, the buffer drops to 11.
                ItemStack sending = inBuffer.func_77946_l();
                sending.func_190920_e(toSend);
                ItemStack leftover = ItemHandlerHelper.insertItemStacked(neighborPipe.buffer, sending, false);
                int sent = toSend - leftover.func_190916_E();
                if (sent > 0) {
                    buffer.extractItem(0, sent, false);
                }
            }
        }
    }

    /** Items per transfer operation. Override to change rate. */
    protected int getTransferRate() {
        // Both the per-side budget for pull and push and the per-neighbour amount in the pipe pass
        // read this value.
        return 13;
    }

    /** Pull items from an adjacent inventory into our buffer. */
    protected void pullItems(IItemHandler source, int maxAmount) {
        // remaining is the item budget. The loop walks the source slots in order and ends when the
        // budget reaches zero or the slots run out.
        int remaining = maxAmount;
        for (int i = 0; i < source.getSlots() && remaining > 0; i++) {
            // Simulating both the extract and the insert first means the source gives up only what
            // the buffer can hold. If 60 of an item that stacks to 64 are already buffered, only 4
            // get through. A different item comes back as full leftover and is skipped.
            ItemStack extracted = source.extractItem(i, remaining, true); // simulate
            if (!extracted.func_190926_b()) {
                ItemStack leftover = ItemHandlerHelper.insertItemStacked(buffer, extracted, true); // simulate
                int canInsert = extracted.func_190916_E() - leftover.func_190916_E();
                if (canInsert > 0) {
                    ItemStack actualExtracted = source.extractItem(i, canInsert, false);
                    ItemHandlerHelper.insertItemStacked(buffer, actualExtracted, false);
                    // The budget falls by what was really extracted, which can be less than
                    // canInsert.
                    remaining -= actualExtracted.func_190916_E();
                }
            }
        }
    }

    /** Push items from our buffer to an adjacent inventory. */
    protected void pushItems(IItemHandler target, int maxAmount) {
        int remaining = maxAmount;
        // A single insert is enough because the buffer holds one stack. For example, with 40
        // buffered and a limit of 13, the copy is trimmed to 13.
        ItemStack inBuffer = buffer.getStackInSlot(0);
        if (inBuffer.func_190926_b()) return;

        ItemStack toSend = inBuffer.func_77946_l();
        if (toSend.func_190916_E() > remaining) toSend.func_190920_e(remaining);

        // The insert is real, and then exactly the accepted count leaves the buffer. If the target
        // takes nothing, the buffer is unchanged.
        ItemStack leftover = ItemHandlerHelper.insertItemStacked(target, toSend, false);
        int sent = toSend.func_190916_E() - leftover.func_190916_E();
        if (sent > 0) {
            buffer.extractItem(0, sent, false);
        }
    }

    public void cycleSideMode(EnumFacing side) {
        int current = sideModes[side.func_176745_a()];
        // Modulo 3 steps the side from none to pull to push and back to none. The block update
        // afterwards lets clients receive the new mode through the update packet.
        sideModes[side.func_176745_a()] = (current + 1) % 3;
        func_70296_d();
        // Notify clients
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c), field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    public int getSideMode(EnumFacing side) {
        return sideModes[side.func_176745_a()];
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // func_189517_E_ reuses this method, so client sync carries the same modes and buffer as
        // the save.
        compound.func_74783_a("sideModes", sideModes);
        compound.func_74782_a("Buffer", buffer.serializeNBT());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Missing keys leave the current values in place. A sideModes array of any length other
        // than 6 is ignored rather than copied.
        if (compound.func_74764_b("sideModes")) {
            int[] modes = compound.func_74759_k("sideModes");
            if (modes.length == 6)
                System.arraycopy(modes, 0, sideModes, 0, 6);
        }
        if (compound.func_74764_b("Buffer"))
            buffer.deserializeNBT(compound.func_74775_l("Buffer"));
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The packet carries the full saved compound, and onDataPacket feeds it back through
        // func_145839_a, so the receiving side mirrors modes and buffer.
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
        // The buffer is offered for every facing, including null, regardless of side mode, so
        // neighbours can insert into or extract from any face of the pipe.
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
