// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemSeedFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemSword;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items the mod names. */
public class Items {
    public static final Item field_190931_a = register("air", new ItemBlock(Blocks.field_150350_a));
    public static final Item field_151014_N = register("wheat_seeds", new ItemSeeds(Blocks.field_150464_aj));
    public static final Item field_151015_O = register("wheat", new Item());
    public static final Item field_151172_bF = register("carrot", new ItemSeedFood(3, 0.6F, Blocks.field_150459_bM));
    public static final Item field_151174_bG = register("potato", new ItemSeedFood(1, 0.3F, Blocks.field_150469_bN));
    public static final Item field_185163_cU = register("beetroot_seeds", new ItemSeeds(Blocks.field_185773_cZ));
    public static final Item field_185164_cV = register("beetroot", new Item());
    public static final Item field_151080_bb = register("pumpkin_seeds", new ItemSeeds(Blocks.field_150393_bb));
    public static final Item field_151081_bc = register("melon_seeds", new ItemSeeds(Blocks.field_150394_bc));
    public static final Item field_151075_bm = register("nether_wart", new ItemSeeds(Blocks.field_150388_bm));
    public static final Item field_151040_l = register("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151042_j = register("iron_ingot", new Item());
    public static final Item field_151043_k = register("gold_ingot", new Item());
    public static final Item field_151044_h = register("coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = register("diamond", new Item());
    public static final Item field_151166_bC = register("emerald", new Item());
    public static final Item field_151128_bU = register("quartz", new Item());
    public static final Item field_151100_aR = register("dye", new Item().func_77627_a(true));
    public static final Item field_151133_ar = register("bucket", new Item().func_77625_d(16));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name));
        return item;
    }
}
