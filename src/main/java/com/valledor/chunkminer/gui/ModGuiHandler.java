/*
 * Maps numeric GUI IDs to the server-side Container objects and client-side screen objects for the
 * mod's machines, as a Forge IGuiHandler. Forge passes an ID and three ints to one of the two
 * methods. Each method fetches the TileEntity at those coordinates, switches on the ID, and builds
 * the matching object only when the tile has the class that case expects. The client method wraps
 * the same Container constructor call that the server method returns, so a new ID has to be added
 * to both switches with the same tile check and the same arguments. QUANTUM_TANK is the one case
 * that checks no tile and reads x as a hand choice. An unmatched ID or tile type gives null.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerACUController;
import com.valledor.chunkminer.container.ContainerACUDatabank;
import com.valledor.chunkminer.container.ContainerATM;
import com.valledor.chunkminer.container.ContainerAlloySmelter;
import com.valledor.chunkminer.container.ContainerAlloySmelterInput;
import com.valledor.chunkminer.container.ContainerArchitectBench;
import com.valledor.chunkminer.container.ContainerArmorWorkstation;
import com.valledor.chunkminer.container.ContainerAssembler;
import com.valledor.chunkminer.container.ContainerAssemblerInput;
import com.valledor.chunkminer.container.ContainerAutoSeller;
import com.valledor.chunkminer.container.ContainerAutoTrader;
import com.valledor.chunkminer.container.ContainerBoiler;
import com.valledor.chunkminer.container.ContainerChemicalFactory;
import com.valledor.chunkminer.container.ContainerChunkMiner;
import com.valledor.chunkminer.container.ContainerCoalBurner;
import com.valledor.chunkminer.container.ContainerCokeOven;
import com.valledor.chunkminer.container.ContainerCrafter;
import com.valledor.chunkminer.container.ContainerDimensionalPortal;
import com.valledor.chunkminer.container.ContainerDimensionalPortalConfig;
import com.valledor.chunkminer.container.ContainerFusion;
import com.valledor.chunkminer.container.ContainerGrower;
import com.valledor.chunkminer.container.ContainerGrowerInput;
import com.valledor.chunkminer.container.ContainerMarketplace;
import com.valledor.chunkminer.container.ContainerPCU;
import com.valledor.chunkminer.container.ContainerPlantGrower;
import com.valledor.chunkminer.container.ContainerPlayerShop;
import com.valledor.chunkminer.container.ContainerPlayerShopBuy;
import com.valledor.chunkminer.container.ContainerPortalConfig;
import com.valledor.chunkminer.container.ContainerPortalController;
import com.valledor.chunkminer.container.ContainerPowerCell;
import com.valledor.chunkminer.container.ContainerQuantumTank;
import com.valledor.chunkminer.container.ContainerReactorController;
import com.valledor.chunkminer.container.ContainerReactorFuelPort;
import com.valledor.chunkminer.container.ContainerRecycler;
import com.valledor.chunkminer.container.ContainerRefinery;
import com.valledor.chunkminer.container.ContainerResearchComputer;
import com.valledor.chunkminer.container.ContainerResearchServer;
import com.valledor.chunkminer.container.ContainerTurbine;
import com.valledor.chunkminer.container.ContainerWirelessNode;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TileACUDatabank;
import com.valledor.chunkminer.tile.TileATM;
import com.valledor.chunkminer.tile.TileAlloySmelterController;
import com.valledor.chunkminer.tile.TileAlloySmelterInputPort;
import com.valledor.chunkminer.tile.TileArchitectBench;
import com.valledor.chunkminer.tile.TileArmorWorkstation;
import com.valledor.chunkminer.tile.TileAssemblerController;
import com.valledor.chunkminer.tile.TileAssemblerInputPort;
import com.valledor.chunkminer.tile.TileAutoSeller;
import com.valledor.chunkminer.tile.TileAutoTrader;
import com.valledor.chunkminer.tile.TileBoilerController;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileChunkMiner;
import com.valledor.chunkminer.tile.TileCoalBurnerController;
import com.valledor.chunkminer.tile.TileCokeOvenController;
import com.valledor.chunkminer.tile.TileCrafterController;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;
import com.valledor.chunkminer.tile.TileFusionController;
import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileGrowerInputPort;
import com.valledor.chunkminer.tile.TileMarketplace;
import com.valledor.chunkminer.tile.TilePCU;
import com.valledor.chunkminer.tile.TilePlantGrower;
import com.valledor.chunkminer.tile.TilePlayerShop;
import com.valledor.chunkminer.tile.TilePortalController;
import com.valledor.chunkminer.tile.TilePowerCell;
import com.valledor.chunkminer.tile.TileReactorController;
import com.valledor.chunkminer.tile.TileReactorFuelPort;
import com.valledor.chunkminer.tile.TileRecycler;
import com.valledor.chunkminer.tile.TileRefineryController;
import com.valledor.chunkminer.tile.TileResearchComputer;
import com.valledor.chunkminer.tile.TileResearchServer;
import com.valledor.chunkminer.tile.TileTurbineController;
import com.valledor.chunkminer.tile.TileWirelessNode;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Forge calls getServerGuiElement on the server and getClientGuiElement on the client with the
 * same ID and ints, so the two switches form one table read from two sides. The class keeps no
 * per-call state: each call builds new objects from its arguments and the world, and the int
 * constants are its only fields.
 */
