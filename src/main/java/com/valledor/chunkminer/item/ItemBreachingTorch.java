/*
 * Keeps an RF charge in the stack tag under "Energy", clamped to 0..CAP, and spends it while the
 * player holds use on a reinforced block. Sneak-using the item on a BlockPowerCell pulls energy
 * from the cell's energy capability into the stack. During use, onUsingTick ray traces each tick.
 * The client branch only checks ClientReinforcement and draws particles. The server branch checks
 * ReinforcementData, drains RF_PER_TICK and passes HP_PER_TICK to ReinforcementHandler.breach,
 * breaking the block once breach returns true. The durability bar and tooltip read the same stored
 * energy.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.block.BlockPowerCell;
import com.valledor.chunkminer.client.ClientReinforcement;
import com.valledor.chunkminer.data.ReinforcementData;
import com.valledor.chunkminer.handler.ReinforcementHandler;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Breaching Torch. Hold right-click while aimed at a <b>reinforced</b> block
 * to burn through it, using RF each tick. No explosion.
 *
 * Recharge: sneak + right-click a Power Cell.
 */
public class ItemBreachingTorch extends Item {

    /**
     * Most energy a stack can hold; setEnergy clamps to it, and the bar and tooltip measure
     * against it.
     */
    public static final int CAP = 200_000;
    /**
     * Taken once per server tick of use, so a full charge of 200,000 lasts 800 ticks of burning.
     */
    private static final int RF_PER_TICK = 250;
    /**
     * Handed to ReinforcementHandler.breach each tick; how many ticks a block takes depends on
     * that handler.
     */
    private static final int HP_PER_TICK = 6;

