/*
 * Base for machine blocks that open a GUI. It keeps the tile class it expects and a GUI id. On a
 * server-side right-click it opens that GUI at the block's coordinates, but only when the tile at
 * that position is an instance of the class. Subclasses reuse tileClass and openGui to add their
 * own click rules.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.function.Supplier;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A metal machine block whose right-click opens its GUI when its tile is in place.
 */
public abstract class BlockGuiMachine<T extends TileEntity> extends BlockTileMachine {

    /**
     * Checked with isInstance, so a missing tile or a tile of another type never opens the GUI.
     */
    protected final Class<T> tileClass;
    /**
     * Passed with the block's x, y and z to the mod's GUI handler to choose the screen.
     */
    private final int guiId;

    protected BlockGuiMachine(String name, float hardness, float resistance, int harvestLevel,
                              Class<T> tileClass, Supplier<? extends T> tile, int guiId) {
        super(name, hardness, resistance, harvestLevel, tile);
        this.tileClass = tileClass;
        this.guiId = guiId;
        // Set after super, so metal replaces the sound chosen in BlockTileMachine.
        func_149672_a(SoundType.field_185852_e);
    }

    protected void openGui(World world, BlockPos pos, EntityPlayer player) {
        player.openGui(ChunkMinerMod.instance, guiId, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // The GUI opens from the server; the client falls through to return true.
        if (!world.field_72995_K && tileClass.isInstance(world.func_175625_s(pos))) {
            openGui(world, pos, player);
        }
        // Always true, so a held item is never used or placed on the machine, even when no GUI
        // opened.
        return true;
    }
}
