/*
 * Fire-material block that removes itself on a timer. Placing it schedules one tick, and that tick
 * replaces it with air. While it stands, any entity overlapping it takes fire damage and is set
 * alight. It has no collision box, draws in the cutout layer, and drops nothing when removed.
 */
package com.valledor.chunkminer.block;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Short-lived fire left by a Molotov. Burns what stands in it and goes out by itself.
 * Placed by EntityMolotov only, so it has no item.
 */
public class BlockMolotovFire extends Block {

    /**
     * No hardness is set and no creative tab is given; full light level 15.
     */
    public BlockMolotovFire() {
        super(Material.field_151581_o);
        setRegistryName("molotov_fire");
        func_149663_c("molotov_fire");
        func_149672_a(SoundType.field_185854_g);
        func_149715_a(1.0f);
    }

    // Burn out about 30 seconds after being placed (ItemMolotov: "Burns for ~30 seconds")
    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
        // 540 plus 0 to 119 ticks gives 540 to 659 ticks, about 27 to 33 seconds at 20 ticks a
        // second. The random part makes fires placed together go out at different times.
        world.func_175684_a(pos, this, 540 + world.field_73012_v.nextInt(120));
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // The tick scheduled in onBlockAdded lands here and replaces the block with air.
        world.func_175698_g(pos);
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // Called while the entity overlaps the block, so each call deals 1 fire damage and keeps
        // it burning for 8 seconds.
        entity.func_70097_a(DamageSource.field_76372_a, 1.0f);
        entity.func_70015_d(8);
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // No collision box, so entities walk into the fire and the collision handler above runs.
        return field_185506_k;
    }

    /**
     * Not opaque, so blocks behind the flames stay visible.
     */
    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT; }

    /**
     * Zero drops, so nothing is left when the fire goes out or is broken.
     */
    @Override
    public int func_149745_a(Random random) { return 0; }
}
