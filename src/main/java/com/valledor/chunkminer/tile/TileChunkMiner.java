/*
 * Mines the world chunk by chunk, starting with the chunk that contains the machine and spiralling
 * outward through up to five square rings. Each tick that gets past the field_72995_K, finished
 * and active checks advances a four-tick counter. Every fourth such tick mines up to one block
 * plus one more per filled upgrade slot. Each mining call scans from y 255 downward through the
 * current chunk in x, then z, then y order, skipping excluded, unbreakable and player-placed
 * blocks. It charges energy by hardness and stores the drops in an 80-slot inventory. When a chunk
 * is exhausted, moveToNextChunk picks the next chunk of the spiral; the cursor, spiral state and
 * flags are saved to NBT, so mining resumes where it stopped.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.data.PlacedBlockData;
import com.valledor.chunkminer.energy.ConsumableEnergyStorage;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Chunk Miner Tile Entity
 * - Fixed origin chunk (captured on first tick)
 * - Spiral outward pattern in square rings around the origin chunk
 * - Mine in chunk-sized areas, descend, and move to next chunk
 * - Finds actual surface by skipping air blocks
 */
public class TileChunkMiner extends TileEntity implements ITickable
{
    private static final int ENERGY_CAPACITY = 100000;
    private static final int MAX_ENERGY_RECEIVE = 10000;
    /**
     * Minimum RF per block. Harder blocks cost BASE_RF_COST × hardness, truncated to an int.
     */
    private static final int BASE_RF_COST = 100;
    private static final int TICKS_PER_BLOCK = 4;

    private final ConsumableEnergyStorage energy = new ConsumableEnergyStorage(ENERGY_CAPACITY, MAX_ENERGY_RECEIVE);
    private final ItemStackHandler inventory = new ItemStackHandler(80)
    {
        @Override
        protected void onContentsChanged(int slot)
        {
            func_70296_d();
        }
    };
    /**
     * Ten slots that accept only SPEED_UPGRADE; each non-empty slot adds one block per mining
     * burst.
     */
    private final ItemStackHandler upgrades = new ItemStackHandler(10)
    {
        @Override
        protected void onContentsChanged(int slot)
        {
            func_70296_d();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack)
        {
            return stack.func_77973_b() == ModItems.SPEED_UPGRADE;
        }
    };

    /**
     * Saved to NBT, so the origin chunk is captured once and not recaptured after a reload.
     */
    private boolean initialized = false;
    private boolean active = true;

    // Current mining position (absolute world coords)
    private int miningX;
    private int miningY;
    private int miningZ;

    // Chunk being mined (absolute chunk coords)
    private int currentChunkX;
    private int currentChunkZ;

    // Origin chunk - where the ChunkMiner is located
    private int originChunkX;
    private int originChunkZ;

    // Tick counter for speed control
    private int tickCounter = 0;

    // State
    private boolean finished = false;

    // Spiral pattern state
    private int spiralLayer = 0;
    /**
     * spiralSide (0..3) is the edge of the current ring being walked; spiralStep counts chunks
     * moved along that edge.
     */
    private int spiralSide = 0;
    private int spiralStep = 0;

    @Override
    public void func_73660_a()
    {
        if (field_145850_b.field_72995_K) return;
        if (finished) return;
        if (!active) return;

        // Initialize origin chunk on first tick
        if (!initialized)
        {
            initMining();
            initialized = true;
        }

        // Speed control
        tickCounter++;
        // Returns on three of every four active ticks. tickCounter is saved, so the phase survives
        // a reload.
        if (tickCounter < TICKS_PER_BLOCK) return;
        tickCounter = 0;

        // Number of blocks to mine per operation increases with Speed Upgrades (1 to 11 blocks)
        int blocksToMine = 1 + getSpeedUpgradeCount();

        // Mine the blocks
        for (int i = 0; i < blocksToMine && !finished; i++)
        {
            // Each call mines at most one block, so three upgrades give up to four blocks per
            // burst. The loop also ends once finished is set mid-burst.
            mineNextBlock();
        }
    }

    public void toggleActive()
    {
        active = !active;
        // active is saved to NBT, so a paused miner stays paused after a reload.
        func_70296_d();
    }

    private void initMining()
    {
        // Shifting right by 4 divides by 16, rounding toward negative infinity. Example: x −1 is
        // chunk −1 and x 17 is chunk 1.
        originChunkX = field_174879_c.func_177958_n() >> 4;
        originChunkZ = field_174879_c.func_177952_p() >> 4;
        currentChunkX = originChunkX;
        currentChunkZ = originChunkZ;

        resetMiningPosition();
    }

    /**
     * Places the cursor at the chunk's minimum x/z corner at y 255. Example: chunk (2, −3) starts
     * at x 32, z −48.
     */
    private void resetMiningPosition()
    {
        miningX = currentChunkX << 4;
        miningZ = currentChunkZ << 4;
        miningY = 255;
    }

