/*
 * Adds ore veins to each new chunk, chosen by dimension: seven ores plus a chance of uranium in
 * dimension 0, and a chance of two blocks in dimension -1. Other dimensions get nothing. Each vein
 * is placed with WorldGenMinable at a random column inside the chunk and at a random height, and
 * it replaces only one exact block state.
 */
package com.valledor.chunkminer.world;

import com.valledor.chunkminer.init.ModBlocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;

public class OreGenerator implements IWorldGenerator {
    
    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, 
                        IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        
        if (world.field_73011_w.getDimension() == 0) {
            // Overworld
            generateOverworld(random, chunkX, chunkZ, world);
        } else if (world.field_73011_w.getDimension() == -1) {
            // Nether
            generateNether(random, chunkX, chunkZ, world);
        }
    }
    
    private void generateOverworld(Random random, int chunkX, int chunkZ, World world) {
        // Common ores
        generateOre(ModBlocks.COPPER_ORE, world, random, chunkX, chunkZ, 8, 12, 5, 64);
        // The arguments after the chunk coordinates are vein size, veins per chunk, minimum Y and
        // exclusive maximum Y. For example, tin places 10 veins of size 7 at Y 5 to 47.
        generateOre(ModBlocks.TIN_ORE, world, random, chunkX, chunkZ, 7, 10, 5, 48);
        generateOre(ModBlocks.ZINC_ORE, world, random, chunkX, chunkZ, 6, 8, 5, 40);
        generateOre(ModBlocks.NICKEL_ORE, world, random, chunkX, chunkZ, 5, 6, 5, 32);
        generateOre(ModBlocks.ALUMINUM_ORE, world, random, chunkX, chunkZ, 6, 8, 5, 48);
        
        // Rare ores
        generateOre(ModBlocks.CHROMIUM_ORE, world, random, chunkX, chunkZ, 4, 4, 1, 24);
        // One vein of size 3 per chunk, at Y 1 to 15.
        generateOre(ModBlocks.TITANIUM_ORE, world, random, chunkX, chunkZ, 3, 3, 1, 16);
        
        // One chunk in four gets one uranium vein, of size 3 to 6, at Y 5 to 29.
        if (random.nextInt(4) == 0) {
            generateOre(ModBlocks.URANIUM_ORE, world, random, chunkX, chunkZ, 
                        3 + random.nextInt(4), 1, 5, 30);
        }
    }
    
    private void generateNether(Random random, int chunkX, int chunkZ, World world) {
        // A chunk has one chance in three of a size-2 vein at Y 8 to 21, and, on a separate roll,
        // one chance in five of a single block at Y 5 to 17.
        if (random.nextInt(3) == 0) {
            generateNetherOre(ModBlocks.METEORITE_ORE, world, random, chunkX, chunkZ, 2, 1, 8, 22);
        }
        if (random.nextInt(5) == 0) {
            generateNetherOre(ModBlocks.METEORITE, world, random, chunkX, chunkZ, 1, 1, 5, 18);
        }
    }
    
    private void generateOre(Block block, World world, Random random, 
                            int chunkX, int chunkZ, int veinSize, int veinsPerChunk, int minY, int maxY) {
        
        IBlockState state = block.func_176223_P();
        // The predicate matches only the exact default state of Blocks.field_150348_b, so blocks
        // with other states are left unchanged.
        WorldGenMinable generator = new WorldGenMinable(state, veinSize, input -> 
            input == Blocks.field_150348_b.func_176223_P());
        
        for (int i = 0; i < veinsPerChunk; i++) {
            int x = chunkX * 16 + random.nextInt(16);
            // Y falls in the range minY to maxY-1. maxY must be greater than minY, because nextInt
            // throws on zero or a negative bound.
            int y = minY + random.nextInt(maxY - minY);
            int z = chunkZ * 16 + random.nextInt(16);
            
            generator.func_180709_b(world, random, new BlockPos(x, y, z));
        }
    }
    
    private void generateNetherOre(Block block, World world, Random random, 
                                   int chunkX, int chunkZ, int veinSize, int veinsPerChunk, int minY, int maxY) {
        
        IBlockState state = block.func_176223_P();
        // This is the same placement as generateOre, but it matches the default state of
        // Blocks.field_150424_aL instead.
        WorldGenMinable generator = new WorldGenMinable(state, veinSize, input -> 
            input == Blocks.field_150424_aL.func_176223_P());
        
        for (int i = 0; i < veinsPerChunk; i++) {
            int x = chunkX * 16 + random.nextInt(16);
            int y = minY + random.nextInt(maxY - minY);
            int z = chunkZ * 16 + random.nextInt(16);
            
            generator.func_180709_b(world, random, new BlockPos(x, y, z));
        }
    }
}
