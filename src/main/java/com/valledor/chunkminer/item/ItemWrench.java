/*
 * Handles using the wrench on a block, checking targets in a fixed order: a BlockRedstoneCable
 * block first, then item, fluid and energy restrictor tile entities. Each matched target returns
 * SUCCESS on both sides, but changes and status messages happen only where world.field_72995_K is
 * false. With func_70093_af true, the cable's signal steps down or a restrictor's rate cycles;
 * otherwise the signal steps up or the restrictor's mode for the clicked face cycles. Any other
 * block returns PASS.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.block.BlockRedstoneCable;
import com.valledor.chunkminer.tile.TileEnergyRestrictor;
import com.valledor.chunkminer.tile.TileFluidRestrictor;
import com.valledor.chunkminer.tile.TileItemRestrictor;
import com.valledor.chunkminer.tile.TileRedstoneCable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemWrench extends Item {

    // Side modes: 0=None, 1=Pull, 2=Push
    private static final String[] MODE_NAMES  = {"None", "Pull", "Push"};
    /**
     * Both arrays are indexed by the value getSideMode returns, so they must keep the same order
     * and cover every mode it can give.
     */
    private static final String[] MODE_COLORS = {"Â§7", "Â§9", "Â§6"};

    public ItemWrench() {
        setRegistryName("wrench");
        func_77655_b("wrench");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                          EnumHand hand, EnumFacing facing,
                                          float hitX, float hitY, float hitZ) {
        // Fetched before the cable check; the cable branch still requires a TileRedstoneCable
        // before changing anything.
        TileEntity te = world.func_175625_s(pos);

        // ── Redstone cable signal control ──
        if (world.func_180495_p(pos).func_177230_c() instanceof BlockRedstoneCable) {
            if (!world.field_72995_K && te instanceof TileRedstoneCable) {
                TileRedstoneCable cable = (TileRedstoneCable) te;
                int current = cable.getSignalStrength();
                
                int next;
                // The signal wraps within 0..15: stepping down turns 0 into 15, stepping up turns
                // 15 into 0. Out-of-range values wrap too: 20 stepping up becomes 0, -3 stepping
                // down becomes 15.
                if (player.func_70093_af()) {
                    next = current <= 0 ? 15 : current - 1;
                } else {
                    next = current >= 15 ? 0 : current + 1;
                }
                cable.setSignalStrength(next);
                player.func_146105_b(new TextComponentString(
                    "Â§cRedstone Signal: Â§f" + next + "/15"), true);
            }
            return EnumActionResult.SUCCESS;
        }

        // ── Item Restrictor ──
        if (te instanceof TileItemRestrictor) {
            if (!world.field_72995_K) {
                TileItemRestrictor r = (TileItemRestrictor) te;
                if (player.func_70093_af()) {
                    // Shift + right-click: CHANGE TRANSFER RATE
                    r.cycleRate();
                    player.func_146105_b(new TextComponentString(
                        "Â§eRate: Â§f" + r.getTransferRateString()), true);
                } else {
                    // Right-click: CHANGE SIDE MODE
                    r.cycleSideMode(facing);
                    // Read back after cycling so the message shows the new mode for that face.
                    int mode = r.getSideMode(facing);
                    player.func_146105_b(new TextComponentString(
                        "Â§eRestrictor " + facing.func_176610_l() + ": " + MODE_COLORS[mode] + MODE_NAMES[mode]), true);
                }
            }
            return EnumActionResult.SUCCESS;
        }

        // ── Fluid Restrictor ──
        if (te instanceof TileFluidRestrictor) {
            // Same flow as the item restrictor branch; only the tile type and the message colour
            // code differ.
            if (!world.field_72995_K) {
                TileFluidRestrictor r = (TileFluidRestrictor) te;
                if (player.func_70093_af()) {
                    // Shift + right-click: CHANGE TRANSFER RATE
                    r.cycleRate();
                    player.func_146105_b(new TextComponentString(
                        "Â§bRate: Â§f" + r.getTransferRateString()), true);
                } else {
                    // Right-click: CHANGE SIDE MODE
                    r.cycleSideMode(facing);
                    int mode = r.getSideMode(facing);
                    player.func_146105_b(new TextComponentString(
                        "Â§bRestrictor " + facing.func_176610_l() + ": " + MODE_COLORS[mode] + MODE_NAMES[mode]), true);
                }
            }
            return EnumActionResult.SUCCESS;
        }

        // ── Energy Restrictor ──
        if (te instanceof TileEnergyRestrictor) {
            // Same flow again for energy, sharing the mode arrays with the other two restrictors.
            if (!world.field_72995_K) {
                TileEnergyRestrictor r = (TileEnergyRestrictor) te;
                if (player.func_70093_af()) {
                    // Shift + right-click: CHANGE TRANSFER RATE
                    r.cycleRate();
                    player.func_146105_b(new TextComponentString(
                        "Â§cRate: Â§f" + r.getTransferRateString()), true);
                } else {
                    // Right-click: CHANGE SIDE MODE
                    r.cycleSideMode(facing);
                    int mode = r.getSideMode(facing);
                    player.func_146105_b(new TextComponentString(
                        "Â§cRestrictor " + facing.func_176610_l() + ": " + MODE_COLORS[mode] + MODE_NAMES[mode]), true);
                }
            }
            return EnumActionResult.SUCCESS;
        }

        return EnumActionResult.PASS;
    }
}
