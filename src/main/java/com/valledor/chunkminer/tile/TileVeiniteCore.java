/*
 * Keeps two flags, active and critical, on a block's tile entity, and keeps the client copy
 * matching the server. A setter stores a new value only when it differs, then marks the tile
 * changed and, on the server, asks for a block update. That update makes the server send a packet
 * built from the same tag that func_189515_b writes to disk, and the client reads it back through
 * func_145839_a.
 */
package com.valledor.chunkminer.tile;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileVeiniteCore extends TileEntity {

    private boolean active = false;
    private boolean critical = false;

    public boolean isActive() { return active; }
    public boolean isCritical() { return critical; }

    /**
     * Nothing happens when the value is unchanged, so calling this every tick with the same value
     * sends no packets.
     */
    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            func_70296_d();
            sendUpdate();
        }
    }

    public void setCritical(boolean critical) {
        if (this.critical != critical) {
            this.critical = critical;
            func_70296_d();
            sendUpdate();
        }
    }

    private void sendUpdate() {
        // This runs only on the server side; with no world yet, it only stores the value. Passing
        // the same state as both old and new with flag 3 changes no block but still makes the
        // client sync.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // The client loads the full tag with the normal read method, so its fields end up equal to
        // the server's.
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("active", this.active);
        compound.func_74757_a("critical", this.critical);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A tag written before these keys existed reads both flags as false.
        this.active = compound.func_74767_n("active");
        this.critical = compound.func_74767_n("critical");
    }
}
