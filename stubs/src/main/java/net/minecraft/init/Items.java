// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemSeedFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemSword;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items the mod names, with their vanilla translation keys. */
public class Items {
    public static final Item field_190931_a = register("air", new ItemBlock(Blocks.field_150350_a));
    public static final Item field_151014_N = register("wheat_seeds", new ItemSeeds(Blocks.field_150464_aj).func_77655_b("seeds"));
    public static final Item field_151015_O = register("wheat", new Item().func_77655_b("wheat"));
    public static final Item field_151172_bF = register("carrot", new ItemSeedFood(3, 0.6F, Blocks.field_150459_bM).func_77655_b("carrots"));
    public static final Item field_151174_bG = register("potato", new ItemSeedFood(1, 0.3F, Blocks.field_150469_bN).func_77655_b("potato"));
    public static final Item field_185163_cU = register("beetroot_seeds", new ItemSeeds(Blocks.field_185773_cZ).func_77655_b("beetroot_seeds"));
    /**
     * A plain item here; in the game beetroot is a food that restores one hunger point.
     */
    public static final Item field_185164_cV = register("beetroot", new Item().func_77655_b("beetroot"));
    public static final Item field_151080_bb = register("pumpkin_seeds", new ItemSeeds(Blocks.field_150393_bb).func_77655_b("seeds_pumpkin"));
    public static final Item field_151081_bc = register("melon_seeds", new ItemSeeds(Blocks.field_150394_bc).func_77655_b("seeds_melon"));
    public static final Item field_151075_bm = register("nether_wart", new ItemSeeds(Blocks.field_150388_bm).func_77655_b("netherStalkSeeds"));
    public static final Item field_151040_l = register("iron_sword", new ItemSword(Item.ToolMaterial.IRON).func_77655_b("swordIron"));
    public static final Item field_151042_j = register("iron_ingot", new Item().func_77655_b("ingotIron"));
    public static final Item field_151043_k = register("gold_ingot", new Item().func_77655_b("ingotGold"));
    public static final Item field_151044_h = register("coal", new Item().func_77627_a(true).func_77655_b("coal"));
    public static final Item field_151045_i = register("diamond", new Item().func_77655_b("diamond"));
    public static final Item field_151166_bC = register("emerald", new Item().func_77655_b("emerald"));
    public static final Item field_151128_bU = register("quartz", new Item().func_77655_b("netherquartz"));
    public static final Item field_151100_aR = register("dye", new Item().func_77627_a(true).func_77655_b("dyePowder"));
    public static final Item field_151133_ar = register("bucket", new Item().func_77625_d(16).func_77655_b("bucket"));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName("minecraft", name));
        return item;
    }
}
