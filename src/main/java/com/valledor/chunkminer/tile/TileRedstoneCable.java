/*
 * Holds a redstone signal level from 0 to 15 for a cable, saves it to NBT and mirrors it to
 * clients. Setting the level on the server notifies neighbours and sends a block update. The
 * client then receives the full saved NBT in the update packet and reads it through the normal
 * load path.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileRedstoneCable extends TileEntity
{
    private int signalStrength = 0;

    public int getSignalStrength()
    {
        return signalStrength;
    }

    public void setSignalStrength(int strength)
    {
        // Input is clamped, e.g. 20 becomes 15 and -3 becomes 0.
        this.signalStrength = Math.max(0, Math.min(15, strength));
        func_70296_d();
        // Neighbour notification and the block update run only on the server, and only once the
        // tile has a world.
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            field_145850_b.func_175685_c(field_174879_c, func_145838_q(), false);
            // The same state is passed as old and new with flag 3, only to push this tile's data
            // to clients.
            field_145850_b.func_184138_a(field_174879_c, field_145850_b.func_180495_p(field_174879_c),
                    field_145850_b.func_180495_p(field_174879_c), 3);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("Signal", signalStrength);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Loaded values are not clamped, unlike values given to the setter.
        this.signalStrength = compound.func_74762_e("Signal");
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        // The packet carries everything the save method writes, so the client gets the signal
        // under the same key.
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        return func_189515_b(new NBTTagCompound());
    }
}
