/*
 * Server-side controller of a 3x3x3 multiblock that rechecks the surrounding block layout every 40
 * ticks and caches where its IO port, databank and energy port sit. While formed and active, every
 * 100 ticks it reads mob ids from disks in the databank, pays a base cost plus a per-heart cost
 * from the energy port, inserts generated drops into the IO port and plays each mob's death sound.
 * getExpectedPositions repeats the same layout for tryAutoBuild, which places missing blocks using
 * the player's inventory. Formed and active flags, both counters and the cached positions are
 * persisted through NBT.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.acu.MobDropGenerator;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.item.ItemMobDisk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

public class TileACUController extends TileEntity implements ITickable {

    /**
     * Result of the last validateMultiblock call; it is only recomputed every VALIDATION_INTERVAL
     * ticks or after tryAutoBuild, so it can lag behind block changes by up to 40 ticks.
     */
    private boolean formed = false;
    /**
     * Switched by toggleActive; starts true and pauses drop cycles without stopping validation.
     */
    private boolean active = true;
    /**
     * Counts toward CYCLE_TIME only while formed and active, so pausing keeps its partial
     * progress.
     */
    private int tickCounter = 0;
    private int validationCounter = 0;
    private static final int VALIDATION_INTERVAL = 40; // Check every 2 seconds
    private static final int CYCLE_TIME = 100; // 5 seconds

    // Energy costs
    private static final int BASE_RF_COST = 25000;
    /**
     * One heart is two health points, so a mob with 20 max health adds 10 × 250 = 2500 on top of
     * BASE_RF_COST.
     */
    private static final int RF_PER_HEART = 250;

    /**
     * Set only by a successful validateMultiblock and not cleared when the structure breaks;
     * generateDrops and the energy getters rely on instanceof checks to cope with stale positions.
     */
    private net.minecraft.util.math.BlockPos ioportPos;
    private net.minecraft.util.math.BlockPos energyPortPos;
    private net.minecraft.util.math.BlockPos databankPos;

    @Override
    public void func_73660_a() {
        // Only the server runs validation and drop cycles; the client copy returns at once.
        if (field_145850_b.field_72995_K) return;

        // Periodic validation
        validationCounter++;
        if (validationCounter >= VALIDATION_INTERVAL) {
            validationCounter = 0;
            boolean wasFormed = formed;
            formed = validateMultiblock();
            // Marking dirty only on a change keeps the tile from being flagged for saving every 40
            // ticks.
            if (wasFormed != formed) {
                func_70296_d();
            }
        }

        if (!formed || !active) return;

        // Main cycle
        tickCounter++;
        if (tickCounter < CYCLE_TIME) return;
        // Reset before generateDrops, so a cycle that ends early for lack of disks or energy still
        // waits a full 100 ticks before the next attempt.
        tickCounter = 0;

        generateDrops();
    }

    public void toggleActive() {
        active = !active;
        // Marked dirty so the toggled state is written on the next save.
        func_70296_d();
    }

    private void generateDrops() {
        TileEntity databankTE = field_145850_b.func_175625_s(databankPos);
        TileEntity ioportTE = field_145850_b.func_175625_s(ioportPos);
        TileEntity energyPortTE = field_145850_b.func_175625_s(energyPortPos);
        // If any cached position no longer holds the expected tile entity, the cycle is skipped
        // silently.
        if (!(databankTE instanceof TileACUDatabank) || !(ioportTE instanceof TileACUIOPort) || !(energyPortTE instanceof TileACUEnergyPort)) return;

        TileACUDatabank databank = (TileACUDatabank) databankTE;
        TileACUIOPort ioport = (TileACUIOPort) ioportTE;
        TileACUEnergyPort energyPort = (TileACUEnergyPort) energyPortTE;

        // Gather mob disks from databank
        List<String> mobIds = new ArrayList<>();
        // Builds one id per non-empty slot with a readable mob id; two disks for the same mob
        // count twice, doubling both cost and drops.
        for (int i = 0; i < databank.getInventory().getSlots(); i++) {
            ItemStack stack = databank.getInventory().getStackInSlot(i);
            if (!stack.func_190926_b()) {
                String mobId = ItemMobDisk.getMobId(stack);
                if (mobId != null) {
                    mobIds.add(mobId);
                }
            }
        }

        if (mobIds.isEmpty()) return;

        // Calculate total energy cost
        int mobCost = 0;
        for (String mobId : mobIds) {
            mobCost += getMobEnergyCost(mobId);
        }
        int totalCost = BASE_RF_COST + mobCost;

        // If consumeEnergy reports failure the cycle ends with no drops; for example, two mobs of
        // 20 max health need 25000 + 2 × 2500 = 30000.
        if (!energyPort.getEnergy().consumeEnergy(totalCost)) return;

        // Generate drops
        for (String mobId : mobIds) {
            List<ItemStack> drops = MobDropGenerator.generateDrops(field_145850_b, mobId);
            for (ItemStack drop : drops) {
                insertIntoIOPort(ioport, drop);
            }
            playMobDeathSound(mobId);
        }

        func_70296_d();
    }

    /**
     * Looks the id up in the Forge entity registry and builds a throwaway entity only to read its
     * max health, marking it dead right after; unknown ids, non-living entities and any exception,
     * such as a malformed id, all fall back to 5000.
     */
    private int getMobEnergyCost(String mobId) {
        try {
            net.minecraftforge.fml.common.registry.EntityEntry entry =
                (net.minecraftforge.fml.common.registry.EntityEntry) (Object)
                    net.minecraftforge.fml.common.registry.ForgeRegistries.ENTITIES.getValue(new net.minecraft.util.ResourceLocation(mobId));
            if (entry == null) return 5000;
            net.minecraft.entity.Entity entity = entry.newInstance(field_145850_b);
            if (entity instanceof net.minecraft.entity.EntityLivingBase) {
                float maxHealth = ((net.minecraft.entity.EntityLivingBase) entity).func_110138_aP();
                entity.func_70106_y();
                // Hearts round up: 7 health gives ceil(3.5) = 4 hearts, which costs 4 × 250 =
                // 1000.
                int hearts = (int) Math.ceil(maxHealth / 2.0);
                return RF_PER_HEART * hearts;
            }
            if (entity != null) entity.func_70106_y();
        } catch (Exception e) {
            // Fallback
        }
        return 5000;
    }

    /**
     * Plays the entity's death sound at the controller position.
     */
    private void playMobDeathSound(String mobId) {
        // Builds its own temporary entity, so each mob is instantiated twice per cycle; the sound
        // plays at the controller with no source player, at volume 0.6 and pitch 1.0 in the block
        // category.
        try {
            net.minecraftforge.fml.common.registry.EntityEntry entry =
                (net.minecraftforge.fml.common.registry.EntityEntry) (Object)
                    net.minecraftforge.fml.common.registry.ForgeRegistries.ENTITIES.getValue(new net.minecraft.util.ResourceLocation(mobId));
            if (entry == null) return;
            net.minecraft.entity.Entity entity = entry.newInstance(field_145850_b);
            if (entity == null) return;
            net.minecraft.util.SoundEvent deathSound = getDeathSound(entity);
            if (deathSound != null) {
                field_145850_b.func_184133_a(null, field_174879_c, deathSound, net.minecraft.util.SoundCategory.BLOCKS, 0.6f, 1.0f);
            }
            entity.func_70106_y();
        } catch (Exception e) {
            // Silently fail
        }
    }

    /**
     * Reflectively calls getDeathSound() on an entity, trying both the MCP
     * name and the SRG/obfuscated name.
     */
    private net.minecraft.util.SoundEvent getDeathSound(net.minecraft.entity.Entity entity) {
        try {
            // Walk up the class hierarchy to find getDeathSound or func_184615_bR
            java.lang.reflect.Method method = null;
            Class<?> clazz = entity.getClass();
            // The search stops before Entity itself, so only subclasses are checked; at each level
            // the first name is tried before the second, and the nearest class declaring either
            // one is used.
            while (clazz != null && clazz != net.minecraft.entity.Entity.class) {
                try {
                    method = clazz.getDeclaredMethod("getDeathSound");
                    break;
                } catch (NoSuchMethodException e1) {
                    try {
                        method = clazz.getDeclaredMethod("func_184615_bR");
                        break;
                    } catch (NoSuchMethodException e2) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }
            if (method != null) {
                // getDeclaredMethod also returns non-public methods, which cannot be invoked until
                // made accessible.
                method.setAccessible(true);
                // A method by that name returning something other than SoundEvent throws
                // ClassCastException, which is caught below and yields null.
                return (net.minecraft.util.SoundEvent) method.invoke(entity);
            }
        } catch (Exception e) {
            // Reflection failed
        }
        return null;
    }

    private void insertIntoIOPort(TileACUIOPort ioport, ItemStack stack) {
        // Works on a copy so the generated stack is left untouched; each slot hands back what it
        // could not take, and that remainder is offered to the next slot.
        ItemStack remaining = stack.func_77946_l();
        for (int i = 0; i < ioport.getInventory().getSlots(); i++) {
            remaining = ioport.getInventory().insertItem(i, remaining, false);
            if (remaining.func_190926_b()) return;
        }
    }

    /**
     * Relative to the controller's facing, the structure spans one block below to one above, one
     * block to each side, and from the controller's own row to two rows behind it, 27 cells in
     * all; the IO port sits directly left, the databank directly right and the energy port
     * directly above, and the other 23 cells must be frames.
     */
    public boolean validateMultiblock() {
        EnumFacing facing = getFacing();
        if (facing == null) return false;

        EnumFacing left = facing.func_176735_f();
        EnumFacing right = facing.func_176746_e();
        EnumFacing behind = facing.func_176734_d();

        net.minecraft.util.math.BlockPos controllerPos = this.field_174879_c;

        // Expected special container positions
        net.minecraft.util.math.BlockPos expectedIOPort = controllerPos.func_177972_a(left);
        net.minecraft.util.math.BlockPos expectedDatabank = controllerPos.func_177972_a(right);
        net.minecraft.util.math.BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        if (field_145850_b.func_180495_p(expectedIOPort).func_177230_c() != ModBlocks.ACU_IO_PORT) return false;
        if (field_145850_b.func_180495_p(expectedDatabank).func_177230_c() != ModBlocks.ACU_DATABANK) return false;
        if (field_145850_b.func_180495_p(expectedEnergyPort).func_177230_c() != ModBlocks.ACU_ENERGY_PORT) return false;

        // Check that all positions within the 3x3x3 that aren't a special container are frames
        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    // Example: dy 0, dSide 1 and dDepth 0 gives the cell one step left of the
                    // controller, which is the IO port cell and is skipped below.
                    net.minecraft.util.math.BlockPos checkPos = controllerPos.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(behind, dDepth);
                    if (checkPos.equals(controllerPos)) continue; // This is the controller

                    if (checkPos.equals(expectedIOPort) || checkPos.equals(expectedDatabank) || checkPos.equals(expectedEnergyPort)) {
                        continue;
                    }

                    if (field_145850_b.func_180495_p(checkPos).func_177230_c() != ModBlocks.ACU_FRAME) {
                        return false;
                    }
                }
            }
        }

        // Positions are stored only on success, so a failed check leaves the previously cached
        // ones in place.
        this.ioportPos = expectedIOPort;
        this.energyPortPos = expectedEnergyPort;
        this.databankPos = expectedDatabank;
        return true;
    }

    /**
     * Returns a map of required block positions to their expected blocks.
     */
    public java.util.Map<net.minecraft.util.math.BlockPos, Block> getExpectedPositions() {
        // Builds the same layout as validateMultiblock in insertion order, the three ports first
        // and then 23 frames; the databank cell is reached as the opposite of left, which is the
        // same cell validateMultiblock gets through right. With no facing the map stays empty.
        java.util.Map<net.minecraft.util.math.BlockPos, Block> positions = new java.util.LinkedHashMap<>();
        EnumFacing facing = getFacing();
        if (facing == null) {
            return positions;
        }

        EnumFacing left = facing.func_176735_f();
        EnumFacing behind = facing.func_176734_d();
        net.minecraft.util.math.BlockPos controllerPos = field_174879_c;

        net.minecraft.util.math.BlockPos expectedIOPort = controllerPos.func_177972_a(left);
        net.minecraft.util.math.BlockPos expectedDatabank = controllerPos.func_177972_a(left.func_176734_d());
        net.minecraft.util.math.BlockPos expectedEnergyPort = controllerPos.func_177984_a();

        positions.put(expectedIOPort, ModBlocks.ACU_IO_PORT);
        positions.put(expectedDatabank, ModBlocks.ACU_DATABANK);
        positions.put(expectedEnergyPort, ModBlocks.ACU_ENERGY_PORT);

        for (int dy = -1; dy <= 1; dy++) {
            for (int dSide = -1; dSide <= 1; dSide++) {
                for (int dDepth = 0; dDepth <= 2; dDepth++) {
                    net.minecraft.util.math.BlockPos checkPos = controllerPos.func_177981_b(dy).func_177967_a(left, dSide).func_177967_a(behind, dDepth);
                    if (checkPos.equals(controllerPos)) continue;
                    if (checkPos.equals(expectedIOPort) || checkPos.equals(expectedDatabank) || checkPos.equals(expectedEnergyPort)) continue;
                    positions.put(checkPos, ModBlocks.ACU_FRAME);
                }
            }
        }

        return positions;
    }

    /**
     * Attempts to auto-build the multiblock.
     * Places all missing blocks if the player has the materials (or is in creative).
     *
     * @return true if successfully built, false otherwise
     */
    public boolean tryAutoBuild(EntityPlayer player) {
        // A formed structure is never rebuilt; false tells the caller that nothing was placed.
        if (formed) {
            return false;
        }

        java.util.Map<net.minecraft.util.math.BlockPos, Block> expected = getExpectedPositions();
        if (expected.isEmpty()) {
            return false;
        }

        java.util.Map<net.minecraft.util.math.BlockPos, Block> missing = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<net.minecraft.util.math.BlockPos, Block> entry : expected.entrySet()) {
            Block currentBlock = field_145850_b.func_180495_p(entry.getKey()).func_177230_c();
            if (currentBlock != entry.getValue()) {
                // A wrong block counts as missing only if it is air or its material is
                // replaceable; any other occupied cell aborts the whole build before anything is
                // placed or consumed.
                if (field_145850_b.func_180495_p(entry.getKey()).func_185904_a().func_76222_j() || currentBlock == net.minecraft.init.Blocks.field_150350_a) {
                    missing.put(entry.getKey(), entry.getValue());
                } else {
                    return false;
                }
            }
        }

        // Nothing missing means every block is already in place while formed is still false,
        // waiting for the next periodic validation.
        if (missing.isEmpty()) {
            return false;
        }

        if (!player.func_184812_l_()) {
            // Missing cells are tallied per block type first, so 5 missing frames need at least 5
            // frame items across all slots before any placement starts.
            java.util.Map<Block, Integer> needed = new java.util.LinkedHashMap<>();
            for (Block b : missing.values()) {
                needed.merge(b, 1, Integer::sum);
            }

            for (java.util.Map.Entry<Block, Integer> entry : needed.entrySet()) {
                if (countInInventory(player, entry.getKey()) < entry.getValue()) {
                    return false;
                }
            }
        }

        for (java.util.Map.Entry<net.minecraft.util.math.BlockPos, Block> entry : missing.entrySet()) {
            if (!player.func_184812_l_()) {
                consumeFromInventory(player, entry.getValue(), 1);
            }
            // Flag 3 notifies neighbours and sends the change to clients.
            field_145850_b.func_180501_a(entry.getKey(), entry.getValue().func_176223_P(), 3);
        }

        // Validating here updates formed at once instead of waiting up to 40 ticks.
        formed = validateMultiblock();
        func_70296_d();
        return true;
    }

    private int countInInventory(EntityPlayer player, Block block) {
        int count = 0;
        // Matches on the block's item form only, ignoring metadata, and sums stack sizes over
        // every inventory slot.
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    private void consumeFromInventory(EntityPlayer player, Block block, int amount) {
        net.minecraft.item.Item itemBlock = net.minecraft.item.Item.func_150898_a(block);
        int remaining = amount;
        // Stops once the amount is met; any slot that empties is replaced with the shared empty
        // stack.
        for (int i = 0; i < player.field_71071_by.func_70302_i_() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == itemBlock) {
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) {
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    private EnumFacing getFacing() {
        try {
            // Reads the FACING property from the controller's own block state; any exception, such
            // as a different block now standing here, yields null, which fails validation and
            // leaves the expected-position map empty.
            return field_145850_b.func_180495_p(field_174879_c).func_177229_b(com.valledor.chunkminer.block.BlockACUController.FACING);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isFormed() {
        return formed;
    }

    public boolean isActive() {
        return active;
    }

    public int getStoredEnergy() {
        // Uses the cached port even while unformed; gives 0 if the position was never set or no
        // energy port stands there.
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileACUEnergyPort) {
                return ((TileACUEnergyPort) te).getEnergyStored();
            }
        }
        return 0;
    }

    public int getMaxEnergy() {
        if (energyPortPos != null) {
            TileEntity te = field_145850_b.func_175625_s(energyPortPos);
            if (te instanceof TileACUEnergyPort) {
                return ((TileACUEnergyPort) te).getMaxEnergyStored();
            }
        }
        // Capacity reported when the energy port cannot be reached.
        return 500000;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("formed", formed);
        compound.func_74757_a("active", active);
        compound.func_74768_a("tickCounter", tickCounter);
        compound.func_74768_a("validationCounter", validationCounter);
        // Positions are written as packed longs and only when set, so a reload leaves unset ones
        // null.
        if (ioportPos != null) compound.func_74772_a("ioportPos", ioportPos.func_177986_g());
        if (energyPortPos != null) compound.func_74772_a("energyPortPos", energyPortPos.func_177986_g());
        if (databankPos != null) compound.func_74772_a("databankPos", databankPos.func_177986_g());
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Restoring formed lets a loaded structure keep producing drops before its next
        // revalidation, which comes once the restored validationCounter reaches 40.
        formed = compound.func_74767_n("formed");
        active = compound.func_74767_n("active");
        tickCounter = compound.func_74762_e("tickCounter");
        validationCounter = compound.func_74762_e("validationCounter");
        if (compound.func_74764_b("ioportPos")) ioportPos = net.minecraft.util.math.BlockPos.func_177969_a(compound.func_74763_f("ioportPos"));
        if (compound.func_74764_b("energyPortPos")) energyPortPos = net.minecraft.util.math.BlockPos.func_177969_a(compound.func_74763_f("energyPortPos"));
        if (compound.func_74764_b("databankPos")) databankPos = net.minecraft.util.math.BlockPos.func_177969_a(compound.func_74763_f("databankPos"));
    }
}
