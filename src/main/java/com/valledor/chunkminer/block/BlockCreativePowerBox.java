/*
 * Declares an iron-material block, "creative_power_box", that a negative hardness keeps players
 * from breaking and a huge resistance keeps explosions from destroying. Every placed copy gets its
 * own TileCreativePowerBox.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileCreativePowerBox;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockCreativePowerBox extends Block {
    public BlockCreativePowerBox() {
        super(Material.field_151573_f);
        setRegistryName("creative_power_box");
        func_149663_c("creative_power_box");
        func_149711_c(-1.0f);        // Unbreakable
        func_149752_b(3600000.0f);   // Blast resistance
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Must stay true, or Forge never calls createTileEntity and the box gets no tile.
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // A new tile per call, so no two boxes share state.
        return new TileCreativePowerBox();
    }
}
