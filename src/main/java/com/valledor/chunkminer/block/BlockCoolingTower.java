/*
 * Defines a stackable cooling tower block with a TileCoolingTower in each block, whose click
 * handler reports on a whole stack. A click walks along func_177977_b through consecutive blocks
 * of this type and reads the tile at the last one. It then sends that tile's formed status plus
 * the input and output tank contents, each with amount and temperature.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileCoolingTower;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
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
import net.minecraftforge.fluids.FluidStack;

public class BlockCoolingTower extends Block implements ITileEntityProvider {

    public BlockCoolingTower() {
        super(Material.field_151573_f);
        setRegistryName("cooling_tower");
        func_149663_c("cooling_tower");
        func_149711_c(4.0f);
        func_149752_b(10.0f);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Nullable
    public TileEntity func_149915_a(World world, int meta) {
        return null; // Use createTileEntity
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /**
     * Every placed block gets its own tile, even though clicks only read the one at the end of a
     * stack.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileCoolingTower();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                  EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;

        // Find bottom of the tower
        BlockPos bottomPos = pos;
        // Stops at the first position whose func_177977_b neighbour is a different block; e.g. if
        // pos and the next two positions along func_177977_b are this block but the third is not,
        // bottomPos ends two steps from pos.
        while (world.func_180495_p(bottomPos.func_177977_b()).func_177230_c() == this) {
            bottomPos = bottomPos.func_177977_b();
        }

        TileEntity te = world.func_175625_s(bottomPos);
        // If the end block has no TileCoolingTower, nothing is sent, but the click still returns
        // true.
        if (te instanceof TileCoolingTower) {
            TileCoolingTower tower = (TileCoolingTower) te;
            String status = tower.isFormed() ? "Â§aFormed" : "Â§cNot Formed";
            
            FluidStack inFluid = tower.getInputTank().getFluid();
            FluidStack outFluid = tower.getOutputTank().getFluid();
            
            // A tank with no fluid shows Empty; otherwise the name, the amount in mB and the
            // fluid's temperature in K are joined.
            String inText = inFluid != null ? inFluid.getLocalizedName() + " " + inFluid.amount + "mB Â§7(" + inFluid.getFluid().getTemperature() + "K)" : "Empty";
            String outText = outFluid != null ? outFluid.getLocalizedName() + " " + outFluid.amount + "mB Â§7(" + outFluid.getFluid().getTemperature() + "K)" : "Empty";

            player.func_145747_a(new TextComponentString("Â§6Cooling Tower " + status));
            player.func_145747_a(new TextComponentString("Â§7In: Â§f" + inText));
            player.func_145747_a(new TextComponentString("Â§7Out: Â§f" + outText));
        }

        return true;
    }
}
