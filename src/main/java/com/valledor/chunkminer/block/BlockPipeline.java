/*
 * Base block for pipes that carry one capability, such as energy, fluid or items, between
 * neighbours. Connections are not stored. Metadata is always 0, and getActualState works out the
 * six side flags from whether each neighbour tile exposes the carried capability on the face
 * touching the pipe. The bounding box grows from a central core out to each connected face. On the
 * server, an empty-handed right-click first offers a sneak click to the subclass. If the subclass
 * does not take it, the clicked side's mode is cycled and shown on the action bar. Subclasses
 * supply the capability and the mode cycling, and may handle sneak clicks.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

/**
 * A pipeline that moves one kind of content between the blocks around it.
 * Right-click with an empty hand cycles the clicked side: None / Pull / Push.
 */
public abstract class BlockPipeline<T extends TileEntity> extends Block {

    /**
     * One flag per face, true when that side connects; set only by getActualState, never saved.
     */
    public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
    public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
    public static final PropertyBool EAST = PropertyBool.func_177716_a("east");
    public static final PropertyBool WEST = PropertyBool.func_177716_a("west");
    public static final PropertyBool UP = PropertyBool.func_177716_a("up");
    public static final PropertyBool DOWN = PropertyBool.func_177716_a("down");

    /**
     * Indexed by the mode cycleSideMode returns, so modes must be 0, 1 or 2 for the lookup in the
     * click handler.
     */
    private static final String[] MODE_NAMES  = {"None", "Pull", "Push"};
    /**
     * Colour code for each mode, in the same order as MODE_NAMES.
     */
    private static final String[] MODE_COLORS = {"\u00a77", "\u00a79", "\u00a76"};

    /**
     * Core box from 5/16 to 11/16 on each axis: a 6/16-wide cube centred in the block.
     */
    private static final double MIN = 0.3125;
    private static final double MAX = 0.6875;

    /**
     * Used to check and cast the tile on click, so another tile type is ignored.
     */
    private final Class<T> tileClass;
    /**
     * Called once for each tile the world asks for.
     */
    private final Supplier<T> tile;
    /**
     * Formatting-code prefix on the pipe's action-bar message.
     */
    private final String color;

    protected BlockPipeline(String name, Class<T> tileClass, Supplier<T> tile, String color) {
        super(Material.field_151573_f);
        this.tileClass = tileClass;
        this.tile = tile;
        this.color = color;
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(1.0f);
        func_149752_b(5.0f);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        // All sides false by default; since metadata always maps back to this state, the stored
        // state never holds connections.
        func_180632_j(field_176227_L.func_177621_b()
                .func_177226_a(NORTH, false).func_177226_a(SOUTH, false)
                .func_177226_a(EAST, false).func_177226_a(WEST, false)
                .func_177226_a(UP, false).func_177226_a(DOWN, false));
    }

    /** The capability a neighbour offers on the facing side to join the pipe. */
    protected abstract Capability<?> getCarriedCapability();

    /** Steps the side to its next mode and returns that mode. */
    protected abstract int cycleSideMode(T pipe, EnumFacing side);

    /** Sneak-click with an empty hand; true when the pipe used it. */
    protected boolean onSneakClick(T pipe, EntityPlayer player) {
        return false;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // All six flags are declared, even though none is saved in metadata.
        return new BlockStateContainer(this, NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    // Connects to other pipes and to anything that offers the capability on the facing side
    private boolean canConnect(IBlockAccess world, BlockPos pos, EnumFacing side) {
        // The neighbouring tile on that side; no tile means no connection.
        TileEntity te = world.func_175625_s(pos.func_177972_a(side));
        // Asked on the opposite face, the one touching the pipe: for side NORTH, the block to the
        // north is queried on its SOUTH face.
        return te != null && te.hasCapability(getCarriedCapability(), side.func_176734_d());
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Recomputed every time the state is fetched, so connections follow neighbour changes
        // without being saved.
        return state
                .func_177226_a(NORTH, canConnect(world, pos, EnumFacing.NORTH))
                .func_177226_a(SOUTH, canConnect(world, pos, EnumFacing.SOUTH))
                .func_177226_a(EAST, canConnect(world, pos, EnumFacing.EAST))
                .func_177226_a(WEST, canConnect(world, pos, EnumFacing.WEST))
                .func_177226_a(UP, canConnect(world, pos, EnumFacing.UP))
                .func_177226_a(DOWN, canConnect(world, pos, EnumFacing.DOWN));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Always 0, because every property here is derived rather than stored.
        return 0;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Any metadata gives the all-false default; getActualState fills the real flags in later.
        return func_176223_P();
    }

    // ---- Bounds ----

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // The state passed in may be the stored all-false one, so the connections are recomputed
        // first.
        IBlockState s = func_176221_a(state, world, pos);
        double x1 = MIN, y1 = MIN, z1 = MIN, x2 = MAX, y2 = MAX, z2 = MAX;
        // North is toward -z, so a north connection stretches the box to z 0. With only NORTH and
        // UP connected, the box is 0.3125,0.3125,0 to 0.6875,1,0.6875.
        if (s.func_177229_b(NORTH)) z1 = 0;
        if (s.func_177229_b(SOUTH)) z2 = 1;
        if (s.func_177229_b(WEST))  x1 = 0;
        if (s.func_177229_b(EAST))  x2 = 1;
        if (s.func_177229_b(DOWN))  y1 = 0;
        if (s.func_177229_b(UP))    y2 = 1;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    /**
     * Not opaque, so neighbouring faces around the thin pipe still render.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    /**
     * Cutout layer: texture pixels are drawn fully or not at all.
     */
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    /**
     * Every pipe needs its tile to hold per-side modes.
     */
    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // The supplier makes a new tile, so pipes never share mode state.
        return tile.get();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // Holding something: let it be used or placed as usual
        if (!player.func_184586_b(hand).func_190926_b()) return false;
        // Client side only reports success; modes change on the server.
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        // A missing or foreign tile consumes the click without doing anything.
        if (!tileClass.isInstance(te)) return true;

        T pipe = tileClass.cast(te);
        // Sneaking counts only if the subclass uses it; otherwise a sneak click still cycles the
        // side.
        if (player.func_70093_af() && onSneakClick(pipe, player)) return true;
        // facing is the clicked face, so that side's mode changes, whichever way the player looks.
        int mode = cycleSideMode(pipe, facing);
        // Sent to the action bar (true), so repeated clicks don't fill the chat; facing names
        // print in lower case, such as "north".
        player.func_146105_b(new TextComponentString(
            color + "Pipeline " + facing.func_176610_l() + ": " + MODE_COLORS[mode] + MODE_NAMES[mode]), true);
        // Always true once the side has been cycled.
        return true;
    }
}
