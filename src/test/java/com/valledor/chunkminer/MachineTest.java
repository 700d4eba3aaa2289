/*
 * Holds the helpers shared with MachineFluidTest and the tests for the item-only machines. Helpers
 * place a controller as a player standing in front of it and set structure blocks straight into
 * the world. Items go in either as a player would, by opening the screen and shift-clicking from
 * the hotbar, or as a pipe would, by inserting into the item handler. Tests place, build and power
 * the machine, feed it and tick. Then they count items in ports or inventories and read chat or
 * screen state through TestHost.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.container.ContainerRecycler;
import com.valledor.chunkminer.entity.EntityGoblin;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemMobDisk;
import com.valledor.chunkminer.item.ItemPatternDisk;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TileAlloySmelterController;
import com.valledor.chunkminer.tile.TileAssemblerController;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileCrafterController;
import com.valledor.chunkminer.tile.TileItemPort;
import com.valledor.chunkminer.tile.TilePlantGrower;
import com.valledor.chunkminer.tile.TileRecycler;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/** The processing machines; the fluid ones are in MachineFluidTest, which uses these helpers. */
public class MachineTest {

    /** The player, standing in front of it, places the controller facing south (its structure runs north behind it); returns its tile. */
    static <T extends TileEntity> T controller(EntityPlayerMP p, BlockPos at, Block block, Class<T> type) {
        // Centers the player on the block's x column, two and a half blocks along z at the block's
        // height, so the placement below faces the controller toward the player and fixes the
        // direction its structure extends.
        p.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 2.5);
        TestHost.place(p, at, block, EnumFacing.NORTH);
        // The cast throws ClassCastException if the block at pos holds no tile of the asked type,
        // for example when the placement did not happen.
        return type.cast(TestHost.world().func_175625_s(at));
    }

    static void build(Map<BlockPos, Block> structure) {
        // Each block is written in its default state over whatever is there, with no item cost and
        // no obstruction check, so the map's iteration order does not matter.
        for (Map.Entry<BlockPos, Block> e : structure.entrySet()) TestHost.world().func_175656_a(e.getKey(), e.getValue().func_176223_P());
    }

    /** A creative power box placed on top of the block. */
    static void power(BlockPos port) {
        TestHost.world().func_175656_a(port.func_177984_a(), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
    }

    /** The player holds the stack, right-clicks the block to open its screen and shift-clicks the stack into it. */
    static void shiftIn(EntityPlayerMP p, BlockPos pos, ItemStack stack) {
        // Capturing the open container first lets a new screen be detected by identity after the
        // right-click.
        p.func_184611_a(EnumHand.MAIN_HAND, stack);
        Container before = p.field_71070_bA;
        TestHost.rightClick(p, pos, EnumFacing.UP);
        Container c = p.field_71070_bA;
        // Fails here if the right-click opened no screen, rather than later with a confusing slot
        // search.
        assertTrue("no screen opened", c != before);
        for (Slot s : c.field_75151_b) {
            // The slot backed by the player's inventory at the selected hotbar index is the one
            // holding the stack just put in hand.
            if (s.field_75224_c == p.field_71071_by && s.getSlotIndex() == p.field_71071_by.field_70461_c) {
                // A quick move lets the container's own shift-click rules pick the target, so a
                // stack the machine refuses stays in the player's inventory, as the ACU test
                // checks.
                c.func_184996_a(s.field_75222_d, 0, ClickType.QUICK_MOVE, p);
                return;
            }
        }
        throw new AssertionError("no hotbar slot in " + c);
    }

    static int count(IItemHandler inv, Item item) {
        int n = 0;
        // Adds up the sizes of every stack of that item, in any slot and whatever its metadata or
        // NBT; a handler with no matching stacks gives 0.
        for (int i = 0; i < inv.getSlots(); i++) if (inv.getStackInSlot(i).func_77973_b() == item) n += inv.getStackInSlot(i).func_190916_E();
        return n;
    }

    /**
     * Throws ClassCastException when the block at pos is not an item port.
     */
    static IItemHandler port(BlockPos pos) { return ((TileItemPort) TestHost.world().func_175625_s(pos)).getInventory(); }

    /**
     * The ACU's databank accepts only mob disks, and the refused stack stays with the player. With
     * no power, 140 ticks give no drops. After a power box is added on top, 100 ticks put one item
     * in the io port.
     */
    @Test
    public void acuTurnsEncodedMobDisksAndEnergyIntoDrops() {
        EntityPlayerMP p = TestHost.player("Rancher", 0);
        BlockPos at = new BlockPos(2300, 61, 2000);
        TileACUController acu = controller(p, at, ModBlocks.ACU_CONTROLLER, TileACUController.class);
        build(acu.getExpectedPositions());
        BlockPos io = at.func_177974_f(), databank = at.func_177976_e();
        shiftIn(p, databank, ItemMobDisk.createDisk(new ResourceLocation("veinitetech", "goblin")));
        shiftIn(p, databank, new ItemStack(Items.field_151042_j));
        assertEquals("the databank takes mob disks only", 1, TestHost.count(p, Items.field_151042_j));
        TestHost.tick(140);
        assertTrue(acu.isFormed());
        assertEquals("no energy", 0, count(port(io), Items.field_151042_j));

        power(at.func_177984_a());
        TestHost.tick(100);
        assertEquals(1, count(port(io), Items.field_151042_j));
    }

    /**
     * Using a blank mob disk on a spawned goblin writes its id onto the held disk and posts a chat
     * line; using a blank disk on a player passes and leaves the disk blank.
     */
    @Test
    public void emptyMobDiskEncodesTheMobRightClicked() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Tamer", 0);
        EntityGoblin goblin = new EntityGoblin(w);
        w.func_72838_d(goblin);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.MOB_DISK));
        // Reading the chat here drains older messages, so index 0 below is the message from this
        // use.
        TestHost.chat(p);
        p.func_190775_a(goblin, EnumHand.MAIN_HAND);
        assertEquals("veinitetech:goblin", ItemMobDisk.getMobId(p.func_184614_ca()));
        assertTrue(TestHost.chat(p).get(0).startsWith("Encoded Mob Disk: "));

        EntityPlayerMP other = TestHost.player("Other", 0);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.MOB_DISK));
        assertEquals(EnumActionResult.PASS, p.func_190775_a(other, EnumHand.MAIN_HAND));
        assertEquals(null, ItemMobDisk.getMobId(p.func_184614_ca()));
    }

    /**
     * Two aluminum, one copper and one zinc give no duralumin at tier 1. The Mk2 upgrade raises
     * the tier to 2. Button 0 first switches the smelter off, so 300 ticks give nothing, and the
     * second press switches it back on. The batch then yields 4 duralumin and uses up the
     * aluminum.
     */
    @Test
    public void alloySmelterMakesTheAlloyOnlyWithTheRecipesUpgrade() {
        EntityPlayerMP p = TestHost.player("Smelter", 0);
        TestHost.joinClient(p);
        BlockPos at = new BlockPos(2320, 61, 2000);
        TileAlloySmelterController smelter = controller(p, at, ModBlocks.SMELTER_CONTROLLER, TileAlloySmelterController.class);
        build(smelter.getExpectedPositions());
        power(at.func_177984_a());
        BlockPos in = at.func_177974_f(), out = at.func_177976_e();
        shiftIn(p, in, new ItemStack(ModItems.ALUMINUM_INGOT, 2));
        shiftIn(p, in, new ItemStack(ModItems.COPPER_INGOT, 1));
        shiftIn(p, in, new ItemStack(ModItems.ZINC_INGOT, 1));
        TestHost.tick(400);
        assertTrue(smelter.isFormed());
        assertEquals("duralumin is a Mk2 recipe", 0, count(port(out), ModItems.DURALUMIN_INGOT));

        shiftIn(p, at, new ItemStack(ModItems.SMELTER_UPGRADE_MK2));
        assertEquals(2, smelter.getTier());
        TestHost.press(0);
        TestHost.tick(300);
        assertEquals("switched off", 0, count(port(out), ModItems.DURALUMIN_INGOT));
        TestHost.press(0);
        TestHost.tick(300);
        assertEquals(4, count(port(out), ModItems.DURALUMIN_INGOT));
        assertEquals(0, count(port(in), ModItems.ALUMINUM_INGOT));
    }

    /**
     * With no recipe picked, the assembler does nothing with two copper ingots. Button 2 selects
     * recipe index 0, and 200 ticks later 4 wire are out with 1 ingot left, so one ingot made the
     * 4 wire.
     */
    @Test
    public void assemblerMakesTheRecipePickedOnItsScreen() {
        EntityPlayerMP p = TestHost.player("Assembler", 0);
        TestHost.joinClient(p);
        BlockPos at = new BlockPos(2340, 61, 2000);
        TileAssemblerController assembler = controller(p, at, ModBlocks.ASSEMBLER_CONTROLLER, TileAssemblerController.class);
        build(assembler.getExpectedPositions());
        power(at.func_177984_a());
        BlockPos in = at.func_177974_f(), out = at.func_177976_e();
        shiftIn(p, in, new ItemStack(ModItems.COPPER_INGOT, 2));
        TestHost.tick(300);
        assertEquals("no recipe picked", 0, count(port(out), ModItems.COPPER_WIRE));

        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.rightClick(p, at, EnumFacing.UP);
        TestHost.press(2);
        assertEquals(0, assembler.getSelectedRecipeIndex());
        TestHost.tick(200);
        assertEquals(4, count(port(out), ModItems.COPPER_WIRE));
        assertEquals(1, count(port(in), ModItems.COPPER_INGOT));
    }

    /** What a pipe does: pushes the stack into the block's item handler. */
    static void pipeIn(BlockPos pos, ItemStack stack) {
        // Inserts slot by slot from the top side, carrying each remainder on and stopping once the
        // stack is empty; anything that fits nowhere is simply dropped by this helper.
        IItemHandler inv = TestHost.world().func_175625_s(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
        for (int i = 0; i < inv.getSlots() && !stack.func_190926_b(); i++) stack = inv.insertItem(i, stack, false);
    }

    @Test
    public void crafterMakesThePatternsItemAndMovesOrTrashesTheRest() {
        EntityPlayerMP p = TestHost.player("Crafter", 0);
        TestHost.joinClient(p);
        BlockPos at = new BlockPos(2360, 61, 2000);
        TileCrafterController crafter = controller(p, at, ModBlocks.CRAFTER_CONTROLLER, TileCrafterController.class);
        build(crafter.getExpectedPositions());
        TestHost.world().func_175656_a(at.func_177964_d(3), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
        ItemStack disk = new ItemStack(ModItems.PATTERN_DISK);
        ItemStack iron = new ItemStack(Items.field_151042_j), none = ItemStack.field_190927_a;
        ItemPatternDisk.writePattern(disk, new ItemStack[]{iron, iron, none, none, none, none, none, none, none}, new ItemStack(Items.field_151045_i));
        BlockPos in = at.func_177974_f(), out = at.func_177976_e();
        pipeIn(in, new ItemStack(Items.field_151042_j, 3));
        pipeIn(in, new ItemStack(Items.field_151044_h, 2));
        TestHost.tick(40);
        assertTrue(crafter.isFormed());
        // The disk goes in after the items are already waiting, so crafting starts on items that
        // were present beforehand.
        shiftIn(p, at, disk);
        TestHost.tick(40);
        assertEquals(1, count(port(out), Items.field_151045_i));
        assertEquals(1, count(port(in), Items.field_151042_j));
        assertEquals("not in the pattern: moved out", 2, count(port(out), Items.field_151044_h));

        TestHost.rightClick(p, at, EnumFacing.UP);
        TestHost.press(1);
        assertTrue(crafter.isTrashExcess());
        pipeIn(in, new ItemStack(Items.field_151043_k, 5));
        TestHost.tick(1);
        assertEquals(0, count(port(in), Items.field_151043_k));
        assertEquals(0, count(port(out), Items.field_151043_k));
    }

    /** The host's recipe data: a shaped recipe of the items, row by row. */
    private static void recipe(String name, int width, int height, ItemStack result, Item... items) {
        // The list is sized to the items and filled with empty ingredients before each is set.
        // Items fill width by height row by row, so their count should equal width times height.
        NonNullList<Ingredient> ingredients = NonNullList.func_191197_a(items.length, Ingredient.field_193370_a);
        for (int i = 0; i < items.length; i++) ingredients.set(i, Ingredient.func_193369_a(new ItemStack(items[i])));
        ForgeRegistries.RECIPES.register(new ShapedRecipes("", width, height, ingredients, result).setRegistryName("jobs8", name));
    }

    @Test
    public void patternConfigUnitEncodesTheGridsRecipeOntoABlankDisk() {
        // A 2 by 1 recipe with the first item on the left and the second on the right, giving two
        // of the result.
        recipe("pcu_test", 2, 1, new ItemStack(Items.field_151045_i, 2), Items.field_151043_k, Items.field_151166_bC);
        EntityPlayerMP p = TestHost.player("Encoder", 0);
        BlockPos at = new BlockPos(2380, 61, 2000);
        TestHost.place(p, at, ModBlocks.PATTERN_CONFIG_UNIT, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.rightClick(p, at, EnumFacing.UP);
        Container c = p.field_71070_bA;
        // Container slots 3 and 4 are grid slots, 9 takes the blank disk and 10 shows the encoded
        // disk, which stays empty until a blank is in 9.
        click(p, c, 3, new ItemStack(Items.field_151043_k));
        click(p, c, 4, new ItemStack(Items.field_151166_bC));
        assertTrue("no disk yet", c.func_75139_a(10).func_75211_c().func_190926_b());
        click(p, c, 9, new ItemStack(ModItems.PATTERN_DISK));
        c.func_184996_a(10, 0, ClickType.PICKUP, p);

        ItemStack encoded = p.field_71071_by.func_70445_o();
        assertTrue(ItemPatternDisk.hasPattern(encoded));
        assertEquals(Items.field_151045_i, ItemPatternDisk.readOutput(encoded).func_77973_b());
        // The item clicked into container slot 4 reads back at grid index 4, so grid slot numbers
        // match the container's.
        assertEquals(Items.field_151166_bC, ItemPatternDisk.readGrid(encoded)[4].func_77973_b());
        assertTrue("blank disk used up", c.func_75139_a(9).func_75211_c().func_190926_b());

        click(p, c, 9, new ItemStack(ModItems.PATTERN_DISK));
        // From below, the block's item handler exposes the same numbering: taking from slot 10
        // returns an encoded disk and consumes the blank in slot 9.
        IItemHandler pipe = TestHost.world().func_175625_s(at).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
        assertTrue(ItemPatternDisk.hasPattern(pipe.extractItem(10, 1, false)));
        assertTrue("a pipe's take uses the blank disk up too", pipe.getStackInSlot(9).func_190926_b());
    }

    /** The player picks up the stack on the cursor and drops it into the container's slot. */
    private static void click(EntityPlayerMP p, Container c, int slot, ItemStack stack) {
        // A PICKUP click with button 0 and a stack on the cursor drops the whole stack into the
        // empty slot.
        p.field_71071_by.func_70437_b(stack);
        c.func_184996_a(slot, 0, ClickType.PICKUP, p);
    }

    /**
     * Three seeds give nothing in 130 unpowered ticks. With a power box on top, 121 ticks give one
     * harvest and keep all three seeds. Two bone meal add two more harvests within 80 ticks and
     * are used up.
     */
    @Test
    public void plantGrowerGrowsTheSeedInItsOwnSlotsFasterWithBoneMeal() {
        EntityPlayerMP p = TestHost.player("Gardener", 0);
        BlockPos at = new BlockPos(2400, 61, 2000);
        TestHost.place(p, at, ModBlocks.PLANT_GROWER, EnumFacing.NORTH);
        TilePlantGrower grower = (TilePlantGrower) TestHost.world().func_175625_s(at);
        shiftIn(p, at, new ItemStack(Items.field_151014_N, 3));
        TestHost.tick(130);
        assertEquals("no energy", 0, count(grower.getInventory(), Items.field_151015_O));
        power(at);
        TestHost.tick(121);
        assertEquals(1, count(grower.getInventory(), Items.field_151015_O));
        assertEquals(3, grower.getInventory().getStackInSlot(TilePlantGrower.SEED_SLOT).func_190916_E());
        shiftIn(p, at, new ItemStack(Items.field_151100_aR, 2, 15));
        TestHost.tick(80);
        assertEquals(3, count(grower.getInventory(), Items.field_151015_O));
        assertEquals(0, count(grower.getInventory(), Items.field_151100_aR));

        // Two more bone meal go in, then a pipeline beside the grower and an iron port two blocks
        // away on the same side.
        shiftIn(p, at, new ItemStack(Items.field_151100_aR, 2, 15));
        TestHost.place(p, at.func_177974_f(), ModBlocks.ITEM_PIPELINE, EnumFacing.NORTH);
        TestHost.place(p, at.func_177965_g(2), ModBlocks.IRON_ITEM_PORT, EnumFacing.NORTH);
        // Right-clicking the pipeline's faces sets each side's mode: once on the grower side and
        // twice on the port side.
        TestHost.rightClick(p, at.func_177974_f(), EnumFacing.WEST);
        for (int i = 0; i < 2; i++) TestHost.rightClick(p, at.func_177974_f(), EnumFacing.EAST);
        TestHost.tick(40);
        // 4 is the three earlier harvests plus one grown with one of the new bone meal. The seeds
        // and the other bone meal stay behind, so the pipe pulls only the harvest.
        assertEquals("a pipe takes the harvest only", 4, count(port(at.func_177965_g(2)), Items.field_151015_O));
        assertEquals(3, grower.getInventory().getStackInSlot(TilePlantGrower.SEED_SLOT).func_190916_E());
        assertEquals(1, count(grower.getInventory(), Items.field_151100_aR));
    }

    /**
     * A registered 1 by 2 recipe lets the recycler turn its result back into one of each
     * ingredient within 101 ticks. An item with no recipe stays in the recycler, and after 2 ticks
     * the client screen shows STATUS_NO_RECIPE.
     */
    @Test
    public void recyclerGivesBackTheIngredientsAndShowsWhenThereIsNoRecipe() {
        recipe("recycler_test", 1, 2, new ItemStack(Items.field_151040_l), Items.field_151128_bU, Items.field_151044_h);
        EntityPlayerMP p = TestHost.player("Recycler", 0);
        TestHost.joinClient(p);
        BlockPos at = new BlockPos(2420, 61, 2000);
        TestHost.place(p, at, ModBlocks.RECYCLER, EnumFacing.NORTH);
        TileRecycler recycler = (TileRecycler) TestHost.world().func_175625_s(at);
        power(at);
        shiftIn(p, at, new ItemStack(Items.field_151040_l));
        TestHost.tick(101);
        assertEquals(1, count(recycler.getInventory(), Items.field_151128_bU));
        assertEquals(1, count(recycler.getInventory(), Items.field_151044_h));
        assertEquals(0, count(recycler.getInventory(), Items.field_151040_l));

        shiftIn(p, at, new ItemStack(Items.field_151166_bC));
        TestHost.tick(2);
        // The screen is the client GUI opened by shiftIn's right-click, and its container holds
        // the status synced from the server.
        ContainerRecycler shown = (ContainerRecycler) ((GuiContainer) TestHost.screen()).field_147002_h;
        assertEquals(TileRecycler.STATUS_NO_RECIPE, shown.getClientStatus());
        assertEquals(1, count(recycler.getInventory(), Items.field_151166_bC));
    }

    /**
     * A plain right-click on an unformed controller names the first missing casing, at one block
     * back and one down from the controller. A sneaking use with 25 casings fails and takes none.
     * With 3 more, 28 in all, it builds and leaves 2, so the structure uses 26 casings.
     */
    @Test
    public void sneakUseOnAnUnformedControllerBuildsItFromTheInventoryOrSaysWhatIsMissing() {
        EntityPlayerMP p = TestHost.player("Builder", 0);
        BlockPos at = new BlockPos(2440, 61, 2000);
        TileChemicalFactoryController factory = controller(p, at, ModBlocks.CHEMICAL_FACTORY_CONTROLLER, TileChemicalFactoryController.class);
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.tick(40);
        // Draining the chat first makes index 0 below the reply to this click.
        TestHost.chat(p);
        TestHost.rightClick(p, at, EnumFacing.UP);
        BlockPos corner = at.func_177982_a(-1, -1, 0);
        assertEquals("Chemical Factory Not Formed: Need Chemical Factory Casing at " + corner.func_177958_n() + ", " + corner.func_177956_o()
                + ", " + corner.func_177952_p(), TestHost.chat(p).get(0));

        p.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.CHEMICAL_FACTORY_CASING, 25));
        // Sneaking turns the right-click from a status report into an auto-build attempt.
        p.func_70095_a(true);
        TestHost.rightClick(p, at, EnumFacing.UP);
        assertEquals(Arrays.asList("Missing blocks or obstructed positions. Check your inventory."), TestHost.chat(p));
        assertEquals(25, TestHost.count(p, Item.func_150898_a(ModBlocks.CHEMICAL_FACTORY_CASING)));

        p.field_71071_by.func_70299_a(10, new ItemStack(ModBlocks.CHEMICAL_FACTORY_CASING, 3));
        TestHost.rightClick(p, at, EnumFacing.UP);
        assertEquals(Arrays.asList("Chemical Factory multiblock auto-built successfully!"), TestHost.chat(p));
        assertTrue(factory.isFormed());
        assertEquals(2, TestHost.count(p, Item.func_150898_a(ModBlocks.CHEMICAL_FACTORY_CASING)));
        // A casing now stands two blocks behind the controller, one of the positions the
        // auto-build filled.
        assertEquals(ModBlocks.CHEMICAL_FACTORY_CASING, TestHost.world().func_180495_p(at.func_177982_a(0, 0, -2)).func_177230_c());
    }
}
