/*
 * Keeps armed charges as a list of compounds under the detonator stack's "armed" tag. Each entry
 * holds a packed position, a face index and a dimension, and the entries are blown up later by
 * position. Using the item on a block arms one entry, or detonates when sneaking. Using it in the
 * air detonates only when sneaking. Both actions run only where world.field_72995_K is false.
 * detonateAll groups this dimension's entries by position, calls ItemMiningCharge.blast once per
 * group with a size from the group's count, and keeps only entries from other dimensions.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModItems;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Detonator: right-click a block with a Mining Charge (in inventory) to arm
 * charges on that block — you can stack multiple charges on one block. Sneak+
 * right-click the detonator to detonate every armed charge in the current
 * dimension at once. Capacity 32.
 *
 * Detonation at one site: more charges (up to 4) give a bigger blast radius.
 */
public class ItemDetonator extends Item {

    /**
     * Limit on stored entries across all dimensions; arm refuses once the list holds 32.
     */
    private static final int CAP = 32;

    public ItemDetonator() {
        setRegistryName("detonator");
        func_77655_b("detonator");
        func_77637_a(ChunkMinerMod.TAB);
        func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                      EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        // With field_72995_K set, SUCCESS is returned without touching the stack, so arming and
        // detonating happen only in the other branch.
        if (world.field_72995_K) return EnumActionResult.SUCCESS;
        ItemStack det = player.func_184586_b(hand);
        if (player.func_70093_af()) {
            detonateAll(world, player, det);
        } else {
            arm(world, player, det, pos, facing);
        }
        return EnumActionResult.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack det = player.func_184586_b(hand);
        if (!world.field_72995_K && player.func_70093_af()) {
            detonateAll(world, player, det);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, det);
    }

    private void arm(World world, EntityPlayer player, ItemStack det, BlockPos pos, EnumFacing facing) {
        NBTTagList list = getList(det);
        // The capacity check comes before consumeCharge, so a full detonator never takes a Mining
        // Charge.
        if (list.func_74745_c() >= CAP) {
            player.func_145747_a(new TextComponentString("Â§cDetonator full (" + CAP + " charges)."));
            return;
        }
        // When func_184812_l_() is true the entry is armed without cost; otherwise one Mining
        // Charge must be found and removed first.
        if (!player.func_184812_l_() && !consumeCharge(player)) {
            player.func_145747_a(new TextComponentString("Â§eNo Mining Charges to arm."));
            return;
        }
        NBTTagCompound c = new NBTTagCompound();
        c.func_74772_a("pos", pos.func_177986_g());
        // The face is saved as a byte index and turned back by EnumFacing.func_82600_a on
        // detonation; dim lets detonateAll set aside entries from other dimensions.
        c.func_74774_a("face", (byte) facing.func_176745_a());
        c.func_74768_a("dim", world.field_73011_w.getDimension());
        list.func_74742_a(c);
        // Writing back is needed because getList returns a new empty list when there is no "armed"
        // tag. That list is not attached to the stack until setList stores it.
        setList(det, list);
        world.func_184133_a(null, pos, SoundEvents.field_187750_dc, SoundCategory.BLOCKS, 0.6F, 1.4F);
        if (world instanceof WorldServer) {
            BlockPos front = pos.func_177972_a(facing);
            ((WorldServer) world).func_175739_a(EnumParticleTypes.REDSTONE,
                    front.func_177958_n() + 0.5, front.func_177956_o() + 0.5, front.func_177952_p() + 0.5,
                    4, 0.2, 0.2, 0.2, 0.0);
        }
        // The count includes the entry just added, e.g. 5/32 after the fifth arm.
        player.func_145747_a(new TextComponentString("Â§bCharge armed Â§7(" + list.func_74745_c() + "/" + CAP + ")"));
    }

    private void detonateAll(World world, EntityPlayer player, ItemStack det) {
        NBTTagList list = getList(det);
        if (list.func_74745_c() == 0) {
            player.func_145747_a(new TextComponentString("Â§7No charges armed."));
            return;
        }
        int dim = world.field_73011_w.getDimension();

        // Group this-dimension charges by their position; detonate each group.
        Map<Long, int[]> groups = new LinkedHashMap<>(); // pos -> [count, face]
        NBTTagList remaining = new NBTTagList();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound c = list.func_150305_b(i);
            // Entries from other dimensions are copied to remaining unchanged, so they stay armed
            // for a detonation there.
            if (c.func_74762_e("dim") != dim) { remaining.func_74742_a(c); continue; }
            long pos = c.func_74763_f("pos");
            int[] g = groups.get(pos);
            if (g == null) groups.put(pos, new int[]{1, c.func_74771_c("face")});
            else g[0]++;
        }
        int boomed = 0;
        for (Map.Entry<Long, int[]> e : groups.entrySet()) {
            int count = e.getValue()[0];
            EnumFacing facing = EnumFacing.func_82600_a(e.getValue()[1]);
            // The blast site comes from the stored position and face, not from where the player
            // stands.
            BlockPos site = BlockPos.func_177969_a(e.getKey()).func_177972_a(facing.func_176734_d());
            // Three entries at one position give radius 3 and 3 * 20 = 60 as the fourth argument.
            // Six entries give radius 4 and 120.
            int radius = Math.min(4, count);          // 1->1, 2->2, 3->3, 4+->4
            ItemMiningCharge.blast(world, site, radius, count * 20, radius);
            boomed += count;
        }
        // Replacing the list drops every entry from this dimension at once.
        setList(det, remaining);
        // boomed counts entries, not sites: two positions holding 3 and 1 entries report 4.
        player.func_145747_a(new TextComponentString("Â§cÂ§lDETONATED Â§7" + boomed + " charge(s)"));
    }

    /**
     * Scans slots from 0 and removes one item from the first stack whose item is
     * ModItems.MINING_CHARGE; returns false if no slot matches.
     */
    private boolean consumeCharge(EntityPlayer player) {
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s.func_77973_b() == ModItems.MINING_CHARGE) {
                s.func_190918_g(1);
                return true;
            }
        }
        return false;
    }

    private NBTTagList getList(ItemStack det) {
        if (det.func_77942_o() && det.func_77978_p().func_74764_b("armed"))
            return det.func_77978_p().func_150295_c("armed", 10);
        return new NBTTagList();
    }

    private void setList(ItemStack det, NBTTagList list) {
        if (!det.func_77942_o()) det.func_77982_d(new NBTTagCompound());
        det.func_77978_p().func_74782_a("armed", list);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        // Counts every stored entry, including those armed in other dimensions.
        int n = getList(stack).func_74745_c();
        tooltip.add("Â§7Armed charges: Â§b" + n + "Â§7/" + CAP);
        tooltip.add("Â§8Right-click a block to arm (uses 1 Mining Charge).");
        tooltip.add("Â§8Sneak + right-click to detonate them all.");
    }
}