    /**
     * Scans at most 256 positions per call, and safety counts skipped positions. One 16×16 layer
     * is exactly 256 positions, so an empty layer uses up a whole call.
     */
    private void mineNextBlock()
    {
        int safety = 0;

        while (safety < 256)
        {
            // Layer 0 is never scanned. Moving to a new chunk ends this call without mining, and
            // finished is set only when the spiral is exhausted.
            if (miningY < 1)
            {
                if (!moveToNextChunk())
                {
                    finished = true;
                    return;
                }
                return;
            }

            BlockPos targetPos = new BlockPos(miningX, miningY, miningZ);
            IBlockState state = field_145850_b.func_180495_p(targetPos);
            Block block = state.func_177230_c();

            // Skip air, bedrock, chunk miners, creative power boxes, and ourselves
            if (block != Blocks.field_150350_a &&
                block != Blocks.field_150357_h &&
                block != ModBlocks.CHUNK_MINER &&
                block != ModBlocks.CREATIVE_POWER_BOX &&
                !targetPos.equals(field_174879_c))
            {
                float hardness = state.func_185887_b(field_145850_b, targetPos);

                // Negative hardness, which unbreakable blocks report, is skipped like the excluded
                // blocks.
                if (hardness < 0)
                {
                    advancePosition();
                    safety++;
                    continue;
                }

                PlacedBlockData data = PlacedBlockData.get(field_145850_b);
                // Positions recorded in the world's PlacedBlockData are left in place and never
                // charged for.
                if (data.isPlayerPlaced(targetPos))
                {
                    advancePosition();
                    safety++;
                    continue;
                }

                // Example: hardness 1.5 costs (int)150 = 150 RF. Hardness 0.5 gives 50, which is
                // raised to 100 by the max.
                int rfCost = Math.max(BASE_RF_COST, (int)(BASE_RF_COST * hardness));

                // Returns without advancing, so the same block is retried on the next call once
                // energy arrives.
                if (energy.getEnergyStored() < rfCost)
                {
                    return;
                }

                NonNullList<ItemStack> drops = NonNullList.func_191196_a();
                block.getDrops(drops, field_145850_b, targetPos, state, 0);

                // Energy is taken only after the drops are known to fit. A full inventory stalls
                // mining at this block and costs nothing.
                if (!canFitDrops(drops)) return;

                energy.consumeEnergy(rfCost);

                for (ItemStack drop : drops)
                {
                    insertItem(drop);
                }

                SoundType sound = block.getSoundType(state, field_145850_b, targetPos, null);
                // Plays the block's break sound at half its volume and 0.8 times its pitch.
                field_145850_b.func_184133_a(null, targetPos, sound.func_185845_c(),
                    SoundCategory.BLOCKS, (sound.func_185843_a() * 0.5F), sound.func_185847_b() * 0.8F);

                field_145850_b.func_175718_b(2001, targetPos, Block.func_176210_f(state));
                field_145850_b.func_180501_a(targetPos, Blocks.field_150350_a.func_176223_P(), 2);

                advancePosition();
                func_70296_d();
                return;
            }

            advancePosition();
            safety++;
        }
    }

    /**
     * Walks x, then z, then y downward within the chunk's 16×16 columns. Example: in chunk x 2 (x
     * 32..47), stepping past 47 wraps x to 32 and advances z; when z also wraps, y drops by one.
     */
    private void advancePosition()
    {
        miningX++;
        if (miningX >= (currentChunkX << 4) + 16)
        {
            miningX = currentChunkX << 4;
            miningZ++;
            if (miningZ >= (currentChunkZ << 4) + 16)
            {
                miningZ = currentChunkZ << 4;
                miningY--;
            }
        }
    }

    /**
     * Spiral pattern: moves outward in a square spiral
     * Layer 0: origin (ChunkMiner location)
     * Layer 1: first ring around origin
     * Layer 2: second ring, etc.
     * 
     * Works by walking around the perimeter of each ring, starting at its (+X, -Z) corner:
     * - Side 0: move +Z (south)  
     * - Side 1: move -X (west)
     * - Side 2: move -Z (north)
     * - Side 3: move +X (east)
     */
    private boolean moveToNextChunk()
    {
        // Handle initial move to layer 1 from layer 0
        if (spiralLayer == 0)
        {
            // Layer 0 is the origin chunk itself. Leaving it jumps straight to the (+1, −1) corner
            // of ring 1.
            spiralLayer = 1;
            spiralSide = 0;
            spiralStep = 0;
            
            // Move to first position of layer 1: (+1, -1) relative to origin
            currentChunkX = originChunkX + spiralLayer;  // East edge
            currentChunkZ = originChunkZ - spiralLayer;  // North edge
        }
        else
        {
            // Move to next position in current layer
            spiralStep++;
            
            // Each edge of ring n is 2n steps, so ring n visits 8n chunks. In ring 1, starting
            // from (+1,−1), the walk visits (+1,0), (+1,+1), (0,+1), (−1,+1), (−1,0), (−1,−1) and
            // (0,−1). The next step would return to the corner, so the layer ends.
            int sideLength = spiralLayer * 2;
            
            // The last step of side 3 would return to the starting corner: the layer is done
            if (spiralSide == 3 && spiralStep >= sideLength)
            {
                spiralStep = 0;
                spiralSide = 0;
                spiralLayer++;
                
                // Start new layer at corner
                currentChunkX = originChunkX + spiralLayer;
                currentChunkZ = originChunkZ - spiralLayer;
            }
            else
            {
                // Move based on current side
                switch (spiralSide)
                {
                    case 0: currentChunkZ++; break;  // South (+Z)
                    case 1: currentChunkX--; break;  // West (-X)
                    case 2: currentChunkZ--; break;  // North (-Z)
                    case 3: currentChunkX++; break;  // East (+X)
                }
                
                // Check if we finished this side
                if (spiralStep >= sideLength)
                {
                    spiralStep = 0;
                    spiralSide++;
                }
            }
        }
        
        // Stop after 5 rings around the origin
        if (spiralLayer > 5)
        {
            return false;
        }
        
        // Each new chunk starts again from y 255 at its minimum x/z corner.
        resetMiningPosition();
        func_70296_d();
        return true;
    }

