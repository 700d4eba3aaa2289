// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() { return field_150939_a; }

    /** Places the block against the clicked face (or in the clicked replaceable block), as the game does. */
    @Override public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                                    float hitX, float hitY, float hitZ) {
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        // The game also requires that the player may edit the block and that nothing blocks
        // placement, and plays the placement sound; none of that is done here.
        if (stack.func_190926_b() || !world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, stack.func_77960_j(), player, hand);
        if (!world.func_180501_a(pos, state, 11)) return EnumActionResult.FAIL;
        func_179224_a(world, player, pos, stack);
        field_150939_a.func_180633_a(world, pos, state, player, stack);
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    /** setTileEntityNBT: the stack's BlockEntityTag is merged into the placed block's tile, keeping its position. */
    public static boolean func_179224_a(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a("BlockEntityTag");
        // The game's operator-only check for tile data is missing here.
        TileEntity te = tag == null ? null : world.func_175625_s(pos);
        if (te == null) return false;
        NBTTagCompound now = te.func_189515_b(new NBTTagCompound());
        NBTTagCompound before = now.func_74737_b();
        now.func_179237_a(tag);
        now.func_74768_a("x", pos.func_177958_n());
        now.func_74768_a("y", pos.func_177956_o());
        now.func_74768_a("z", pos.func_177952_p());
        if (now.equals(before)) return false;
        te.func_145839_a(now);
        te.func_70296_d();
        return true;
    }

    @Override public String func_77653_i(ItemStack stack) { return field_150939_a.func_149732_F(); }
}
