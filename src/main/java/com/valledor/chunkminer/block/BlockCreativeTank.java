/*
 * Defines a tank block backed by a TileCreativeTank, whose click handler clears, fills or
 * describes the tank. Once world.field_72995_K is false, a func_70093_af click calls clearFluid.
 * Otherwise Forge's FluidUtil.interactWithFluidHandler tries an exchange with the held item
 * against the tile's fluid capability. Only when that does nothing is the selected fluid reported.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileCreativeTank;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class BlockCreativeTank extends Block {
    public BlockCreativeTank() {
        super(Material.field_151573_f);
        setRegistryName("creative_tank");
        func_149663_c("creative_tank");
        func_149711_c(-1.0f);        // Unbreakable
        func_149752_b(3600000.0f);   // Blast resistance
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileCreativeTank();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, 
                                 EntityPlayer player, EnumHand hand, EnumFacing facing, 
                                 float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        // Unlike every other exit here, a missing or foreign tile returns false.
        if (!(te instanceof TileCreativeTank)) return false;

        TileCreativeTank tank = (TileCreativeTank) te;

        // Sneak + click = clear fluid
        if (player.func_70093_af()) {
            tank.clearFluid();
            player.func_145747_a(new TextComponentString("\u00A76Creative Tank \u00A77| \u00A7cCleared"));
            return true;
        }

        // Try to interact with fluid handler (bucket interaction)
        boolean handled = net.minecraftforge.fluids.FluidUtil.interactWithFluidHandler(
            player, hand,
            te.getCapability(
                net.minecraftforge.fluids.capability.CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY,
                facing
            )
        );

        // handled is true only when FluidUtil completed an exchange with the capability fetched
        // for the clicked side, facing.
        if (handled) return true;

        // Show info if nothing interacted
        String fluidName = tank.getSelectedFluid();
        // When getSelectedFluid returns an empty name, the usage help is sent instead of a fluid
        // description.
        if (fluidName.isEmpty()) {
            player.func_145747_a(new TextComponentString(
                "\u00A76Creative Tank \u00A77| \u00A7eEmpty \u00A77- Right-click with a bucket to set fluid. Sneak+click to clear."
            ));
        } else {
            net.minecraftforge.fluids.Fluid fluid = 
                net.minecraftforge.fluids.FluidRegistry.getFluid(fluidName);
            // The 1000 mB stack only serves the localized-name lookup; a name that FluidRegistry
            // does not know is shown as the raw string.
            String displayName = fluid != null 
                ? fluid.getLocalizedName(new net.minecraftforge.fluids.FluidStack(fluid, 1000))
                : fluidName;
            player.func_145747_a(new TextComponentString(
                "\u00A76Creative Tank \u00A77| \u00A7bFluid: " 
                    + displayName 
                    + " \u00A77(\u00A7aInfinite\u00A77)"
            ));
        }
        return true;
    }
}