public class ModGuiHandler implements IGuiHandler {

    /**
     * Callers pass these constants as the ID argument, and both switches use them as case labels.
     * Each value must be unique, because a switch with duplicate case labels does not compile.
     * Renumbering a constant changes what any caller still passing the old number receives.
     */
    public static final int CHUNK_MINER = 0;
    public static final int ACU_CONTROLLER = 1;
    public static final int ACU_DATABANK = 2;
    public static final int PLANT_GROWER = 3;
    public static final int ALLOY_SMELTER = 4;
    public static final int ALLOY_SMELTER_INPUT = 5;
    public static final int ASSEMBLER = 6;
    public static final int ASSEMBLER_INPUT = 7;
    public static final int REACTOR_CONTROLLER = 8;
    public static final int REACTOR_FUEL_PORT = 9;
    public static final int RESEARCH_COMPUTER = 10;
    public static final int RESEARCH_SERVER = 11;
    public static final int ATM = 12;
    public static final int MARKETPLACE = 13;
    public static final int TURBINE = 14;
    public static final int ARMOR_WORKSTATION = 15;
    public static final int ARCHITECT_BENCH = 16;
    public static final int PORTAL_CONTROLLER = 17;
    public static final int PORTAL_CONFIG = 18;
    public static final int PCU = 19;
    public static final int CRAFTER = 20;
    public static final int REFINERY = 21;
    public static final int GROWER = 22;
    public static final int GROWER_INPUT = 23;
    public static final int DIMENSIONAL_PORTAL = 24;
    public static final int DIMENSIONAL_PORTAL_CONFIG = 25;
    public static final int COKE_OVEN = 26;
    public static final int BOILER = 27;
    /**
     * Numbering jumps from BOILER at 27 to FUSION at 36. IDs 28 through 35 match no case in either
     * switch, so a request with one of them returns null from both methods.
     */
    public static final int FUSION = 36;
    public static final int CHEMICAL_FACTORY = 37;
    public static final int COAL_BURNER = 38;
    public static final int POWER_CELL = 39;
    /**
     * QUANTUM_TANK is the only ID whose handling ignores the block position. Both methods read x
     * as a hand choice and never inspect the tile, so a caller opening this GUI must put the hand
     * flag in x rather than a coordinate.
     */
    public static final int QUANTUM_TANK = 40;
    public static final int WIRELESS_NODE = 41;
    public static final int RECYCLER = 42;
    public static final int AUTO_SELLER = 43;
    public static final int AUTO_TRADER = 44;
    public static final int PLAYER_SHOP = 45;
    public static final int PLAYER_SHOP_BUY = 46;

