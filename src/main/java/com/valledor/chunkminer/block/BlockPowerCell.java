package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TilePowerCell;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Power Cell - stores RF; adjacent cells level their charge and act as one bank.
 */
public class BlockPowerCell extends Block {

    private final int tier;
    private final String displayName;

    public BlockPowerCell(String registryName, String displayName, int tier) {
        super(Material.field_151573_f);
        this.tier = tier;
        this.displayName = displayName;
        setRegistryName(registryName);
        func_149663_c(registryName);
        func_149711_c(5.0f);
        func_149752_b(15.0f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    public int getTier() { return tier; }

    // The name structure checks print as "found ..."
    @Override
    public String func_149732_F() { return displayName; }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TilePowerCell(tier);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;

        if (world.func_175625_s(pos) instanceof TilePowerCell) {
            player.openGui(ChunkMinerMod.instance, 39, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        return true;
    }
}
