/*
 * Horizontally facing storage block whose tile entity holds items in bulk, sized by a tier that
 * each new tile entity receives from the block. A click inserts the held stack or, with an empty
 * hand, pulls items out, then shows the stored count to the player. Breaking follows two paths. A
 * harvest sets keepContents around the inherited harvest call, so getDrops packs the tile's data
 * into the dropped item. Any other removal spills the contents as loose stacks. keepContents lives
 * on the shared block instance and is true only during that harvest call.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileStorageBin;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStorageBin extends Block {
    
    /**
     * Only horizontal facings are allowed; the value is set at placement and kept in metadata.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    
    private final int tier;
    /** Set true while we are intentionally destroying this block. */
    private boolean keepContents = false;
    
    /**
     * The default bin registers as storage_bin with tier 1.
     */
    public BlockStorageBin() {
        this("storage_bin", 1);
    }
    
    public BlockStorageBin(String name, int tier) {
        super(Material.field_151573_f);
        this.tier = tier;
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(3.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 0);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }
    
    public int getTier() { return tier; }
    
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }
    
    /**
     * FACING is taken from the placer, so the clicked face, hit coordinates and meta are ignored.
     */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                             float hitX, float hitY, float hitZ, int meta,
                                             EntityLivingBase placer) {
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }
    
    /**
     * This and func_176203_a must stay exact inverses, or FACING would change when the block is
     * saved and reloaded.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }
    
    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }
    
    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }
    
    /**
     * Each new tile entity receives this block's tier, so bins of different tiers differ only
     * through this value.
     */
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        TileStorageBin te = new TileStorageBin();
        te.setTier(tier);
        return te;
    }
    
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                     EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The early return lets the insert or extract run only once per click, while still
        // reporting the click as handled.
        if (world.field_72995_K) return true;
        
        TileEntity te = world.func_175625_s(pos);
        // Without a bin tile entity the click is reported unhandled, unlike the turbine
        // controller, which returns true.
        if (!(te instanceof TileStorageBin)) return false;
        
        TileStorageBin bin = (TileStorageBin) te;
        ItemStack held = player.func_184586_b(hand);
        
        if (!held.func_190926_b()) {
            // Try to insert held item
            int inserted = bin.insertItem(held);
            if (inserted > 0) {
                held.func_190918_g(inserted);
            }
        } else {
            // Extract: sneak-click = 1 item, normal click = full stack
            int amount = player.func_70093_af() ? 1 : 64;
            ItemStack extracted = bin.extractItem(amount);
            if (!extracted.func_190926_b()) {
                // If the inventory cannot take the stack, it is dropped at the player instead of
                // being lost.
                if (!player.field_71071_by.func_70441_a(extracted)) {
                    player.func_71019_a(extracted, false);
                }
            }
        }
        
        // Show status message
        if (!bin.isEmpty()) {
            // Example: 1,500 stored of a 4,096 maximum shows as "Name: 1.5k / 4.1k".
            player.func_146105_b(new TextComponentString(
                TextFormatting.GRAY + bin.getStoredItem().func_82833_r() + ": " +
                TextFormatting.WHITE + formatCount(bin.getStoredCount()) +
                TextFormatting.GRAY + " / " +
                TextFormatting.WHITE + formatCount((long) bin.getMaxStorage())
            ), true);
        } else {
            player.func_146105_b(new TextComponentString(
                TextFormatting.GRAY + "Empty"
            ), true);
        }
        
        return true;
    }
    
    /**
     * Abbreviates for display: 999 stays "999", 2,345 becomes "2.3k" and 1,500,000 becomes "1.5M".
     * String.format rounds with the default locale, so 999,999 shows as "1000.0k".
     */
    private static String formatCount(long count) {
        if (count >= 1_000_000) return String.format("%.1fM", count / 1_000_000.0);
        if (count >= 1_000) return String.format("%.1fk", count / 1_000.0);
        return String.valueOf(count);
    }
    
    /**
     * Build an ItemStack of this block carrying the bin's TileEntity NBT,
     * so mining/breaking preserves inventory contents.
     */
    private ItemStack createBinStack(IBlockAccess world, BlockPos pos) {
        // An empty bin gives a plain stack with no NBT, so it stacks with fresh bins.
        ItemStack stack = new ItemStack(this);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileStorageBin && !((TileStorageBin) te).isEmpty()) {
            NBTTagCompound teTag = ((TileStorageBin) te).func_189515_b(new NBTTagCompound());
            NBTTagCompound itemTag = new NBTTagCompound();
            // The tile's saved data is nested under the BlockEntityTag key on the item.
            itemTag.func_74782_a("BlockEntityTag", teTag);
            stack.func_77982_d(itemTag);
        }
        return stack;
    }
    
    /** Defers removal while harvesting so the tile entity is still there when drops are collected. */
    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos,
                                    EntityPlayer player, boolean willHarvest) {
        // Returning true leaves the block in place; func_180657_a removes it after the drops have
        // been gathered.
        if (willHarvest) return true;
        return super.removedByPlayer(state, world, pos, player, willHarvest);
    }
    
    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos,
                              IBlockState state, @Nullable TileEntity te,
                              ItemStack tool) {
        // Set before the inherited call so the getDrops it triggers packs the contents into the
        // item. It is cleared only after the removal at pos, so a func_180663_b run during that
        // removal still sees it and does not also spill the items.
        keepContents = true;
        super.func_180657_a(world, player, pos, state, te, tool);
        world.func_175698_g(pos);
        keepContents = false;
    }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world,
                          BlockPos pos, IBlockState state, int fortune) {
        // Outside a harvest the drop is an empty bin item, because func_180663_b spills the
        // contents separately.
        drops.add(keepContents ? createBinStack(world, pos) : new ItemStack(this));
    }
    
    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target,
                                   World world, BlockPos pos, EntityPlayer player) {
        // Pick-block returns a bin carrying the contents whenever the bin is not empty.
        return createBinStack(world, pos);
    }
    
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // Drains the bin in stacks of at most 64 and drops each one; the break on an empty extract
        // ends the loop even if isEmpty and extractItem ever disagree.
        if (!keepContents) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileStorageBin) {
                TileStorageBin bin = (TileStorageBin) te;
                while (!bin.isEmpty()) {
                    ItemStack dropped = bin.extractItem(64);
                    if (dropped.func_190926_b()) break;
                    func_180635_a(world, pos, dropped);
                }
            }
        }
        // The parent call comes after draining, so the tile entity is still there to be read
        // above.
        super.func_180663_b(world, pos, state);
    }
}
