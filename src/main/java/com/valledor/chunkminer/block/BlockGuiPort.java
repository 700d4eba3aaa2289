/*
 * Base for multiblock port blocks that open a GUI on right-click. Unlike BlockGuiMachine it checks
 * no tile type. Any server-side click opens the stored GUI id at the block's position, whatever
 * tile is there.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.function.Supplier;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A multiblock port whose right-click opens its GUI.
 */
public abstract class BlockGuiPort extends BlockTileMachine {

    /**
     * Sent with the block's coordinates to the mod's GUI handler.
     */
    private final int guiId;

    protected BlockGuiPort(String name, float hardness, float resistance, int harvestLevel,
                           Supplier<? extends TileEntity> tile, int guiId) {
        super(name, hardness, resistance, harvestLevel, tile);
        this.guiId = guiId;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // Only the server opens the GUI; the client just reports the click as handled.
        if (!world.field_72995_K) {
            player.openGui(ChunkMinerMod.instance, guiId, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        }
        // Always true, so held items are never used against the port.
        return true;
    }
}
