/*
 * Block side of a multi-block fluid vessel. Each placed block makes a TileEntityDynamicTank, and
 * the vessel's contents live there, not in the block. On the server, any neighbour change asks the
 * tile to redistribute fluid across its group. A right-click first tries a bucket or container
 * exchange through the tile's fluid capability on the clicked face. If that moves nothing, it
 * reports the vessel's contents in chat. The client only reports a click as handled and changes
 * nothing.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileEntityDynamicTank;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

/**
 * Dynamic Tank - face-connected tanks form one vessel (see TileEntityDynamicTank).
 * TESRDynamicTank draws the fluid, so the block itself is see-through.
 */
public class BlockDynamicTank extends Block {
    /**
     * Glass material and glass sound, but hardness 3 and a level 1 pickaxe to harvest.
     */
    public BlockDynamicTank() {
        super(Material.field_151592_s);
        setRegistryName("dynamic_tank");
        func_149663_c("dynamic_tank");
        func_149711_c(3.0f);
        func_149752_b(10.0f);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185853_f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityDynamicTank();
    }

    /**
     * Not opaque, so faces behind the tank still render and the fluid drawn inside stays visible.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    /**
     * Cutout layer: texture pixels are either fully drawn or fully skipped, with no blending.
     */
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    // A tank joined or left the vessel: level the liquid out again
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        // Neighbour updates also arrive on the client; only the server moves fluid between tanks.
        if (world.field_72995_K) return;
        // Only a tank tile can redistribute; any other tile, or none, is ignored.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityDynamicTank) {
            ((TileEntityDynamicTank) te).redistributeGroup();
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // On the client, true plays the hand swing and stops the click; the server does the real
        // work.
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        // Without the tank tile, false lets the click fall through to normal item use.
        if (!(te instanceof TileEntityDynamicTank)) return false;

        // Bucket interaction fills or drains the whole vessel
        if (FluidUtil.interactWithFluidHandler(player, hand,
                te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, facing))) {
            // A successful fluid exchange ends the click; the status message is sent only when the
            // held item moved no fluid.
            return true;
        }

        // The cast is safe here because of the instanceof check above.
        TileEntityDynamicTank tank = (TileEntityDynamicTank) te;
        FluidStack fluid = tank.getFluid();
        // A null FluidStack means the vessel is empty; the else branch dereferences it.
        if (fluid == null) {
            player.func_145747_a(new TextComponentString(
                "\u00a76Dynamic Tank \u00a77| \u00a7eEmpty \u00a77- Right-click with a bucket to fill."));
        } else {
            // Amounts are in millibuckets: current amount over the fixed CAPACITY.
            player.func_145747_a(new TextComponentString(
                "\u00a76Dynamic Tank \u00a77| \u00a7b" + fluid.getFluid().getLocalizedName(fluid) + ": \u00a7f"
                    + tank.getFluidAmount() + " / " + TileEntityDynamicTank.CAPACITY + " mB"));
        }
        // True even when only the message was sent, so the click never falls through.
        return true;
    }
}
