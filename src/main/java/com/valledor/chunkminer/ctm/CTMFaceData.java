/*
 * Stores one connected-texture tile index per face, addressed by the facing's index 0-5. Equality,
 * hashing and the text form all cover the six values together, so two instances with the same
 * layout compare and hash alike.
 */
package com.valledor.chunkminer.ctm;

import java.util.Arrays;

import net.minecraft.util.EnumFacing;

/**
 * The connected-texture tile index (0..46) chosen for each of the six faces.
 */
public class CTMFaceData {

    /**
     * A face that was never set reads 0.
     */
    private final int[] tiles = new int[6];

    public void set(EnumFacing face, int tile) {
        tiles[face.func_176745_a()] = tile;
    }

    public int get(EnumFacing face) {
        return tiles[face.func_176745_a()];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CTMFaceData && Arrays.equals(tiles, ((CTMFaceData) o).tiles);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(tiles);
    }

    @Override
    public String toString() {
        return Arrays.toString(tiles);
    }
}
