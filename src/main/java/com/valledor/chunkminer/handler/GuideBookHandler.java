/*
 * Grants the guide item once per player on login. On the server side it checks a boolean in the
 * PlayerPersisted sub-compound of the player's entity data. If the boolean is unset, it sets it,
 * writes the compound back and hands over a new stack from createGuide, which goes to the
 * inventory or, if that fails, to func_71019_a.
 */
package com.valledor.chunkminer.handler;

import com.valledor.chunkminer.init.ModItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Gives every player a Field Manual on their first login. A persistent flag is
 * stored in the player's PlayerPersisted compound so the book is only ever
 * granted once.
 */
@Mod.EventBusSubscriber(modid = "veinitetech")
public class GuideBookHandler {

    /**
     * The NBT key of the granted marker. Renaming it would make every existing player look
     * ungranted and receive the book again.
     */
    private static final String FLAG = "veinitetech_guide_given";

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;
        // Returns early when the world's field_72995_K flag is set, matching the server-only
        // checks in the other handlers.
        if (player.field_70170_p.field_72995_K) return;

        NBTTagCompound entityData = player.getEntityData();
        // Writing the compound back under the same key below ensures the flag ends up in
        // entityData, whether or not this read returned a compound already attached to it.
        NBTTagCompound persisted = entityData.func_74775_l("PlayerPersisted");
        // An already-granted player gets no book and no NBT change.
        if (persisted.func_74767_n(FLAG)) return;

        // The flag is set before the book is handed out, so the grant counts even when the book
        // cannot go into the inventory.
        persisted.func_74757_a(FLAG, true);
        entityData.func_74782_a("PlayerPersisted", persisted);

        ItemStack book = createGuide();
        // When adding to the inventory reports failure, the same stack is passed to func_71019_a
        // with false as its second argument.
        if (!player.field_71071_by.func_70441_a(book)) {
            player.func_71019_a(book, false);
        }
    }

    /** A fresh Field Manual item. */
    public static ItemStack createGuide() {
        // Each call returns a new stack with the default count, so callers never share one stack
        // instance.
        return new ItemStack(ModItems.GUIDE_BOOK);
    }

    // Pages use Minecraft's section color formatting codes.
    private static final String[] PAGES = new String[]{
        "\u00c2\u00a71\u00c2\u00a7lVeiniteTech Guide\u00c2\u00a7r\n\n\u00c2\u00a70Mine veinite, build multiblock machines, power them with RF, unlock tech with research, and reach the endgame Fusion Reactor.\n\n\u00c2\u00a77Turn the page \u00e2\u2020\u2019",
        "\u00c2\u00a71\u00c2\u00a7lGetting Started\u00c2\u00a7r\n\n\u00c2\u00a70Mine the mod's ores (copper, tin, and more) plus \u00c2\u00a71veinite\u00c2\u00a70. Smelt ores into ingots in a furnace.\n\nGather coal, redstone, glass and iron too.",
        "\u00c2\u00a71\u00c2\u00a7lAlloy Smelter\u00c2\u00a7r\n\n\u00c2\u00a70A 3x3x3 multiblock. Place the controller, then \u00c2\u00a7lsneak + right-click\u00c2\u00a7r\u00c2\u00a70 it to auto-build (needs the blocks in your inventory).\n\nCombines ingots into alloys.",
        "\u00c2\u00a71\u00c2\u00a7lUpgrades\u00c2\u00a7r\n\n\u00c2\u00a70The Smelter and Assembler accept tier upgrades MK2\u00e2\u20ac\u201cMK5 in their GUI.\n\nHigher tiers unlock better recipes; \u00c2\u00a7lMK5\u00c2\u00a7r\u00c2\u00a70 is needed for endgame alloys.",
        "\u00c2\u00a71\u00c2\u00a7lAssembler\u00c2\u00a7r\n\n\u00c2\u00a70A multiblock that builds electronics:\n\nBasic \u00e2\u2020\u2019 Advanced \u00e2\u2020\u2019 Elite \u00e2\u2020\u2019 Ultimate circuits, plus Processors.\n\nRequired for most advanced gear.",
        "\u00c2\u00a71\u00c2\u00a7lResearch\u00c2\u00a7r\n\n\u00c2\u00a70Build a Research Computer with Research Servers and Server Racks, powered by RF.\n\nThey generate Research Points (RP) onto RP Drives.",
        "\u00c2\u00a71\u00c2\u00a7lResearch II\u00c2\u00a7r\n\n\u00c2\u00a70Open the Research Computer and spend RP to unlock:\n\n- Armor modules\n- Smelter/Assembler upgrades\n- Reactor components",
        "\u00c2\u00a71\u00c2\u00a7lPower\u00c2\u00a7r\n\n\u00c2\u00a70Machines run on RF. Early power:\nCoal Boiler / Coke Oven \u00e2\u2020\u2019 Steam Turbine.\n\nMid-game: the Veinite Reactor. Move power with energy pipelines.",
        "\u00c2\u00a71\u00c2\u00a7lChemical Factory\u00c2\u00a7r\n\n\u00c2\u00a70A 3x3x3 machine. Feed it Deuterium Cells and Tritium Cells (from a parts tree) plus RF.\n\nIt outputs \u00c2\u00a7bdeuterium\u00c2\u00a70 and \u00c2\u00a7dtritium\u00c2\u00a70 fluid.",
        "\u00c2\u00a71\u00c2\u00a7lFusion Reactor\u00c2\u00a7r\n\n\u00c2\u00a70The endgame power source. A large \u00c2\u00a71torus\u00c2\u00a70 (donut) multiblock built from Fusion Casing.\n\nIt has 2 fluid inputs and a power output on top.",
        "\u00c2\u00a71\u00c2\u00a7lFusion II\u00c2\u00a7r\n\n\u00c2\u00a70Pipe \u00c2\u00a7bdeuterium\u00c2\u00a70 + \u00c2\u00a7dtritium\u00c2\u00a70 into the fluid ports, and RF into the controller to charge it.\n\nOpen its GUI and press the toggle to switch it ON.",
        "\u00c2\u00a71\u00c2\u00a7lFusion III\u00c2\u00a7r\n\n\u00c2\u00a70Very expensive! You'll need Superconductor Ingots (MK5 smelter), Fusion Coils, Confinement Coils, Plasma Injectors and a Fusion Core.\n\nPlan ahead.",
        "\u00c2\u00a71\u00c2\u00a7lMore Machines\u00c2\u00a7r\n\n\u00c2\u00a70- Storage Bins: huge single-item storage; keep their contents when broken.\n- Pipelines: move items, fluids, energy.\n- Dimensional Portal: teleport.",
        "\u00c2\u00a71\u00c2\u00a7lExtras\u00c2\u00a7r\n\n\u00c2\u00a70- Crystalix swords: rare cosmetics.\n- Veinite Tech armor + modules.\n- Chunk Miner, Wrench, Seismic Scanner.\n\n\u00c2\u00a77Good luck, technician!"
    };
}
