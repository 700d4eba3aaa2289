// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.init;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockNetherWart;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla blocks the mod names, with their vanilla translation keys, each registered with its item. */
public class Blocks {
    public static final Block field_150350_a = registerNoItem("air", new Block(Material.field_151579_a).func_149663_c("air"));
    public static final Block field_150348_b = register("stone", new Block(Material.field_151576_e) {
        @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(field_150347_e); }
    }.func_149711_c(1.5F).func_149752_b(10.0F).func_149663_c("stone"));
    public static final Block field_150347_e = register("cobblestone", new Block(Material.field_151576_e).func_149711_c(2.0F).func_149752_b(10.0F).func_149663_c("stonebrick"));
    public static final Block field_150357_h = register("bedrock", new Block(Material.field_151576_e).func_149722_s().func_149752_b(6000000.0F).func_149663_c("bedrock"));
    public static final Block field_150424_aL = register("netherrack", new Block(Material.field_151576_e).func_149711_c(0.4F).func_149663_c("hellrock"));
    public static final Block field_150352_o = register("gold_ore", ore(null).func_149663_c("oreGold"));
    public static final Block field_150366_p = register("iron_ore", ore(null).func_149663_c("oreIron"));
    public static final Block field_150365_q = register("coal_ore", ore("coal").func_149663_c("oreCoal"));
    public static final Block field_150369_x = register("lapis_ore", ore(null).func_149663_c("oreLapis"));
    public static final Block field_150482_ag = register("diamond_ore", ore("diamond").func_149663_c("oreDiamond"));
    public static final Block field_150450_ax = register("redstone_ore", ore(null).func_149663_c("oreRedstone"));
    /**
     * Registered with an item here; in the game the lit ore has no item.
     */
    public static final Block field_150439_ay = register("lit_redstone_ore", ore(null).func_149663_c("oreRedstone"));
    public static final Block field_150412_bA = register("emerald_ore", ore("emerald").func_149663_c("oreEmerald"));
    public static final Block field_150449_bY = register("quartz_ore", ore("quartz").func_149663_c("netherquartz"));
    public static final Block field_150402_ci = register("coal_block", new Block(Material.field_151576_e).func_149711_c(5.0F).func_149663_c("blockCoal"));
    public static final Block field_150464_aj = registerNoItem("wheat", new BlockCrops("wheat_seeds", "wheat").func_149663_c("crops"));
    public static final Block field_150459_bM = registerNoItem("carrots", new BlockCrops("carrot", "carrot").func_149663_c("carrots"));
    public static final Block field_150469_bN = registerNoItem("potatoes", new BlockCrops("potato", "potato").func_149663_c("potatoes"));
    public static final Block field_185773_cZ = registerNoItem("beetroots", new BlockCrops("beetroot_seeds", "beetroot").func_149663_c("beetroots"));
    /**
     * A crop block here, while the game's stem grows a pumpkin or melon beside it instead of
     * ripening into a drop.
     */
    public static final Block field_150393_bb = registerNoItem("pumpkin_stem", new BlockCrops("pumpkin_seeds", "pumpkin_seeds").func_149663_c("pumpkinStem"));
    public static final Block field_150394_bc = registerNoItem("melon_stem", new BlockCrops("melon_seeds", "melon_seeds").func_149663_c("pumpkinStem"));
    public static final Block field_150388_bm = registerNoItem("nether_wart", new BlockNetherWart().func_149663_c("netherStalk"));

    /**
     * A null drop name makes the ore drop itself, which matches gold and iron ore but not lapis
     * and redstone ore, whose game drops are dye and redstone.
     */
    private static Block ore(String dropName) {
        return new Block(Material.field_151576_e) {
            @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) {
                return dropName == null ? Item.func_150898_a(this) : Item.func_111206_d(dropName);
            }
        }.func_149711_c(3.0F).func_149752_b(5.0F);
    }

    private static Block register(String name, Block block) {
        registerNoItem(name, block);
        ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName("minecraft", name));
        return block;
    }

    /** Crops and stems have no item of their own (their seeds plant them); air's item is Items.AIR. */
    private static Block registerNoItem(String name, Block block) {
        block.setRegistryName("minecraft", name);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
