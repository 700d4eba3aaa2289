/*
 * Defines a block that harms entities through two separate entity hooks and whose drop hook always
 * returns Items.field_190931_a, whatever the state, random value or fortune. It also sets 0.3
 * through func_149715_a and requires a pickaxe of harvest level 2.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCorruptedVeinite extends Block {

    public BlockCorruptedVeinite() {
        super(Material.field_151576_e);
        setRegistryName("corrupted_veinite");
        func_149663_c("corrupted_veinite");
        func_149711_c(3.0f);
        func_149752_b(5.0f);
        setHarvestLevel("pickaxe", 2);
        func_149715_a(0.3f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // Both hooks apply the same 2.0 damage with DamageSource.field_76376_m, so changing one
        // without the other makes the two contact cases differ.
        entity.func_70097_a(DamageSource.field_76376_m, 2.0f);
    }

    @Override
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        entity.func_70097_a(DamageSource.field_76376_m, 2.0f);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Items.field_190931_a;
    }
}
