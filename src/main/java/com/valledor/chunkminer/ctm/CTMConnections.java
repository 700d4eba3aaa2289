package com.valledor.chunkminer.ctm;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Helpers for connected-texture blocks: an {@link ExtendedBlockState} carrying a
 * {@link CTMFaceData} unlisted property, and {@link IExtendedBlockState#withProperty}
 * used to push one computed tile index for each face.
 */
public final class CTMConnections {

    /** The unlisted property holding each face's chosen tile. */
    public static final UnlistedPropertyConnection CONNECTIONS = new UnlistedPropertyConnection("ctm");

    private CTMConnections() {}

    /** Builds an extended block state carrying {@link #CONNECTIONS} for the given block. */
    public static BlockStateContainer createCTMBlockState(Block block, IProperty<?>... listed) {
        return new ExtendedBlockState(block, listed, new IUnlistedProperty<?>[]{CONNECTIONS});
    }

    /**
     * Computes the tile index for every face from {@link #faceTileIndex}, pushing it
     * through {@link IExtendedBlockState#withProperty}. Returns the state unchanged if
     * it is not an extended state.
     */
    public static IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos, Block self) {
        // States not built by createCTMBlockState have nowhere to hold the property, so they pass
        // through unchanged.
        if (!(state instanceof IExtendedBlockState)) return state;
        CTMFaceData data = new CTMFaceData();
        for (EnumFacing face : EnumFacing.field_82609_l) {
            // Only the face's axis changes the result, so opposite faces such as UP and DOWN
            // always get the same tile index.
            data.set(face, faceTileIndex(world, pos, self, face));
        }
        return ((IExtendedBlockState) state).withProperty(CONNECTIONS, data);
    }

    /** The in-face axes for an outward face, in (u, v) order, as unit block normals. */
    private static EnumFacing[] basis(EnumFacing face) {
        // The (u, v) order decides which neighbour counts as north and which as east. Changing it
        // reorders every tile index for that axis.
        switch (face.func_176740_k()) {
            case Y: return new EnumFacing[]{EnumFacing.EAST, EnumFacing.SOUTH};
            case Z: return new EnumFacing[]{EnumFacing.EAST, EnumFacing.UP};
            default: return new EnumFacing[]{EnumFacing.SOUTH, EnumFacing.UP};
        }
    }

    private static boolean same(IBlockAccess world, BlockPos pos, Block self) {
        // Compares blocks only, so neighbours of the same block connect whatever their state or
        // properties.
        return world.func_180495_p(pos).func_177230_c() == self;
    }

    /**
     * Packs the 8 world-space neighbours of face {@code face} into its tile index.
     * Zero orthogonal neighbours give tile 0 (isolated), full surround gives 46.
     */
    public static int faceTileIndex(IBlockAccess world, BlockPos pos, Block self, EnumFacing face) {
        EnumFacing[] b = basis(face);
        EnumFacing u = b[0];
        EnumFacing v = b[1];
        // Neighbours are taken in the block's own layer, not in front of the face, so a block
        // covering the face does not break a connection.
        boolean n = same(world, pos.func_177972_a(v), self);
        boolean s = same(world, pos.func_177972_a(v.func_176734_d()), self);
        boolean e = same(world, pos.func_177972_a(u), self);
        boolean w = same(world, pos.func_177972_a(u.func_176734_d()), self);
        boolean ne = same(world, pos.func_177972_a(v).func_177972_a(u), self);
        boolean se = same(world, pos.func_177972_a(v.func_176734_d()).func_177972_a(u), self);
        boolean sw = same(world, pos.func_177972_a(v.func_176734_d()).func_177972_a(u.func_176734_d()), self);
        boolean nw = same(world, pos.func_177972_a(v).func_177972_a(u.func_176734_d()), self);
        return tileIndex(n, e, s, w, ne, se, sw, nw);
    }

    /**
     * Packs the 47 distinct connectivity states into a single index. The orthogonal
     * neighbour mask selects a block of indices (each preceding mask takes
     * {@code 2^k} slots, {@code k} being its number of significant diagonals); each
     * diagonal is significant only when both of its adjacent orthogonals are present,
     * appended as extra bits in a fixed order.
     */
    public static int tileIndex(boolean n, boolean e, boolean s, boolean w,
            boolean ne, boolean se, boolean sw, boolean nw) {
        int target = (n ? 1 : 0) | (e ? 2 : 0) | (s ? 4 : 0) | (w ? 8 : 0);
        int idx = 0;
        for (int em = 0; em < 16; em++) {
            boolean rN = (em & 1) != 0;
            boolean rE = (em & 2) != 0;
            boolean rS = (em & 4) != 0;
            boolean rW = (em & 8) != 0;
            // Significant corner bits (both adjacent orthogonals), in fixed NE,SE,SW,NW order.
            int relCount = 0;
            boolean[] relConn = new boolean[4];
            if (rN && rE) relConn[relCount++] = ne;
            if (rE && rS) relConn[relCount++] = se;
            if (rS && rW) relConn[relCount++] = sw;
            if (rW && rN) relConn[relCount++] = nw;
            // Each mask reserves 2^k slots, 47 in all over the 16 masks. Masks 0, 1 and 2 take one
            // slot each, so mask 3 (N+E) starts at index 3.
            int combosHere = 1 << relCount;
            if (em != target) {
                idx += combosHere;
                continue;
            }
            // Bit k is the k-th significant diagonal for this mask. N+E with NE present gives 3 +
            // 1 = 4, and all eight neighbours give 31 + 15 = 46.
            int cm = 0;
            for (int k = 0; k < relCount; k++) {
                if (relConn[k]) cm |= (1 << k);
            }
            return idx + cm;
        }
        return 0; // all 16 combos consumed above; unreachable
    }
}
