// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    protected int field_77777_bU = 64;
    private int maxDamage;
    private String translationKey = "";
    private CreativeTabs tab;
    protected boolean field_77787_bX;

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item != null ? item : Items.field_190931_a;
    }

    /**
     * The game also accepts a numeric id string, falling back to lookup by number; here only names
     * resolve.
     */
    public static Item func_111206_d(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    public Item func_77625_d(int max) { field_77777_bU = max; return this; }
    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }
    public Item func_77656_e(int max) { maxDamage = max; return this; }
    public int func_77612_l() { return maxDamage; }
    public Item func_77627_a(boolean hasSubtypes) { field_77787_bX = hasSubtypes; return this; }
    public Item func_77655_b(String key) { translationKey = key; return this; }
    public String func_77658_a() { return "item." + translationKey; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }

    public String func_77653_i(ItemStack stack) {
        // The game builds this from the stack-aware translation key and trims it; here the stack
        // is ignored.
        return net.minecraft.util.text.translation.I18n.func_74838_a(func_77658_a() + ".name");
    }

    /**
     * The game also counts every item as in the search tab; here only its own tab matches.
     */
    protected boolean func_194125_a(CreativeTabs target) { return tab != null && target == tab; }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                          float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) { return false; }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {}
    public int func_77626_a(ItemStack stack) { return 0; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}
    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }
    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / stack.func_77958_k(); }
    /**
     * Always green here, whereas Forge shades from green to red as durability falls.
     */
    public int getRGBDurabilityForDisplay(ItemStack stack) { return 0x00FF00; }
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }

    @Override public String toString() { return "Item{" + getRegistryName() + "}"; }

    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F), STONE(1, 131, 4.0F, 1.0F), IRON(2, 250, 6.0F, 2.0F), DIAMOND(3, 1561, 8.0F, 3.0F), GOLD(0, 32, 12.0F, 0.0F);

        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float attackDamage;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float attackDamage) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.attackDamage = attackDamage;
        }

        public int func_77997_a() { return maxUses; }
        public float func_78000_c() { return attackDamage; }
    }
}
