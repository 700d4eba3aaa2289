// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.world.gen.feature;

import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** An ore vein: a random walk of numberOfBlocks steps from the start, replacing each block the predicate accepts. */
public class WorldGenMinable {
    private final IBlockState oreBlock;
    private final int numberOfBlocks;
    private final Predicate<IBlockState> predicate;

    public WorldGenMinable(IBlockState state, int blockCount, Predicate<IBlockState> predicate) {
        this.oreBlock = state;
        this.numberOfBlocks = blockCount;
        this.predicate = predicate;
    }

    public boolean func_180709_b(World world, Random rand, BlockPos position) {
        BlockPos pos = position;
        boolean placed = false;
        for (int i = 0; i < numberOfBlocks; i++) {
            if (predicate.apply(world.func_180495_p(pos))) placed |= world.func_180501_a(pos, oreBlock, 2);
            pos = pos.func_177982_a(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
        }
        return placed;
    }
}
