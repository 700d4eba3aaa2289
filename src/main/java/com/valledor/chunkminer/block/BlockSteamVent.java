/*
 * Defines the steam vent block, which carries a TileSteamVent. When right-clicked, it sends the
 * player a chat line with the tile's stored steam and capacity in mB.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileSteamVent;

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

public class BlockSteamVent extends Block {

    public BlockSteamVent() {
        super(Material.field_151573_f);
        setRegistryName("steam_vent");
        func_149663_c("steam_vent");
        func_149711_c(4.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileSteamVent();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // With field_72995_K set the click returns true at once, so the message is built and sent
        // only in the other case.
        if (worldIn.field_72995_K) {
            return true;
        }
        
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileSteamVent) {
            TileSteamVent vent = (TileSteamVent) te;
            // Both values are read from the tile at click time; the block keeps no steam state of
            // its own.
            int stored = vent.getSteamStored();
            int max = vent.getSteamCapacity();
            
            playerIn.func_145747_a(new TextComponentString(
                "§6Steam Vent §7| §bSteam: " + stored + " / " + max + " mB"
            ));
        }
        
        // Returns true whether or not a TileSteamVent was found.
        return true;
    }
}