    public ItemBreachingTorch() {
        setRegistryName("breaching_torch");
        func_77655_b("breaching_torch");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    /**
     * A stack without a tag reads as 0 energy.
     */
    public static int getEnergy(ItemStack stack) {
        return stack.func_77942_o() ? stack.func_77978_p().func_74762_e("Energy") : 0;
    }

    public static void setEnergy(ItemStack stack, int e) {
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        // Out-of-range values are cut off: setting 210,000 stores 200,000 and -50 stores 0.
        stack.func_77978_p().func_74768_a("Energy", Math.max(0, Math.min(CAP, e)));
    }

    // ---- recharge: sneak + right-click a Power Cell ----
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                      EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        // Without sneaking, or on any other block, the method returns PASS.
        if (player.func_70093_af() && world.func_180495_p(pos).func_177230_c() instanceof BlockPowerCell) {
            if (!world.field_72995_K) {
                ItemStack torch = player.func_184586_b(hand);
                TileEntity te = world.func_175625_s(pos);
                IEnergyStorage cell = null;
                if (te != null) {
                    // Asks for the capability on the clicked face first, then with a null side.
                    if (te.hasCapability(CapabilityEnergy.ENERGY, facing))
                        cell = te.getCapability(CapabilityEnergy.ENERGY, facing);
                    else if (te.hasCapability(CapabilityEnergy.ENERGY, null))
                        cell = te.getCapability(CapabilityEnergy.ENERGY, null);
                }
                if (cell != null) {
                    // The request is limited to free space and to 50,000 per click. At 180,000
                    // stored it asks for 20,000, at 100,000 it asks for 50,000, and a full torch
                    // asks for 0.
                    int pull = Math.min(CAP - getEnergy(torch), 50_000);
                    int got = cell.extractEnergy(pull, false);
                    // A result of 0 covers both an empty cell and a full torch, hence the shared
                    // message.
                    if (got > 0) {
                        setEnergy(torch, getEnergy(torch) + got);
                        world.func_184133_a(null, pos, SoundEvents.field_189107_dL,
                                SoundCategory.PLAYERS, 0.6F, 1.6F);
                        player.func_146105_b(new TextComponentString("Â§bTorch charged: "
                                + getEnergy(torch) + " / " + CAP + " RF"), true);
                    } else {
                        player.func_146105_b(new TextComponentString("Â§7Power Cell empty or torch full."), true);
                    }
                }
            }
            // SUCCESS is returned for any sneak-click on a power cell, even when no capability was
            // found and whatever field_72995_K holds.
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.PASS;
    }

    // ---- hold right-click to use ----
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Use starts on every right-click in the air, charged or not; energy is checked only per
        // tick in the server branch.
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override public int func_77626_a(ItemStack stack) { return 72000; }
    @Override public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BOW; }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase living, int count) {
        if (!(living instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) living;
        World world = player.field_70170_p;

        RayTraceResult rtr = player.func_174822_a(5.0, 1.0f);
        // A miss or an entity hit ends this tick without effect.
        if (rtr == null || rtr.field_72313_a != RayTraceResult.Type.BLOCK) return;
        BlockPos pos = rtr.func_178782_a();

        // Each branch asks its own reinforcement source, so particles appear only where
        // ClientReinforcement agrees.
        boolean reinforced = world.field_72995_K
                ? ClientReinforcement.isReinforced(pos.func_177986_g())
                : ReinforcementData.get(world).isReinforced(pos);
        if (!reinforced) return;   // only burns reinforced blocks

        if (world.field_72995_K) {
            // Client: flame + smoke at the contact point, like a welding torch.
            EnumFacing f = rtr.field_178784_b;
            // The point starts at the block centre and moves 0.55 along the hit face. For a block
            // at 10, a face component of 1 gives 10 + 0.5 + 0.55 = 11.05, and a component of 0
            // leaves 10.5.
            double ox = pos.func_177958_n() + 0.5 + f.func_82601_c() * 0.55;
            double oy = pos.func_177956_o() + 0.5 + f.func_96559_d() * 0.55;
            double oz = pos.func_177952_p() + 0.5 + f.func_82599_e() * 0.55;
            Random r = world.field_73012_v;
            // Three flames are scattered up to 0.2 each way, since (nextDouble() - 0.5) * 0.4 lies
            // in [-0.2, 0.2).
            for (int i = 0; i < 3; i++) {
                world.func_175688_a(EnumParticleTypes.FLAME,
                        ox + (r.nextDouble() - 0.5) * 0.4,
                        oy + (r.nextDouble() - 0.5) * 0.4,
                        oz + (r.nextDouble() - 0.5) * 0.4, 0, 0, 0);
            }
            world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, ox, oy + 0.15, oz, 0, 0.02, 0);
            // Returning here keeps energy use and breaching out of the client branch.
            return;
        }

        // Server: drain energy, burn the reinforcement down.
        if (getEnergy(stack) < RF_PER_TICK * 1) { player.func_184602_cy(); return; }
        // The sound plays only when count is a multiple of 6, so once in every six values of
        // count.
        if (count % 6 == 0) {
            world.func_184133_a(null, pos, SoundEvents.field_187643_bs, SoundCategory.BLOCKS, 0.6F, 1.6F);
        }
        // Energy is taken before breach is called, so the tick that burns through is paid for too.
        setEnergy(stack, getEnergy(stack) - RF_PER_TICK);

        // When breach returns true, the block is broken, a sound plays and use stops.
        if (ReinforcementHandler.breach(world, pos, HP_PER_TICK)) {
            // Burned through — break the block (no explosion).
            world.func_175655_b(pos, true);
            world.func_184133_a(null, pos, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 0.4F, 1.7F);
            player.func_184602_cy();
        }
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) { return getEnergy(stack) < CAP; }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // 50,000 stored out of 200,000 gives 1 - 0.25 = 0.75.
        return 1.0 - ((double) getEnergy(stack) / (double) CAP);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add("Â§7Hold right-click on a Â§creinforcedÂ§7 block to cut through it.");
        tooltip.add("Â§bCharge: " + getEnergy(stack) + " / " + CAP + " RF");
        tooltip.add("Â§8Sneak + right-click a Power Cell to recharge.");
    }
}
