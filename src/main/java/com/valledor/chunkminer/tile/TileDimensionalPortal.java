/*
 * Remembers the position of the portal controller that placed this block, starting at the world
 * origin until setControllerPos is called, and keeps it across reloads.
 */
package com.valledor.chunkminer.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class TileDimensionalPortal extends TileEntity {

    private BlockPos controllerPos = BlockPos.field_177992_a;

    /**
     * Marks the tile dirty so the new position gets saved.
     */
    public void setControllerPos(BlockPos pos) {
        this.controllerPos = pos;
        func_70296_d();
    }

    public BlockPos getControllerPos() {
        return controllerPos;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // Stored as one packed long and rebuilt with BlockPos's matching decoder on load.
        compound.func_74772_a("controllerPos", controllerPos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        controllerPos = BlockPos.func_177969_a(compound.func_74763_f("controllerPos"));
    }
}
