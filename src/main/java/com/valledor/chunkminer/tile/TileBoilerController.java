/*
 * Runs a tiered steam boiler multiblock on the server. Every 40 ticks it reads its tier from the
 * controller block and checks a structure 3 deep, 3 wide and 4 tall behind the controller. While
 * the structure is formed, it spends stored RF to turn water from the input port into steam. Steam
 * collects in an internal buffer, is pushed into the two top ports, and from those ports is
 * offered to neighbouring fluid handlers. Tier picks capacities, rates and the required casing and
 * port blocks, and applyTier rebuilds both storages while carrying their contents across; tier,
 * formed and active state are saved to NBT and sent to clients, and an auto-build helper places
 * missing blocks from the player's inventory.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.block.BlockBoilerController;
import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.init.ModBlocks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileBoilerController extends TileEntity implements ITickable
{
    /**
     * Ticks between structure checks. The counter starts at 0, so after loading, the saved formed
     * flag is used for the first 40 ticks.
     */
    private static final int VALIDATION_INTERVAL = 40;
    /**
     * Receive rate passed to every energy storage built in applyTier; it is the same for all
     * tiers.
     */
    private static final int MAX_RECEIVE = 100000;

    private int tier = 1;
    private boolean formed = false;
    private boolean active = false;
    private int validationCounter = 0;
    /**
     * Empty after a successful validation; otherwise a message naming the first wrong position
     * found.
     */
    private String lastFailReason = "";

    private ConsumableEnergyStorage energy;
    private FluidTank steamBuffer;

    /**
     * Set by a successful validateMultiblock or by NBT load. A failed check leaves the previous
     * positions as they were.
     */
    private BlockPos waterPortPos;
    private BlockPos steamPort1Pos;
    private BlockPos steamPort2Pos;

    public TileBoilerController()
    {
        applyTier(1);
    }

    public TileBoilerController(int tier)
    {
        applyTier(tier);
    }

    // ========== TIER-DEPENDENT LOOKUPS ==========

    private int capEnergy()
    {
        // Every tier lookup maps 3, 2 and anything else to the tier-3, tier-2 and tier-1 values.
        // applyTier keeps tier within 1..3.
        return tier == 3 ? 2_000_000 : tier == 2 ? 800_000 : 200_000;
    }

    public int getRfPerTick()
    {
        return tier == 3 ? 1200 : tier == 2 ? 400 : 100;
    }

    public int getMbPerTick()
    {
        return tier == 3 ? 120 : tier == 2 ? 40 : 10;
    }

    public int getSteamCapacity()
    {
        return tier == 3 ? 64000 : tier == 2 ? 24000 : 8000;
    }

    private Block casingBlock()
    {
        return tier == 3 ? ModBlocks.REACTOR_STEEL_BOILER_CASING : tier == 2 ? ModBlocks.STEEL_BOILER_CASING : ModBlocks.IRON_BOILER_CASING;
    }

    private Block fluidPortBlock()
    {
        return tier == 3 ? ModBlocks.REACTOR_STEEL_FLUID_PORT : tier == 2 ? ModBlocks.STEEL_FLUID_PORT : ModBlocks.IRON_FLUID_PORT;
    }

    /**
     * Replaces both storage objects, so nothing should keep references to the old ones. Tier is
     * clamped to 1..3, so 0 becomes 1 and 5 becomes 3. Earlier contents are capped to the new
     * capacity: going from tier 3 to tier 1, 1,500,000 RF keeps 200,000 RF and 30,000 mB of steam
     * keeps 8,000 mB.
     */
    private void applyTier(int newTier)
    {
        // Read before the fields are replaced. On the first call from a constructor both are null,
        // so the storages start empty.
        int keepEnergy = energy != null ? energy.getEnergyStored() : 0;
        FluidStack keepSteam = steamBuffer != null ? steamBuffer.getFluid() : null;

        this.tier = newTier < 1 ? 1 : (newTier > 3 ? 3 : newTier);

        this.energy = new ConsumableEnergyStorage(capEnergy(), MAX_RECEIVE);
        this.energy.setEnergy(Math.min(keepEnergy, capEnergy()));

        this.steamBuffer = new FluidTank(getSteamCapacity());
        if (keepSteam != null)
        {
            // The old stack is trimmed in place before it becomes the new tank's contents.
            keepSteam.amount = Math.min(keepSteam.amount, getSteamCapacity());
            steamBuffer.setFluid(keepSteam);
        }
    }

    /**
     * Keeps tier in line with the controller block, which carries its own tier. Storages are
     * rebuilt only when the tier differs, and nothing changes if another block stands here.
     */
    private void refreshTierFromBlock()
    {
        Block block = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        if (block instanceof BlockBoilerController)
        {
            int t = ((BlockBoilerController) block).getTier();
            if (t != tier)
            {
                applyTier(t);
            }
        }
    }

    // ========== TICK ==========

    @Override
    public void func_73660_a()
    {
        // All simulation runs on the server; the client only receives tier, formed and active
        // through the update methods below.
        if (field_145850_b.field_72995_K) return;

        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL)
        {
            validationCounter = 0;
            // Tier is refreshed before validating, so the check looks for the right casing and
            // port blocks.
            refreshTierFromBlock();
            boolean was = formed;
            formed = validateMultiblock();
            // Marks dirty and pushes a block update only when the formed state flips, not on every
            // check.
            if (was != formed)
            {
                func_70296_d();
                syncToClient();
            }
        }

        if (!formed)
        {
            // An unformed boiler neither produces nor moves steam, including steam still in its
            // buffer.
            setActive(false);
            return;
        }

        // Looked up by name every tick. If no fluid of this name is registered, no steam is made,
        // but buffered steam is still pushed out below.
        Fluid steam = FluidRegistry.getFluid("steam_extreme_high");
        boolean producing = false;

        TileEntity wp = field_145850_b.func_175625_s(waterPortPos);
        if (steam != null && wp instanceof TilePowerGenFluidPort)
        {
            FluidTank waterTank = ((TilePowerGenFluidPort) wp).getTank();
            FluidStack wf = waterTank.getFluid();
            // Only water counts; any other fluid in the input port is treated as zero.
            int water = (wf != null && wf.getFluid() == FluidRegistry.WATER) ? wf.amount : 0;
            int space = getSteamCapacity() - steamBuffer.getFluidAmount();
            // Conversion is capped by the tier rate, the water available and the free buffer
            // space.
            int convert = Math.min(getMbPerTick(), Math.min(water, space));

            if (convert > 0)
            {
                // Energy is charged in proportion to the amount converted, rounded up. At tier 1
                // (100 RF and 10 mB per tick), converting 6 mB costs ceil(100 * 0.6) = 60 RF, and
                // a full 10 mB costs 100 RF.
                int rf = (int) Math.ceil(getRfPerTick() * ((double) convert / getMbPerTick()));
                // Water is drained and steam added only when the storage reports the energy
                // consumed; otherwise nothing is made and the boiler reads as inactive.
                if (energy.consumeEnergy(rf))
                {
                    ((TilePowerGenFluidPort) wp).drainInternal(convert, true);
                    steamBuffer.fill(new FluidStack(steam, convert), true);
                    producing = true;
                }
            }
        }

        // Port 1 is offered the buffer first, so port 2 only gets what port 1 could not take. Each
        // port then hands its steam on to its neighbours.
        pushSteam(steamPort1Pos);
        pushSteam(steamPort2Pos);
        ejectSteam(steamPort1Pos);
        ejectSteam(steamPort2Pos);

        setActive(producing);
        // Marks dirty on every formed tick, since energy, water and steam amounts may have
        // changed.
        func_70296_d();
    }

    /**
     * Offers the whole buffer to the port, then drains from the buffer exactly what the port
     * accepted, so the amount moved matches on both sides.
     */
    private void pushSteam(BlockPos portPos)
    {
        if (portPos == null || steamBuffer.getFluidAmount() <= 0) return;
        TileEntity te = field_145850_b.func_175625_s(portPos);
        if (!(te instanceof TilePowerGenFluidPort)) return;

        FluidStack avail = steamBuffer.getFluid();
        if (avail == null) return;
        int filled = ((TilePowerGenFluidPort) te).fillInternal(new FluidStack(avail.getFluid(), avail.amount), true);
        if (filled > 0) steamBuffer.drain(filled, true);
    }

    /**
     * Visits all six neighbours of a steam port and skips any fluid port, so steam is not handed
     * back into this or another boiler's ports. Each neighbour is asked for its handler on the
     * face that touches the port.
     */
    private void ejectSteam(BlockPos portPos)
    {
        if (portPos == null) return;
        TileEntity te = field_145850_b.func_175625_s(portPos);
        if (!(te instanceof TilePowerGenFluidPort)) return;
        TilePowerGenFluidPort port = (TilePowerGenFluidPort) te;
        if (port.getTank().getFluidAmount() <= 0) return;

        for (EnumFacing f : EnumFacing.values())
        {
            TileEntity nte = field_145850_b.func_175625_s(portPos.func_177972_a(f));
            if (nte == null || nte instanceof TilePowerGenFluidPort) continue;
            if (!nte.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d())) continue;
            IFluidHandler dest = nte.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, f.func_176734_d());
            if (dest == null) continue;

            // Simulates a drain of up to 4000 mB and lets the neighbour fill from that. It then
            // really drains only the amount taken, and an empty port ends the loop early.
            FluidStack avail = port.drainInternal(4000, false);
            if (avail == null || avail.amount <= 0) return;
            int filled = dest.fill(avail, true);
            if (filled > 0) port.drainInternal(filled, true);
        }
    }

    /**
     * Sends a client update only on a change, so a boiler that stays active does not resync every
     * tick.
     */
    private void setActive(boolean value)
    {
        if (active != value)
        {
            active = value;
            syncToClient();
        }
    }

    // ========== MULTIBLOCK VALIDATION ==========

    public boolean validateMultiblock()
    {
        // Without a facing the layout cannot be oriented, so validation fails with a message
        // instead.
        EnumFacing facing = getFacing();
        if (facing == null) { lastFailReason = "Cannot determine controller facing direction"; return false; }
        EnumFacing behind = facing.func_176734_d();
        // dSide runs from -1 to 1 along this axis, making the structure three blocks wide and
        // centred on the controller.
        EnumFacing left = facing.func_176735_f();

        // Scans a box 3 behind, 3 across and 4 up, starting at the controller. That is 36 slots;
        // minus the 4 special slots, 32 must be the tier's casing, and the first wrong block ends
        // the scan.
        for (int dBehind = 0; dBehind <= 2; dBehind++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dy = 0; dy <= 3; dy++)
                {
                    if (isSpecialSlot(dBehind, dSide, dy)) continue;
                    BlockPos checkPos = field_174879_c.func_177967_a(behind, dBehind).func_177967_a(left, dSide).func_177981_b(dy);
                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != casingBlock())
                    {
                        lastFailReason = "Need Boiler Casing at " + checkPos.func_177958_n() + ", " + checkPos.func_177956_o() + ", " + checkPos.func_177952_p();
                        return false;
                    }
                }
            }
        }

        // The water port sits two blocks straight behind the controller at its level. The steam
        // ports are in the middle row of the top layer, one on each side.
        BlockPos wPos = field_174879_c.func_177967_a(behind, 2);
        BlockPos s1 = field_174879_c.func_177967_a(behind, 1).func_177967_a(left, -1).func_177981_b(3);
        BlockPos s2 = field_174879_c.func_177967_a(behind, 1).func_177967_a(left, 1).func_177981_b(3);

        if (field_145850_b.func_180495_p(wPos).func_177230_c() != fluidPortBlock())
        { lastFailReason = "Need Fluid Input Port (water) at " + wPos.func_177958_n() + ", " + wPos.func_177956_o() + ", " + wPos.func_177952_p(); return false; }

        if (field_145850_b.func_180495_p(s1).func_177230_c() != fluidPortBlock() || field_145850_b.func_180495_p(s2).func_177230_c() != fluidPortBlock())
        { lastFailReason = "Need 2 Fluid Output Ports (steam) on top"; return false; }

        // Port positions are stored only once every block has matched.
        waterPortPos = wPos;
        steamPort1Pos = s1;
        steamPort2Pos = s2;
        lastFailReason = "";
        return true;
    }

    // Controller, water port and the two steam ports are not casing slots
    private boolean isSpecialSlot(int dBehind, int dSide, int dy)
    {
        // The origin is the controller itself. The next three slots are the water port and the two
        // steam ports, which are checked separately against the port block.
        if (dBehind == 0 && dSide == 0 && dy == 0) return true;
        if (dBehind == 2 && dSide == 0 && dy == 0) return true;
        if (dBehind == 1 && dSide == -1 && dy == 3) return true;
        if (dBehind == 1 && dSide == 1 && dy == 3) return true;
        return false;
    }

    /**
     * Builds the same layout as validateMultiblock, in the same scan order: 32 casing positions,
     * then the water port and the two steam ports. That makes 35 entries, without the controller,
     * and an empty map means the facing could not be read.
     */
    public Map<BlockPos, Block> getExpectedPositions()
    {
        Map<BlockPos, Block> positions = new LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) return positions;
        EnumFacing behind = facing.func_176734_d();
        EnumFacing left = facing.func_176735_f();

        for (int dBehind = 0; dBehind <= 2; dBehind++)
        {
            for (int dSide = -1; dSide <= 1; dSide++)
            {
                for (int dy = 0; dy <= 3; dy++)
                {
                    if (isSpecialSlot(dBehind, dSide, dy)) continue;
                    positions.put(field_174879_c.func_177967_a(behind, dBehind).func_177967_a(left, dSide).func_177981_b(dy), casingBlock());
                }
            }
        }

        positions.put(field_174879_c.func_177967_a(behind, 2), fluidPortBlock());
        positions.put(field_174879_c.func_177967_a(behind, 1).func_177967_a(left, -1).func_177981_b(3), fluidPortBlock());
        positions.put(field_174879_c.func_177967_a(behind, 1).func_177967_a(left, 1).func_177981_b(3), fluidPortBlock());
        return positions;
    }

    /**
     * Places every missing block of the structure in one pass and returns true only when it does.
     * It changes nothing if the boiler is already formed, the facing is unknown, a wrong slot
     * holds a block that is neither air nor replaceable, nothing is missing, or a non-creative
     * player lacks enough items.
     */
    public boolean tryAutoBuild(EntityPlayer player)
    {
        if (formed) return false;
        Map<BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) return false;

        Map<BlockPos, Block> missing = new LinkedHashMap<>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet())
        {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue())
            {
                // Wrong blocks that are air or replaceable get overwritten; any other block stops
                // the whole build.
                if (!field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j() && currentBlock != Blocks.field_150350_a) return false;
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        if (missing.isEmpty()) return false;
        if (!player.func_184812_l_())
        {
            // Totals the items needed per block type; for example, 10 missing casings and 2
            // missing ports need 10 casing items and 2 port items. All totals are checked before
            // anything is consumed or placed.
            Map<Block, Integer> needed = new LinkedHashMap<>();
            for (Block b : missing.values()) needed.merge(b, 1, Integer::sum);
            for (Map.Entry<Block, Integer> entry : needed.entrySet())
            {
                if (countInInventory(player, entry.getKey()) < entry.getValue()) return false;
            }
        }

        for (Map.Entry<BlockPos, Block> entry : missing.entrySet())
        {
            // Items are taken one per placed block, in the map's order.
            if (!player.func_184812_l_()) consumeFromInventory(player, entry.getValue(), 1);
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Revalidates at once instead of waiting for the next periodic check. The method returns
        // true whatever this check reports.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    /**
     * Adds up the stack sizes of the block's item across every slot of the player's inventory.
     */
    private int countInInventory(EntityPlayer player, Block block)
    {
        int count = 0;
        Item itemBlock = Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) count += stack.func_190916_E();
        }
        return count;
    }

    /**
     * Takes from slots in order until the amount is met and sets emptied slots to the empty stack.
     * tryAutoBuild checks the counts before calling this.
     */
    private void consumeFromInventory(EntityPlayer player, Block block, int amount)
    {
        Item itemBlock = Item.func_150898_a(block);
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock)
            {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    /**
     * Returns null when the state at this position has no FACING property, such as after the block
     * was replaced. Validation then fails and getExpectedPositions returns an empty map.
     */
    private EnumFacing getFacing()
    {
        try
        {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            return state.func_177229_b(BlockBoilerController.FACING);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    // ========== PUBLIC ACCESSORS ==========

    public boolean isFormed() { return formed; }
    public boolean isActive() { return active; }
    public int getTier() { return tier; }
    public String getLastFailReason() { return lastFailReason; }
    public int getEnergyStored() { return energy.getEnergyStored(); }
    public int getMaxEnergy() { return capEnergy(); }
    public int getSteamAmount() { return steamBuffer.getFluidAmount(); }
    /**
     * Reads the water port directly. It returns 0 when no position is known, the tile there is not
     * a fluid port, or the tank holds something other than water.
     */
    public int getWaterAmount()
    {
        if (waterPortPos == null) return 0;
        TileEntity te = field_145850_b.func_175625_s(waterPortPos);
        if (te instanceof TilePowerGenFluidPort)
        {
            FluidStack wf = ((TilePowerGenFluidPort) te).getTank().getFluid();
            if (wf != null && wf.getFluid() == FluidRegistry.WATER) return wf.amount;
        }
        return 0;
    }

    // ========== NBT ==========

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("tier", tier);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        NBTTagCompound e = new NBTTagCompound();
        energy.writeToNBT(e);
        compound.func_74782_a("energy", e);
        NBTTagCompound s = new NBTTagCompound();
        steamBuffer.writeToNBT(s);
        compound.func_74782_a("steam", s);
        // Port positions are written only when known, so a boiler that has never formed saves
        // none.
        if (waterPortPos != null) compound.func_74772_a("waterPort", waterPortPos.func_177986_g());
        if (steamPort1Pos != null) compound.func_74772_a("steamPort1", steamPort1Pos.func_177986_g());
        if (steamPort2Pos != null) compound.func_74772_a("steamPort2", steamPort2Pos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Tier is applied first, so the storages have the saved tier's capacity before their
        // contents are read. A tag without a tier falls back to 1.
        applyTier(compound.func_74764_b("tier") ? compound.func_74762_e("tier") : 1);
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        energy.readFromNBT(compound.func_74775_l("energy"));
        steamBuffer.readFromNBT(compound.func_74775_l("steam"));
        if (compound.func_74764_b("waterPort")) waterPortPos = BlockPos.func_177969_a(compound.func_74763_f("waterPort"));
        if (compound.func_74764_b("steamPort1")) steamPort1Pos = BlockPos.func_177969_a(compound.func_74763_f("steamPort1"));
        if (compound.func_74764_b("steamPort2")) steamPort2Pos = BlockPos.func_177969_a(compound.func_74763_f("steamPort2"));
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        // Energy is offered on every side, including a null side; this override adds no fluid
        // handling.
        if (capability == CapabilityEnergy.ENERGY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    @Nullable
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY) return CapabilityEnergy.ENERGY.cast(energy);
        return super.getCapability(capability, facing);
    }

    private void syncToClient()
    {
        // Does nothing before the world is set or on the client. Notifying with the same state as
        // old and new sends the update without changing the block.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, state, state, 3);
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        // Only tier, formed and active are sent; energy and steam amounts are not part of this
        // client tag.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74768_a("tier", tier);
        tag.func_74757_a("formed", formed);
        tag.func_74757_a("active", active);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        NBTTagCompound tag = pkt.func_148857_g();
        // Storages are rebuilt only when the tier changes; otherwise the client keeps its existing
        // objects.
        if (tag.func_74762_e("tier") != tier) applyTier(tag.func_74762_e("tier"));
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag)
    {
        // Unlike onDataPacket, this always calls applyTier, which carries the current contents
        // across under the synced tier.
        applyTier(tag.func_74764_b("tier") ? tag.func_74762_e("tier") : 1);
        formed = tag.func_74767_n("formed");
        active = tag.func_74767_n("active");
    }
}