    private boolean canFitDrops(NonNullList<ItemStack> drops)
    {
        for (ItemStack drop : drops)
        {
            // Simulates inserting each drop on its own copy across all slots; any drop with a
            // remainder after the last slot rejects the block.
            ItemStack remaining = drop.func_77946_l();
            for (int i = 0; i < inventory.getSlots(); i++)
            {
                remaining = inventory.insertItem(i, remaining, true);
                if (remaining.func_190926_b()) break;
            }
            if (!remaining.func_190926_b()) return false;
        }
        return true;
    }

    private void insertItem(ItemStack stack)
    {
        // Fills slots in order, moving on to the next slot with whatever the previous one could
        // not take.
        ItemStack remaining = stack.func_77946_l();
        for (int i = 0; i < inventory.getSlots(); i++)
        {
            remaining = inventory.insertItem(i, remaining, false);
            if (remaining.func_190926_b()) return;
        }
    }

    public ItemStackHandler getInventory() { return inventory; }
    public ItemStackHandler getUpgrades() { return upgrades; }
    
    /**
     * Counts non-empty slots, not stack sizes, so a stack of several upgrades in one slot counts
     * as 1. The result ranges from 0 to 10.
     */
    public int getSpeedUpgradeCount()
    {
        int count = 0;
        for (int i = 0; i < upgrades.getSlots(); i++)
        {
            if (!upgrades.getStackInSlot(i).func_190926_b())
            {
                count++;
            }
        }
        return count;
    }
    
    public int getEnergyStored() { return energy.getEnergyStored(); }
    public int getMaxEnergyStored() { return energy.getMaxEnergyStored(); }
    public boolean isActive() { return active; }
    public boolean isFinished() { return finished; }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        // Energy is written straight into the top-level compound, not into a named sub-tag like
        // the inventories.
        energy.writeToNBT(compound);
        compound.func_74782_a("inventory", inventory.serializeNBT());
        compound.func_74782_a("upgrades", upgrades.serializeNBT());
        compound.func_74757_a("initialized", initialized);
        compound.func_74757_a("active", active);
        compound.func_74757_a("finished", finished);
        compound.func_74768_a("miningX", miningX);
        compound.func_74768_a("miningY", miningY);
        compound.func_74768_a("miningZ", miningZ);
        compound.func_74768_a("currentChunkX", currentChunkX);
        compound.func_74768_a("currentChunkZ", currentChunkZ);
        compound.func_74768_a("originChunkX", originChunkX);
        compound.func_74768_a("originChunkZ", originChunkZ);
        compound.func_74768_a("spiralLayer", spiralLayer);
        compound.func_74768_a("spiralSide", spiralSide);
        compound.func_74768_a("spiralStep", spiralStep);
        compound.func_74768_a("tickCounter", tickCounter);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        energy.readFromNBT(compound);
        inventory.deserializeNBT(compound.func_74775_l("inventory"));
        // When the key is absent, the upgrade slots keep whatever they held before this read.
        if (compound.func_74764_b("upgrades"))
        {
            upgrades.deserializeNBT(compound.func_74775_l("upgrades"));
        }
        initialized = compound.func_74767_n("initialized");
        active = compound.func_74767_n("active");
        finished = compound.func_74767_n("finished");
        miningX = compound.func_74762_e("miningX");
        miningY = compound.func_74762_e("miningY");
        miningZ = compound.func_74762_e("miningZ");
        currentChunkX = compound.func_74762_e("currentChunkX");
        currentChunkZ = compound.func_74762_e("currentChunkZ");
        originChunkX = compound.func_74762_e("originChunkX");
        originChunkZ = compound.func_74762_e("originChunkZ");
        spiralLayer = compound.func_74762_e("spiralLayer");
        spiralSide = compound.func_74762_e("spiralSide");
        spiralStep = compound.func_74762_e("spiralStep");
        tickCounter = compound.func_74762_e("tickCounter");
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY) return true;
        // Item access from any side reaches the mined-output inventory only; the upgrade slots are
        // not exposed.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        if (capability == CapabilityEnergy.ENERGY)
            return CapabilityEnergy.ENERGY.cast(energy);
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(inventory);
        return super.getCapability(capability, facing);
    }
}