    /**
     * Returns the server-side Container for the requested GUI, built from player.field_71071_by
     * and the cast tile in most cases, or null when the ID or the tile does not match. A null
     * result means no container is created for the request.
     */
    @Nullable
    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // If te is null or has another class, the instanceof test in the matching case is false.
        // The case then breaks to the final return null, so a position with no tile cannot cause
        // an exception here.
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));

        // Each guarded case casts te only after instanceof confirms its class, so a mismatch falls
        // through to null rather than throwing a ClassCastException. Example: ID 4 at a
        // TileAlloySmelterController yields a ContainerAlloySmelter. ID 4 at a
        // TileAlloySmelterInputPort yields null, because that tile matches only ID 5.
        switch (ID) {
            case CHUNK_MINER:
                if (te instanceof TileChunkMiner) {
                    return new ContainerChunkMiner(player.field_71071_by, (TileChunkMiner) te);
                }
                break;
            case ACU_CONTROLLER:
                if (te instanceof TileACUController) {
                    return new ContainerACUController(player.field_71071_by, (TileACUController) te);
                }
                break;
            case ACU_DATABANK:
                if (te instanceof TileACUDatabank) {
                    return new ContainerACUDatabank(player.field_71071_by, (TileACUDatabank) te);
                }
                break;
            case PLANT_GROWER:
                if (te instanceof TilePlantGrower) {
                    return new ContainerPlantGrower(player.field_71071_by, (TilePlantGrower) te);
                }
                break;
            case ALLOY_SMELTER:
                if (te instanceof TileAlloySmelterController) {
                    return new ContainerAlloySmelter(player.field_71071_by, (TileAlloySmelterController) te);
                }
                break;
            // Input ports are separate tile classes with their own IDs, and the same holds for
            // ASSEMBLER_INPUT, REACTOR_FUEL_PORT and GROWER_INPUT below. Opening a port's GUI
            // needs the coordinates of the port block itself, since the controller's tile would
            // fail this check.
            case ALLOY_SMELTER_INPUT:
                if (te instanceof TileAlloySmelterInputPort) {
                    return new ContainerAlloySmelterInput(player.field_71071_by, (TileAlloySmelterInputPort) te);
                }
                break;
            case ASSEMBLER:
                if (te instanceof TileAssemblerController) {
                    return new ContainerAssembler(player.field_71071_by, (TileAssemblerController) te);
                }
                break;
            case ASSEMBLER_INPUT:
                if (te instanceof TileAssemblerInputPort) {
                    return new ContainerAssemblerInput(player.field_71071_by, (TileAssemblerInputPort) te);
                }
                break;
            case REACTOR_CONTROLLER:
                if (te instanceof TileReactorController) {
                    return new ContainerReactorController(player.field_71071_by, (TileReactorController) te);
                }
                break;
            case REACTOR_FUEL_PORT:
                if (te instanceof TileReactorFuelPort) {
                    return new ContainerReactorFuelPort(player.field_71071_by, (TileReactorFuelPort) te);
                }
                break;
            case RESEARCH_COMPUTER:
                if (te instanceof TileResearchComputer) {
                    return new ContainerResearchComputer(player.field_71071_by, (TileResearchComputer) te);
                }
                break;
            case RESEARCH_SERVER:
                if (te instanceof TileResearchServer) {
                    return new ContainerResearchServer(player.field_71071_by, (TileResearchServer) te);
                }
                break;
            case ATM:
                if (te instanceof TileATM) {
                    return new ContainerATM(player.field_71071_by, (TileATM) te);
                }
                break;
            case MARKETPLACE:
                if (te instanceof TileMarketplace) {
                    return new ContainerMarketplace(player.field_71071_by, (TileMarketplace) te);
                }
                break;
            case TURBINE:
                if (te instanceof TileTurbineController) {
                    return new ContainerTurbine(player.field_71071_by, (TileTurbineController) te);
                }
                break;
            case ARMOR_WORKSTATION:
                if (te instanceof TileArmorWorkstation) {
                    return new ContainerArmorWorkstation(player.field_71071_by, (TileArmorWorkstation) te);
                }
                break;
            case ARCHITECT_BENCH:
                if (te instanceof TileArchitectBench) {
                    return new ContainerArchitectBench(player.field_71071_by, (TileArchitectBench) te);
                }
                break;
            case PORTAL_CONTROLLER:
                if (te instanceof TilePortalController) {
                    return new ContainerPortalController(player.field_71071_by, (TilePortalController) te);
                }
                break;
            // PORTAL_CONTROLLER and PORTAL_CONFIG both accept a TilePortalController, so one block
            // backs two different containers. The caller's ID alone decides whether
            // ContainerPortalController or ContainerPortalConfig is built.
            case PORTAL_CONFIG:
                if (te instanceof TilePortalController) {
                    return new ContainerPortalConfig(player.field_71071_by, (TilePortalController) te);
                }
                break;
            case PCU:
                if (te instanceof TilePCU) {
                    return new ContainerPCU(player.field_71071_by, (TilePCU) te);
                }
                break;
            case CRAFTER:
                if (te instanceof TileCrafterController) {
                    return new ContainerCrafter(player.field_71071_by, (TileCrafterController) te);
                }
                break;
            case REFINERY:
                if (te instanceof TileRefineryController) {
                    return new ContainerRefinery(player.field_71071_by, (TileRefineryController) te);
                }
                break;
            case GROWER:
                if (te instanceof TileGrowerController) {
                    return new ContainerGrower(player.field_71071_by, (TileGrowerController) te);
                }
                break;
            case GROWER_INPUT:
                if (te instanceof TileGrowerInputPort) {
                    return new ContainerGrowerInput(player.field_71071_by, (TileGrowerInputPort) te);
                }
                break;
            case DIMENSIONAL_PORTAL:
                if (te instanceof TileDimensionalPortalController) {
                    return new ContainerDimensionalPortal(player.field_71071_by, (TileDimensionalPortalController) te);
                }
                break;
            // Like the portal pair above, IDs 24 and 25 share the TileDimensionalPortalController
            // tile class. Only the ID chooses between the main container and the config container
            // for that block.
            case DIMENSIONAL_PORTAL_CONFIG:
                if (te instanceof TileDimensionalPortalController) {
                    return new ContainerDimensionalPortalConfig(player.field_71071_by, (TileDimensionalPortalController) te);
                }
                break;
            case COKE_OVEN:
                if (te instanceof TileCokeOvenController) {
                    return new ContainerCokeOven(player.field_71071_by, (TileCokeOvenController) te);
                }
                break;
            case BOILER:
                if (te instanceof TileBoilerController) {
                    return new ContainerBoiler(player.field_71071_by, (TileBoilerController) te);
                }
                break;
            case FUSION:
                if (te instanceof TileFusionController) {
                    return new ContainerFusion(player.field_71071_by, (TileFusionController) te);
                }
                break;
            case CHEMICAL_FACTORY:
                if (te instanceof TileChemicalFactoryController) {
                    return new ContainerChemicalFactory(player.field_71071_by, (TileChemicalFactoryController) te);
                }
                break;
            case COAL_BURNER:
                if (te instanceof TileCoalBurnerController) {
                    return new ContainerCoalBurner(player.field_71071_by, (TileCoalBurnerController) te);
                }
                break;
            case POWER_CELL:
                if (te instanceof TilePowerCell) {
                    return new ContainerPowerCell(player.field_71071_by, (TilePowerCell) te);
                }
                break;
            // This case has no instanceof guard, so it returns a container even when te is null or
            // of any class. The te fetched at (x, y, z) goes unused, and y and z are not read.
            // Since only x == 0 is tested, x = 1 and x = 5 both give EnumHand.OFF_HAND.
            case QUANTUM_TANK:
                // x selects the hand holding the tank: 0 is the main hand, anything else the off hand
                return new ContainerQuantumTank(player.field_71071_by, player, x == 0 ? EnumHand.MAIN_HAND : EnumHand.OFF_HAND);
            case WIRELESS_NODE:
                if (te instanceof TileWirelessNode) {
                    // ContainerWirelessNode is built from the tile alone, without
                    // player.field_71071_by. ContainerAutoSeller, ContainerAutoTrader and
                    // ContainerPlayerShopBuy below follow the same pattern. These four containers
                    // therefore get nothing from the player in this handler.
                    return new ContainerWirelessNode((TileWirelessNode) te);
                }
                break;
            case RECYCLER:
                if (te instanceof TileRecycler) {
                    return new ContainerRecycler(player.field_71071_by, (TileRecycler) te);
                }
                break;
            case AUTO_SELLER:
                if (te instanceof TileAutoSeller) {
                    // Same one-argument shape as the wireless node case. The guard still requires
                    // a TileAutoSeller at the coordinates before anything is built.
                    return new ContainerAutoSeller((TileAutoSeller) te);
                }
                break;
            case AUTO_TRADER:
                if (te instanceof TileAutoTrader) {
                    return new ContainerAutoTrader((TileAutoTrader) te);
                }
                break;
            case PLAYER_SHOP:
                if (te instanceof TilePlayerShop) {
                    return new ContainerPlayerShop(player.field_71071_by, (TilePlayerShop) te);
                }
                break;
            // PLAYER_SHOP_BUY reuses the TilePlayerShop tile class that PLAYER_SHOP checks. Unlike
            // PLAYER_SHOP, its container gets no player.field_71071_by. So ID 45 and ID 46 on one
            // shop block give containers built from different arguments.
            case PLAYER_SHOP_BUY:
                if (te instanceof TilePlayerShop) {
                    return new ContainerPlayerShopBuy((TilePlayerShop) te);
                }
                break;
        }

        // Reached for any ID without a case, for example 30 in the unused 28 to 35 range or any
        // negative number. It is also reached for every guarded case whose tile check failed.
        return null;
    }

    /**
     * Mirrors getServerGuiElement case for case, but returns a screen object that wraps a freshly
     * built container instead of the container itself. The client builds this container from its
     * own world's tile. The constructor arguments here therefore have to match the server case for
     * the same ID, or the two sides would construct different containers.
     */
    @Nullable
    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Reads the client world's tile at the same coordinates the server used. If the client has
        // no tile of the expected class there, the case breaks and null is returned, whatever the
        // server method produced for the same request.
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));

        // Case labels use the same constants as the server switch. A case present in one switch
        // but missing from the other would make the two methods disagree for that ID, with one
        // returning an object and the other null.
        switch (ID) {
            case CHUNK_MINER:
                if (te instanceof TileChunkMiner) {
                    // Each screen constructor receives only the container, which is built from
                    // player.field_71071_by and the tile cast here, exactly as in the server case
                    // for ID 0.
                    return new GuiChunkMiner(new ContainerChunkMiner(player.field_71071_by, (TileChunkMiner) te));
                }
                break;
            case ACU_CONTROLLER:
                if (te instanceof TileACUController) {
                    return new GuiACUController(new ContainerACUController(player.field_71071_by, (TileACUController) te));
                }
                break;
            case ACU_DATABANK:
                if (te instanceof TileACUDatabank) {
                    return new GuiACUDatabank(new ContainerACUDatabank(player.field_71071_by, (TileACUDatabank) te));
                }
                break;
            case PLANT_GROWER:
                if (te instanceof TilePlantGrower) {
                    return new GuiPlantGrower(new ContainerPlantGrower(player.field_71071_by, (TilePlantGrower) te));
                }
                break;
            case ALLOY_SMELTER:
                if (te instanceof TileAlloySmelterController) {
                    // Same pairing as on the server: ID 4 requires the controller tile and ID 5
                    // the input port tile. A screen opened with the wrong ID for a block yields
                    // null.
                    return new GuiAlloySmelter(new ContainerAlloySmelter(player.field_71071_by, (TileAlloySmelterController) te));
                }
                break;
            case ALLOY_SMELTER_INPUT:
                if (te instanceof TileAlloySmelterInputPort) {
                    return new GuiAlloySmelterInput(new ContainerAlloySmelterInput(player.field_71071_by, (TileAlloySmelterInputPort) te));
                }
                break;
            case ASSEMBLER:
                if (te instanceof TileAssemblerController) {
                    return new GuiAssembler(new ContainerAssembler(player.field_71071_by, (TileAssemblerController) te));
                }
                break;
            case ASSEMBLER_INPUT:
                if (te instanceof TileAssemblerInputPort) {
                    return new GuiAssemblerInput(new ContainerAssemblerInput(player.field_71071_by, (TileAssemblerInputPort) te));
                }
                break;
            case REACTOR_CONTROLLER:
                if (te instanceof TileReactorController) {
                    return new GuiReactorController(new ContainerReactorController(player.field_71071_by, (TileReactorController) te));
                }
                break;
            case REACTOR_FUEL_PORT:
                if (te instanceof TileReactorFuelPort) {
                    return new GuiReactorFuelPort(new ContainerReactorFuelPort(player.field_71071_by, (TileReactorFuelPort) te));
                }
                break;
            case RESEARCH_COMPUTER:
                if (te instanceof TileResearchComputer) {
                    return new GuiResearchComputer(new ContainerResearchComputer(player.field_71071_by, (TileResearchComputer) te));
                }
                break;
            case RESEARCH_SERVER:
                if (te instanceof TileResearchServer) {
                    return new GuiResearchServer(new ContainerResearchServer(player.field_71071_by, (TileResearchServer) te));
                }
                break;
            case ATM:
                if (te instanceof TileATM) {
                    return new GuiATM(new ContainerATM(player.field_71071_by, (TileATM) te));
                }
                break;
            case MARKETPLACE:
                if (te instanceof TileMarketplace) {
                    return new GuiMarketplace(new ContainerMarketplace(player.field_71071_by, (TileMarketplace) te));
                }
                break;
            case TURBINE:
                if (te instanceof TileTurbineController) {
                    return new GuiTurbine(new ContainerTurbine(player.field_71071_by, (TileTurbineController) te));
                }
                break;
            case ARMOR_WORKSTATION:
                if (te instanceof TileArmorWorkstation) {
                    return new GuiArmorWorkstation(new ContainerArmorWorkstation(player.field_71071_by, (TileArmorWorkstation) te));
                }
                break;
            case ARCHITECT_BENCH:
                if (te instanceof TileArchitectBench) {
                    return new GuiArchitectBench(new ContainerArchitectBench(player.field_71071_by, (TileArchitectBench) te));
                }
                break;
            case PORTAL_CONTROLLER:
                if (te instanceof TilePortalController) {
                    return new GuiPortalController(new ContainerPortalController(player.field_71071_by, (TilePortalController) te));
                }
                break;
            // As on the server, ID 17 and ID 18 at one TilePortalController give different
            // screens, GuiPortalController and GuiPortalConfig, each around its own container
            // type.
            case PORTAL_CONFIG:
                if (te instanceof TilePortalController) {
                    return new GuiPortalConfig(new ContainerPortalConfig(player.field_71071_by, (TilePortalController) te));
                }
                break;
            case PCU:
                if (te instanceof TilePCU) {
                    return new GuiPCU(new ContainerPCU(player.field_71071_by, (TilePCU) te));
                }
                break;
            case CRAFTER:
                if (te instanceof TileCrafterController) {
                    return new GuiCrafter(new ContainerCrafter(player.field_71071_by, (TileCrafterController) te));
                }
                break;
            case REFINERY:
                if (te instanceof TileRefineryController) {
                    return new GuiRefinery(new ContainerRefinery(player.field_71071_by, (TileRefineryController) te));
                }
                break;
            case GROWER:
                if (te instanceof TileGrowerController) {
                    return new GuiGrower(new ContainerGrower(player.field_71071_by, (TileGrowerController) te));
                }
                break;
            case GROWER_INPUT:
                if (te instanceof TileGrowerInputPort) {
                    return new GuiGrowerInput(new ContainerGrowerInput(player.field_71071_by, (TileGrowerInputPort) te));
                }
                break;
            case DIMENSIONAL_PORTAL:
                if (te instanceof TileDimensionalPortalController) {
                    return new GuiDimensionalPortal(new ContainerDimensionalPortal(player.field_71071_by, (TileDimensionalPortalController) te));
                }
                break;
            // IDs 24 and 25 both require a TileDimensionalPortalController. With any other tile at
            // the position, both return null, so neither screen can open on an unrelated block.
            case DIMENSIONAL_PORTAL_CONFIG:
                if (te instanceof TileDimensionalPortalController) {
                    return new GuiDimensionalPortalConfig(new ContainerDimensionalPortalConfig(player.field_71071_by, (TileDimensionalPortalController) te));
                }
                break;
            case COKE_OVEN:
                if (te instanceof TileCokeOvenController) {
                    return new GuiCokeOven(new ContainerCokeOven(player.field_71071_by, (TileCokeOvenController) te));
                }
                break;
            case BOILER:
                if (te instanceof TileBoilerController) {
                    return new GuiBoiler(new ContainerBoiler(player.field_71071_by, (TileBoilerController) te));
                }
                break;
            // FUSION starts the block of IDs after the 28 to 35 gap. Its case has the same guard
            // and container arguments as the server side, keeping the two switches in step.
            case FUSION:
                if (te instanceof TileFusionController) {
                    return new GuiFusion(new ContainerFusion(player.field_71071_by, (TileFusionController) te));
                }
                break;
            case CHEMICAL_FACTORY:
                if (te instanceof TileChemicalFactoryController) {
                    return new GuiChemicalFactory(new ContainerChemicalFactory(player.field_71071_by, (TileChemicalFactoryController) te));
                }
                break;
            case COAL_BURNER:
                if (te instanceof TileCoalBurnerController) {
                    return new GuiCoalBurner(new ContainerCoalBurner(player.field_71071_by, (TileCoalBurnerController) te));
                }
                break;
            case POWER_CELL:
                if (te instanceof TilePowerCell) {
                    return new GuiPowerCell(new ContainerPowerCell(player.field_71071_by, (TilePowerCell) te));
                }
                break;
            // The screen is built here even when te is null, because this case has no guard. The
            // container also receives the player object alongside player.field_71071_by, which no
            // other case passes, and the hand choice from x matches the server case.
            case QUANTUM_TANK:
                // x selects the hand holding the tank: 0 is the main hand, anything else the off hand
                return new GuiQuantumTank(new ContainerQuantumTank(player.field_71071_by, player, x == 0 ? EnumHand.MAIN_HAND : EnumHand.OFF_HAND));
            case WIRELESS_NODE:
                if (te instanceof TileWirelessNode) {
                    // The screen wraps a container built from the tile alone, matching the server
                    // case for ID 41 that also omits player.field_71071_by.
                    return new GuiWirelessNode(new ContainerWirelessNode((TileWirelessNode) te));
                }
                break;
            case RECYCLER:
                if (te instanceof TileRecycler) {
                    return new GuiRecycler(new ContainerRecycler(player.field_71071_by, (TileRecycler) te));
                }
                break;
            case AUTO_SELLER:
                if (te instanceof TileAutoSeller) {
                    // GuiAutoSeller and GuiAutoTrader below each wrap a one-argument container, as
                    // on the server for IDs 43 and 44.
                    return new GuiAutoSeller(new ContainerAutoSeller((TileAutoSeller) te));
                }
                break;
            case AUTO_TRADER:
                if (te instanceof TileAutoTrader) {
                    return new GuiAutoTrader(new ContainerAutoTrader((TileAutoTrader) te));
                }
                break;
            case PLAYER_SHOP:
                if (te instanceof TilePlayerShop) {
                    return new GuiPlayerShop(new ContainerPlayerShop(player.field_71071_by, (TilePlayerShop) te));
                }
                break;
            case PLAYER_SHOP_BUY:
                if (te instanceof TilePlayerShop) {
                    // As on the server, ID 46 reuses the TilePlayerShop check from ID 45. The same
                    // shop block can give either GuiPlayerShop or GuiPlayerShopBuy, depending only
                    // on the ID the caller passes.
                    return new GuiPlayerShopBuy(new ContainerPlayerShopBuy((TilePlayerShop) te));
                }
                break;
        }

        // Same fallback as the server method: an ID with no case, a failed tile check, or an ID in
        // the 28 to 35 gap all end here with null.
        return null;
    }
}
