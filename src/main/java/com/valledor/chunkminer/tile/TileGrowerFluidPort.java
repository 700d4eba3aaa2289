package com.valledor.chunkminer.tile;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Fluid port of the Grower multiblock: fluids piped in go to the water tank
 * of the formed Grower Controller whose structure contains this port.
 */
public class TileGrowerFluidPort extends TileEntity
{
    /**
     * The formed controller this port belongs to; the 3x3x3 box keeps it within 2 blocks sideways and 1 up or down.
     */
    @Nullable
    private TileGrowerController findController()
    {
        for (BlockPos p : BlockPos.func_177980_a(field_174879_c.func_177982_a(-2, -1, -2), field_174879_c.func_177982_a(2, 1, 2)))
        {
            TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileGrowerController && ((TileGrowerController) te).isFormed()
                    && ((TileGrowerController) te).getExpectedPositions().containsKey(field_174879_c))
            {
                return (TileGrowerController) te;
            }
        }
        return null;
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return findController() != null;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
        {
            TileGrowerController controller = findController();
            return controller == null ? null : controller.getCapability(capability, facing);
        }
        return super.getCapability(capability, facing);
    }
}
