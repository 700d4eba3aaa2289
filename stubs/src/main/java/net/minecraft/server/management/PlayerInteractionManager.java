// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/** What the server does with a player's clicks, with Forge's events around each step, as in the game. */
public class PlayerInteractionManager {
    public final EntityPlayerMP field_73090_b;
    private BlockPos destroyPos;
    private float destroyProgress;

    public PlayerInteractionManager(EntityPlayerMP player) { this.field_73090_b = player; }

    /** Right-click on a block: the block's activation (unless sneaking with an item), else the held item's use. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos,
                                          EnumFacing facing, float hitX, float hitY, float hitZ) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return EnumActionResult.PASS;
        boolean bypass = player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
        if (event.getUseBlock() != Event.Result.DENY && (!player.func_70093_af() || bypass || event.getUseBlock() == Event.Result.ALLOW)) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        if (!(stack.func_77973_b() instanceof ItemBlock)) return stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
        BlockPos placedAt = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos) ? pos : pos.func_177972_a(facing);
        IBlockState before = world.func_180495_p(placedAt);
        EnumActionResult result = stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
        if (result == EnumActionResult.SUCCESS && MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, placedAt,
                world.func_180495_p(placedAt), player))) {
            world.func_180501_a(placedAt, before, 3);
            return EnumActionResult.FAIL;
        }
        return result;
    }

    /** Right-click in the air with the held item (not while the item is cooling down). */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) return EnumActionResult.PASS;
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        if (result.func_188398_b() != stack) player.func_184611_a(hand, result.func_188398_b());
        return result.func_188397_a();
    }

    /** Left click on a block: the block is told; a creative player breaks it at once, others start digging it. */
    public void func_180784_a(BlockPos pos, EnumFacing side) {
        World world = field_73090_b.field_70170_p;
        world.func_180495_p(pos).func_177230_c().func_180649_a(world, pos, field_73090_b);
        if (field_73090_b.func_184812_l_()) {
            func_180237_b(pos);
            return;
        }
        destroyPos = pos;
        destroyProgress = 0.0F;
        func_73075_a();
    }

    /** Each tick of the player: the dug block's progress grows by its relative hardness, and at 1 the block is broken. */
    public void func_73075_a() {
        if (destroyPos == null) return;
        World world = field_73090_b.field_70170_p;
        if (world.func_175623_d(destroyPos)) {
            destroyPos = null;
            return;
        }
        IBlockState state = world.func_180495_p(destroyPos);
        destroyProgress += state.func_177230_c().func_180647_a(state, field_73090_b, world, destroyPos);
        if (destroyProgress >= 1.0F) {
            BlockPos pos = destroyPos;
            destroyPos = null;
            func_180237_b(pos);
        }
    }

    /** Breaking a block: BreakEvent may cancel it; the block is removed, then harvested for its drops. */
    public boolean func_180237_b(BlockPos pos) {
        World world = field_73090_b.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, field_73090_b))) return false;
        TileEntity te = world.func_175625_s(pos);
        boolean removed = state.func_177230_c().removedByPlayer(state, world, pos, field_73090_b, true);
        if (removed && !field_73090_b.func_184812_l_()) {
            state.func_177230_c().func_180657_a(world, field_73090_b, pos, state, te, field_73090_b.func_184614_ca());
        }
        return removed;
    }
}
