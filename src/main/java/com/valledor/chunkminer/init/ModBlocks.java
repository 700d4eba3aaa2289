/*
 * Creates one instance of each block type the mod defines and keeps each in a public static final
 * field, so the whole set exists as fixed, shared objects. The only control flow is the JVM
 * running these field initializers from top to bottom, once, the first time ModBlocks is actively
 * used, for example on the first read of any of its fields. Several block classes are built more
 * than once with different string and number arguments. That yields ore, server-rack, storage-bin,
 * boiler, power-cell, port, lamp, decorative and sci-fi variants that share one class. Each field
 * always returns the same object, so any state a block holds is shared by every reader.
 */
package com.valledor.chunkminer.init;

import com.valledor.chunkminer.block.BlockACUController;
import com.valledor.chunkminer.block.BlockACUDatabank;
import com.valledor.chunkminer.block.BlockACUEnergyPort;
import com.valledor.chunkminer.block.BlockACUFrame;
import com.valledor.chunkminer.block.BlockACUIOPort;
import com.valledor.chunkminer.block.BlockATM;
import com.valledor.chunkminer.block.BlockAlloySmelterController;
import com.valledor.chunkminer.block.BlockAlloySmelterEnergyPort;
import com.valledor.chunkminer.block.BlockAlloySmelterFrame;
import com.valledor.chunkminer.block.BlockAlloySmelterInputPort;
import com.valledor.chunkminer.block.BlockAlloySmelterOutputPort;
import com.valledor.chunkminer.block.BlockArchitectBench;
import com.valledor.chunkminer.block.BlockArmorWorkstation;
import com.valledor.chunkminer.block.BlockAssemblerController;
import com.valledor.chunkminer.block.BlockAssemblerEnergyPort;
import com.valledor.chunkminer.block.BlockAssemblerFrame;
import com.valledor.chunkminer.block.BlockAssemblerInputPort;
import com.valledor.chunkminer.block.BlockAssemblerOutputPort;
import com.valledor.chunkminer.block.BlockAutoSeller;
import com.valledor.chunkminer.block.BlockAutoTrader;
import com.valledor.chunkminer.block.BlockBoilerCasing;
import com.valledor.chunkminer.block.BlockBoilerController;
import com.valledor.chunkminer.block.BlockCTMCasing;
import com.valledor.chunkminer.block.BlockChemicalFactoryCasing;
import com.valledor.chunkminer.block.BlockChemicalFactoryController;
import com.valledor.chunkminer.block.BlockChunkMiner;
import com.valledor.chunkminer.block.BlockCoalBurnerController;
import com.valledor.chunkminer.block.BlockCokeOvenBrick;
import com.valledor.chunkminer.block.BlockCokeOvenController;
import com.valledor.chunkminer.block.BlockCoolingTower;
import com.valledor.chunkminer.block.BlockCorruptedVeinite;
import com.valledor.chunkminer.block.BlockCrafterController;
import com.valledor.chunkminer.block.BlockCrafterEnergyPort;
import com.valledor.chunkminer.block.BlockCrafterFluidInput;
import com.valledor.chunkminer.block.BlockCrafterFrame;
import com.valledor.chunkminer.block.BlockCrafterInputPort;
import com.valledor.chunkminer.block.BlockCrafterMk2Controller;
import com.valledor.chunkminer.block.BlockCrafterOutputPort;
import com.valledor.chunkminer.block.BlockCreativePowerBox;
import com.valledor.chunkminer.block.BlockCreativeTank;
import com.valledor.chunkminer.block.BlockDecorative;
import com.valledor.chunkminer.block.BlockDecorativeGlass;
import com.valledor.chunkminer.block.BlockDecorativeLamp;
import com.valledor.chunkminer.block.BlockDecorativeMetal;
import com.valledor.chunkminer.block.BlockDimensionalPortal;
import com.valledor.chunkminer.block.BlockDimensionalPortalController;
import com.valledor.chunkminer.block.BlockDimensionalPortalFrame;
import com.valledor.chunkminer.block.BlockDynamicTank;
import com.valledor.chunkminer.block.BlockEnergyPipeline;
import com.valledor.chunkminer.block.BlockEnergyRestrictor;
import com.valledor.chunkminer.block.BlockFluidPipeline;
import com.valledor.chunkminer.block.BlockFluidRestrictor;
import com.valledor.chunkminer.block.BlockFusionCasing;
import com.valledor.chunkminer.block.BlockFusionController;
import com.valledor.chunkminer.block.BlockGrowerController;
import com.valledor.chunkminer.block.BlockGrowerEnergyPort;
import com.valledor.chunkminer.block.BlockGrowerFluidPort;
import com.valledor.chunkminer.block.BlockGrowerFrame;
import com.valledor.chunkminer.block.BlockGrowerInputPort;
import com.valledor.chunkminer.block.BlockGrowerOutputPort;
import com.valledor.chunkminer.block.BlockItemPipeline;
import com.valledor.chunkminer.block.BlockItemRestrictor;
import com.valledor.chunkminer.block.BlockMachineEnergyPort;
import com.valledor.chunkminer.block.BlockMachineFluidPort;
import com.valledor.chunkminer.block.BlockMachineItemPort;
import com.valledor.chunkminer.block.BlockMarketplace;
import com.valledor.chunkminer.block.BlockMeteorite;
import com.valledor.chunkminer.block.BlockMeteoriteOre;
import com.valledor.chunkminer.block.BlockModOre;
import com.valledor.chunkminer.block.BlockMolotovFire;
import com.valledor.chunkminer.block.BlockPCU;
import com.valledor.chunkminer.block.BlockPlantGrower;
import com.valledor.chunkminer.block.BlockPlayerShop;
import com.valledor.chunkminer.block.BlockPortalController;
import com.valledor.chunkminer.block.BlockPowerCell;
import com.valledor.chunkminer.block.BlockReactorCasing;
import com.valledor.chunkminer.block.BlockReactorController;
import com.valledor.chunkminer.block.BlockReactorCoolantInput;
import com.valledor.chunkminer.block.BlockReactorCoolantOutput;
import com.valledor.chunkminer.block.BlockReactorEnergyPort;
import com.valledor.chunkminer.block.BlockReactorFuelPort;
import com.valledor.chunkminer.block.BlockRecycler;
import com.valledor.chunkminer.block.BlockRedstoneCable;
import com.valledor.chunkminer.block.BlockRefineryController;
import com.valledor.chunkminer.block.BlockRefineryEnergyPort;
import com.valledor.chunkminer.block.BlockRefineryFluidInput;
import com.valledor.chunkminer.block.BlockRefineryFluidOutput;
import com.valledor.chunkminer.block.BlockRefineryFrame;
import com.valledor.chunkminer.block.BlockReinforcedReactorGlass;
import com.valledor.chunkminer.block.BlockResearchComputer;
import com.valledor.chunkminer.block.BlockResearchServer;
import com.valledor.chunkminer.block.BlockSciFi;
import com.valledor.chunkminer.block.BlockServerCable;
import com.valledor.chunkminer.block.BlockServerRack;
import com.valledor.chunkminer.block.BlockSteamVent;
import com.valledor.chunkminer.block.BlockStorageBin;
import com.valledor.chunkminer.block.BlockTurbineCasing;
import com.valledor.chunkminer.block.BlockTurbineController;
import com.valledor.chunkminer.block.BlockTurbineEnergyPort;
import com.valledor.chunkminer.block.BlockTurbineSteamInput;
import com.valledor.chunkminer.block.BlockTurbineSteamOutput;
import com.valledor.chunkminer.block.BlockVeiniteCore;
import com.valledor.chunkminer.block.BlockWarningBeam;
import com.valledor.chunkminer.block.BlockWirelessNode;

/**
 * A pure holder with no methods and no declared constructor; all fields are static, so an instance
 * of ModBlocks itself carries nothing. If any block constructor below throws, class initialization
 * fails with ExceptionInInitializerError. Every later access to any field then gets
 * NoClassDefFoundError, so one faulty constructor makes every block here unreachable.
 */
public class ModBlocks {

    /**
     * Initializers run in the order written, so this constructor runs first. If a constructor
     * anywhere in the list reads a ModBlocks field declared further down, it sees null, because
     * that field's initializer has not run yet. Keep cross-references pointing upward when
     * reordering.
     */
    public static final BlockChunkMiner CHUNK_MINER = new BlockChunkMiner();
    /**
     * Both no-argument constructors run here, so whatever per-block settings they use are fixed
     * inside their own classes rather than passed from this list.
     */
    public static final BlockCreativePowerBox CREATIVE_POWER_BOX = new BlockCreativePowerBox();

    /**
     * The ACU group uses five separate classes, one instance each. Their relative order matters
     * only if their constructors refer to one another.
     */
    public static final BlockACUFrame ACU_FRAME = new BlockACUFrame();
    public static final BlockACUController ACU_CONTROLLER = new BlockACUController();
    public static final BlockACUIOPort ACU_IO_PORT = new BlockACUIOPort();
    public static final BlockACUEnergyPort ACU_ENERGY_PORT = new BlockACUEnergyPort();
    public static final BlockACUDatabank ACU_DATABANK = new BlockACUDatabank();

    /**
     * A single PLANT_GROWER instance, distinct from the multi-part grower group of GROWER_* fields
     * further down, which uses different classes.
     */
    public static final BlockPlantGrower PLANT_GROWER = new BlockPlantGrower();

    /**
     * Two separate classes, so METEORITE and METEORITE_ORE are distinct objects and never compare
     * equal with ==.
     */
    public static final BlockMeteorite METEORITE = new BlockMeteorite();
    public static final BlockMeteoriteOre METEORITE_ORE = new BlockMeteoriteOre();
    /**
     * The field names use the SMELTER_ prefix while the classes use AlloySmelter. Search by class
     * name to find the behaviour and by field name to find the uses.
     */
    public static final BlockAlloySmelterFrame SMELTER_FRAME = new BlockAlloySmelterFrame();
    public static final BlockAlloySmelterController SMELTER_CONTROLLER = new BlockAlloySmelterController();
    public static final BlockAlloySmelterInputPort SMELTER_INPUT_PORT = new BlockAlloySmelterInputPort();
    public static final BlockAlloySmelterOutputPort SMELTER_OUTPUT_PORT = new BlockAlloySmelterOutputPort();
    public static final BlockAlloySmelterEnergyPort SMELTER_ENERGY_PORT = new BlockAlloySmelterEnergyPort();

    /**
     * One class serves all eight ores, told apart by a string and an int. The string equals the
     * field name in lower case, so NICKEL_ORE gets "nickel_ore". The int here is 1, 2 or 3:
     * copper, tin, zinc and aluminum pass 1, nickel and chromium 2, titanium and uranium 3. A new
     * ore follows the same two-argument form.
     */
    public static final BlockModOre COPPER_ORE = new BlockModOre("copper_ore", 1);
    public static final BlockModOre TIN_ORE = new BlockModOre("tin_ore", 1);
    public static final BlockModOre NICKEL_ORE = new BlockModOre("nickel_ore", 2);
    public static final BlockModOre ZINC_ORE = new BlockModOre("zinc_ore", 1);
    public static final BlockModOre ALUMINUM_ORE = new BlockModOre("aluminum_ore", 1);
    public static final BlockModOre CHROMIUM_ORE = new BlockModOre("chromium_ore", 2);
    public static final BlockModOre TITANIUM_ORE = new BlockModOre("titanium_ore", 3);
    public static final BlockModOre URANIUM_ORE = new BlockModOre("uranium_ore", 3);

    /**
     * Five assembler classes, one instance each, in the same frame, controller, input, output and
     * energy pattern as the smelter group above.
     */
    public static final BlockAssemblerFrame ASSEMBLER_FRAME = new BlockAssemblerFrame();
    public static final BlockAssemblerController ASSEMBLER_CONTROLLER = new BlockAssemblerController();
    public static final BlockAssemblerInputPort ASSEMBLER_INPUT_PORT = new BlockAssemblerInputPort();
    public static final BlockAssemblerOutputPort ASSEMBLER_OUTPUT_PORT = new BlockAssemblerOutputPort();
    public static final BlockAssemblerEnergyPort ASSEMBLER_ENERGY_PORT = new BlockAssemblerEnergyPort();

    /**
     * Seven reactor parts, each its own class. The reinforced glass is a separate class from the
     * casing, so code that checks the block type tells them apart.
     */
    public static final BlockReactorCasing REACTOR_CASING = new BlockReactorCasing();
    public static final BlockReinforcedReactorGlass REINFORCED_REACTOR_GLASS = new BlockReinforcedReactorGlass();
    public static final BlockReactorController REACTOR_CONTROLLER = new BlockReactorController();
    public static final BlockReactorEnergyPort REACTOR_ENERGY_PORT = new BlockReactorEnergyPort();
    public static final BlockReactorFuelPort REACTOR_FUEL_PORT = new BlockReactorFuelPort();
    public static final BlockReactorCoolantInput REACTOR_COOLANT_INPUT = new BlockReactorCoolantInput();
    public static final BlockReactorCoolantOutput REACTOR_COOLANT_OUTPUT = new BlockReactorCoolantOutput();

    /**
     * The core and the corrupted form are different classes and therefore different blocks, not
     * two states of one block.
     */
    public static final BlockVeiniteCore VEINITE_CORE = new BlockVeiniteCore();
    public static final BlockCorruptedVeinite CORRUPTED_VEINITE = new BlockCorruptedVeinite();

    public static final BlockResearchServer RESEARCH_SERVER = new BlockResearchServer();

    /**
     * SERVER_RACK uses the no-argument constructor, so its string and number come from inside
     * BlockServerRack. The other seven pass a lower-case name that ends in the same mk suffix as
     * the field, plus an int equal to that suffix, rising from 2 for MK2 to 8 for MK8. A ninth
     * rack would follow as ("server_rack_mk9", 9).
     */
    public static final BlockServerRack SERVER_RACK = new BlockServerRack();
    public static final BlockServerRack SERVER_RACK_MK2 = new BlockServerRack("server_rack_mk2", 2);
    public static final BlockServerRack SERVER_RACK_MK3 = new BlockServerRack("server_rack_mk3", 3);
    public static final BlockServerRack SERVER_RACK_MK4 = new BlockServerRack("server_rack_mk4", 4);
    public static final BlockServerRack SERVER_RACK_MK5 = new BlockServerRack("server_rack_mk5", 5);
    public static final BlockServerRack SERVER_RACK_MK6 = new BlockServerRack("server_rack_mk6", 6);
    public static final BlockServerRack SERVER_RACK_MK7 = new BlockServerRack("server_rack_mk7", 7);
    public static final BlockServerRack SERVER_RACK_MK8 = new BlockServerRack("server_rack_mk8", 8);

    /**
     * The cable and the computer are single instances beside the racks. Their classes decide how
     * they relate to the rack blocks.
     */
    public static final BlockServerCable SERVER_CABLE = new BlockServerCable();
    public static final BlockResearchComputer RESEARCH_COMPUTER = new BlockResearchComputer();

    /**
     * This follows the same pattern as the server racks. The base bin uses the no-argument
     * constructor, and MK2 to MK4 pass a matching lower-case name and the ints 2, 3 and 4.
     */
    public static final BlockStorageBin STORAGE_BIN = new BlockStorageBin();
    public static final BlockStorageBin STORAGE_BIN_MK2 = new BlockStorageBin("storage_bin_mk2", 2);
    public static final BlockStorageBin STORAGE_BIN_MK3 = new BlockStorageBin("storage_bin_mk3", 3);
    public static final BlockStorageBin STORAGE_BIN_MK4 = new BlockStorageBin("storage_bin_mk4", 4);

    /**
     * Every BlockDecorative here takes just one string, again the field name in lower case. These
     * eight concrete variants differ only in that string, so any behaviour difference has to come
     * from BlockDecorative reading it.
     */
    public static final BlockDecorative CONCRETE_BRICKS = new BlockDecorative("concrete_bricks");
    public static final BlockDecorative CRACKED_CONCRETE = new BlockDecorative("cracked_concrete");
    public static final BlockDecorative REINFORCED_CONCRETE = new BlockDecorative("reinforced_concrete");
    public static final BlockDecorative SMOOTH_CONCRETE = new BlockDecorative("smooth_concrete");
    public static final BlockDecorative DARK_CONCRETE = new BlockDecorative("dark_concrete");
    public static final BlockDecorative CONCRETE_TILES = new BlockDecorative("concrete_tiles");
    public static final BlockDecorative CONCRETE_PANEL = new BlockDecorative("concrete_panel");
    public static final BlockDecorative STAINED_CONCRETE = new BlockDecorative("stained_concrete");

    /**
     * BlockDecorativeMetal is a different class from BlockDecorative, so the plating variants can
     * behave differently from the concrete ones even though both take one string.
     */
    public static final BlockDecorativeMetal STEEL_PLATING = new BlockDecorativeMetal("steel_plating");
    public static final BlockDecorativeMetal DARK_STEEL_PLATING = new BlockDecorativeMetal("dark_steel_plating");
    public static final BlockDecorativeMetal RUSTED_PLATING = new BlockDecorativeMetal("rusted_plating");
    public static final BlockDecorativeMetal DIAMOND_PLATE = new BlockDecorativeMetal("diamond_plate");
    public static final BlockDecorativeMetal CORRUGATED_METAL = new BlockDecorativeMetal("corrugated_metal");
    public static final BlockDecorativeMetal METAL_PANEL = new BlockDecorativeMetal("metal_panel");
    public static final BlockDecorativeMetal DARK_METAL_PANEL = new BlockDecorativeMetal("dark_metal_panel");
    public static final BlockDecorativeMetal BOLTED_STEEL = new BlockDecorativeMetal("bolted_steel");

    /**
     * Grates, vent panel and fan still use BlockDecorativeMetal. The blank-line grouping in this
     * list is only visual; the class chosen decides behaviour.
     */
    public static final BlockDecorativeMetal VENTILATION_GRATE = new BlockDecorativeMetal("ventilation_grate");
    public static final BlockDecorativeMetal STEEL_GRATING = new BlockDecorativeMetal("steel_grating");
    public static final BlockDecorativeMetal VENT_PANEL = new BlockDecorativeMetal("vent_panel");
    public static final BlockDecorativeMetal INDUSTRIAL_FAN = new BlockDecorativeMetal("industrial_fan");

    /**
     * These floor and tile blocks go back to BlockDecorative, so they share the plain decorative
     * behaviour of the concrete group rather than the metal one.
     */
    public static final BlockDecorative INDUSTRIAL_FLOOR = new BlockDecorative("industrial_floor");
    public static final BlockDecorative LAB_TILES = new BlockDecorative("lab_tiles");
    public static final BlockDecorative CLEAN_ROOM_PANEL = new BlockDecorative("clean_room_panel");
    public static final BlockDecorative RUBBER_FLOOR = new BlockDecorative("rubber_floor");
    public static final BlockDecorative WHITE_TILES = new BlockDecorative("white_tiles");
    public static final BlockDecorative CHECKERED_TILES = new BlockDecorative("checkered_tiles");
    public static final BlockDecorative PADDED_WALL = new BlockDecorative("padded_wall");
    public static final BlockDecorative CERAMIC_TILES = new BlockDecorative("ceramic_tiles");

    /**
     * This group mixes two classes. HAZARD_BEAM, CAUTION_BEAM, STEEL_BEAM and INDUSTRIAL_COLUMN
     * are BlockWarningBeam, including the two whose names carry no warning wording. The stripe,
     * warning, scaffolding and bulkhead fields are BlockDecorative.
     */
    public static final BlockDecorative HAZARD_STRIPES = new BlockDecorative("hazard_stripes");
    public static final BlockDecorative CAUTION_STRIPES = new BlockDecorative("caution_stripes");
    public static final BlockDecorative RADIATION_WARNING = new BlockDecorative("radiation_warning");
    public static final BlockDecorative BIOHAZARD_WARNING = new BlockDecorative("biohazard_warning");
    public static final BlockWarningBeam HAZARD_BEAM = new BlockWarningBeam("hazard_beam");
    public static final BlockWarningBeam CAUTION_BEAM = new BlockWarningBeam("caution_beam");
    public static final BlockWarningBeam STEEL_BEAM = new BlockWarningBeam("steel_beam");
    public static final BlockWarningBeam INDUSTRIAL_COLUMN = new BlockWarningBeam("industrial_column");
    public static final BlockDecorative SCAFFOLDING_BLOCK = new BlockDecorative("scaffolding_block");
    public static final BlockDecorative BULKHEAD_FRAME = new BlockDecorative("bulkhead_frame");

    /**
     * The four glass variants share BlockDecorativeGlass and differ only by their string.
     */
    public static final BlockDecorativeGlass INDUSTRIAL_GLASS = new BlockDecorativeGlass("industrial_glass");
    public static final BlockDecorativeGlass MESH_GLASS = new BlockDecorativeGlass("mesh_glass");
    public static final BlockDecorativeGlass FROSTED_GLASS = new BlockDecorativeGlass("frosted_glass");
    public static final BlockDecorativeGlass TINTED_GLASS = new BlockDecorativeGlass("tinted_glass");

    /**
     * DYNAMIC_TANK sits between the glass and the lamps. Its position affects only when its
     * constructor runs, not what kind of block it is.
     */
    public static final BlockDynamicTank DYNAMIC_TANK = new BlockDynamicTank();

    /**
     * BlockDecorativeLamp takes a name and a float. In this first batch the float varies: 1.0 for
     * ceiling and fluorescent, 0.9 for industrial and wall, 0.8 for floor, 0.7 for emergency and
     * warning, and 0.6 for blue accent.
     */
    public static final BlockDecorativeLamp CEILING_LIGHT = new BlockDecorativeLamp("ceiling_light", 1.0f);
    public static final BlockDecorativeLamp INDUSTRIAL_LAMP = new BlockDecorativeLamp("industrial_lamp", 0.9f);
    public static final BlockDecorativeLamp EMERGENCY_LIGHT = new BlockDecorativeLamp("emergency_light", 0.7f);
    public static final BlockDecorativeLamp FLUORESCENT_PANEL = new BlockDecorativeLamp("fluorescent_panel", 1.0f);
    public static final BlockDecorativeLamp FLOOR_LIGHT = new BlockDecorativeLamp("floor_light", 0.8f);
    public static final BlockDecorativeLamp WALL_LIGHT = new BlockDecorativeLamp("wall_light", 0.9f);
    public static final BlockDecorativeLamp WARNING_LAMP = new BlockDecorativeLamp("warning_lamp", 0.7f);
    public static final BlockDecorativeLamp BLUE_ACCENT_LIGHT = new BlockDecorativeLamp("blue_accent_light", 0.6f);

    /**
     * Two trims on BlockDecorativeMetal, sharing plating behaviour.
     */
    public static final BlockDecorativeMetal STEEL_TRIM = new BlockDecorativeMetal("steel_trim");
    public static final BlockDecorativeMetal CAUTION_TRIM = new BlockDecorativeMetal("caution_trim");

    /**
     * MACHINE_CASING is the only BlockCTMCasing instance. TECH_PANEL and CROSS_BRACE beside it are
     * plain BlockDecorativeMetal.
     */
    public static final BlockCTMCasing MACHINE_CASING = new BlockCTMCasing("machine_casing");
    public static final BlockDecorativeMetal TECH_PANEL = new BlockDecorativeMetal("tech_panel");
    public static final BlockDecorativeMetal CROSS_BRACE = new BlockDecorativeMetal("cross_brace");

    /**
     * One ATM instance; its behaviour lives entirely in BlockATM.
     */
    public static final BlockATM ATM = new BlockATM();

    /**
     * Four trading-related blocks, each its own class with a no-argument constructor.
     */
    public static final BlockMarketplace MARKETPLACE = new BlockMarketplace();
    public static final BlockAutoSeller AUTO_SELLER = new BlockAutoSeller();
    public static final BlockAutoTrader AUTO_TRADER = new BlockAutoTrader();
    public static final BlockPlayerShop PLAYER_SHOP = new BlockPlayerShop();

    /**
     * Two workstation blocks, separate classes, one instance each.
     */
    public static final BlockArmorWorkstation ARMOR_WORKSTATION = new BlockArmorWorkstation();
    public static final BlockArchitectBench ARCHITECT_BENCH = new BlockArchitectBench();

    /**
     * PORTAL_CONTROLLER is a BlockPortalController, a different class from
     * DIMENSIONAL_PORTAL_CONTROLLER below, so the two are distinct block types.
     */
    public static final BlockPortalController PORTAL_CONTROLLER = new BlockPortalController();

    /**
     * Controller, frame and portal are three classes. The portal block itself is instantiated here
     * like any other, even though other code may be what places it.
     */
    public static final BlockDimensionalPortalController DIMENSIONAL_PORTAL_CONTROLLER = new BlockDimensionalPortalController();
    public static final BlockDimensionalPortalFrame DIMENSIONAL_PORTAL_FRAME = new BlockDimensionalPortalFrame();
    public static final BlockDimensionalPortal DIMENSIONAL_PORTAL = new BlockDimensionalPortal();

    /**
     * Five turbine parts, each a separate class, split into casing, controller, steam input, steam
     * output and energy port.
     */
    public static final BlockTurbineCasing TURBINE_CASING = new BlockTurbineCasing();
    public static final BlockTurbineController TURBINE_CONTROLLER = new BlockTurbineController();
    public static final BlockTurbineSteamInput TURBINE_STEAM_INPUT = new BlockTurbineSteamInput();
    public static final BlockTurbineSteamOutput TURBINE_STEAM_OUTPUT = new BlockTurbineSteamOutput();
    public static final BlockTurbineEnergyPort TURBINE_ENERGY_PORT = new BlockTurbineEnergyPort();
    
    /**
     * The vent and the creative tank below are single, standalone instances.
     */
    public static final BlockSteamVent STEAM_VENT = new BlockSteamVent();
    
    public static final BlockCreativeTank CREATIVE_TANK = new BlockCreativeTank();

    /**
     * The crafter group has two controller classes, CRAFTER_CONTROLLER and CRAFTER_MK2_CONTROLLER,
     * and one fluid input, declared after the mk2 controller. Each field is a different class.
     */
    public static final BlockCrafterFrame CRAFTER_FRAME = new BlockCrafterFrame();
    public static final BlockCrafterController CRAFTER_CONTROLLER = new BlockCrafterController();
    public static final BlockCrafterInputPort CRAFTER_INPUT_PORT = new BlockCrafterInputPort();
    public static final BlockCrafterOutputPort CRAFTER_OUTPUT_PORT = new BlockCrafterOutputPort();
    public static final BlockCrafterEnergyPort CRAFTER_ENERGY_PORT = new BlockCrafterEnergyPort();
    public static final BlockCrafterMk2Controller CRAFTER_MK2_CONTROLLER = new BlockCrafterMk2Controller();
    public static final BlockCrafterFluidInput CRAFTER_FLUID_INPUT = new BlockCrafterFluidInput();

    /**
     * Five refinery parts; unlike the crafter group, both the input and the output here are fluid
     * ports.
     */
    public static final BlockRefineryFrame REFINERY_FRAME = new BlockRefineryFrame();
    public static final BlockRefineryController REFINERY_CONTROLLER = new BlockRefineryController();
    public static final BlockRefineryFluidInput REFINERY_FLUID_INPUT = new BlockRefineryFluidInput();
    public static final BlockRefineryFluidOutput REFINERY_FLUID_OUTPUT = new BlockRefineryFluidOutput();
    public static final BlockRefineryEnergyPort REFINERY_ENERGY_PORT = new BlockRefineryEnergyPort();

    /**
     * PATTERN_CONFIG_UNIT holds the single BlockPCU instance, so search by the class name BlockPCU
     * for its behaviour.
     */
    public static final BlockPCU PATTERN_CONFIG_UNIT = new BlockPCU();

    /**
     * A single redstone cable instance, separate from SERVER_CABLE and from the pipelines.
     */
    public static final BlockRedstoneCable REDSTONE_CABLE = new BlockRedstoneCable();

    /**
     * Six grower classes form the group. COOLING_TOWER is listed with them but is its own
     * unrelated class.
     */
    public static final BlockGrowerFrame GROWER_FRAME = new BlockGrowerFrame();
    public static final BlockGrowerController GROWER_CONTROLLER = new BlockGrowerController();
    public static final BlockGrowerInputPort GROWER_INPUT_PORT = new BlockGrowerInputPort();
    public static final BlockGrowerOutputPort GROWER_OUTPUT_PORT = new BlockGrowerOutputPort();
    public static final BlockGrowerEnergyPort GROWER_ENERGY_PORT = new BlockGrowerEnergyPort();
    public static final BlockGrowerFluidPort GROWER_FLUID_PORT = new BlockGrowerFluidPort();
    public static final BlockCoolingTower COOLING_TOWER = new BlockCoolingTower();

    /**
     * Item, fluid and energy each get a dedicated pipeline class rather than one class with a type
     * argument.
     */
    public static final BlockItemPipeline ITEM_PIPELINE = new BlockItemPipeline();
    public static final BlockFluidPipeline FLUID_PIPELINE = new BlockFluidPipeline();
    public static final BlockEnergyPipeline ENERGY_PIPELINE = new BlockEnergyPipeline();
    
    /**
     * The three restrictors mirror the three pipelines one-to-one, each a separate class.
     */
    public static final BlockItemRestrictor ITEM_RESTRICTOR = new BlockItemRestrictor();
    public static final BlockFluidRestrictor FLUID_RESTRICTOR = new BlockFluidRestrictor();
    public static final BlockEnergyRestrictor ENERGY_RESTRICTOR = new BlockEnergyRestrictor();
    
    /**
     * Boiler casings pass a name and an int: iron 1, steel 2, reactor steel 3.
     */
    public static final BlockBoilerCasing IRON_BOILER_CASING = new BlockBoilerCasing("iron_boiler_casing", 1);
    public static final BlockBoilerCasing STEEL_BOILER_CASING = new BlockBoilerCasing("steel_boiler_casing", 2);
    public static final BlockBoilerCasing REACTOR_STEEL_BOILER_CASING = new BlockBoilerCasing("reactor_steel_boiler_casing", 3);
    
    /**
     * Boiler controllers pass a name, a capitalized title string and an int. Each controller's int
     * equals the int of the casing with the same prefix: iron 1, steel 2, reactor steel 3. The
     * coal burner on its own line uses a no-argument constructor.
     */
    public static final BlockBoilerController IRON_BOILER_CONTROLLER = new BlockBoilerController("iron_boiler_controller", "Iron Boiler", 1);
    public static final BlockBoilerController STEEL_BOILER_CONTROLLER = new BlockBoilerController("steel_boiler_controller", "Steel Boiler", 2);
    public static final BlockBoilerController REACTOR_STEEL_BOILER_CONTROLLER = new BlockBoilerController("reactor_steel_boiler_controller", "Reactor Steel Boiler", 3);
    public static final BlockCoalBurnerController COAL_BURNER_CONTROLLER = new BlockCoalBurnerController();
    
    /**
     * Power cells take the same three-argument shape, but their ints start at steel 1, reactor
     * steel 2, superconductor 3. So a shared material prefix does not mean the same number across
     * classes: steel is 2 for the boiler and 1 here.
     */
    public static final BlockPowerCell STEEL_POWER_CELL = new BlockPowerCell("steel_power_cell", "Steel Power Cell", 1);
    public static final BlockPowerCell REACTOR_STEEL_POWER_CELL = new BlockPowerCell("reactor_steel_power_cell", "Reactor Steel Power Cell", 2);
    public static final BlockPowerCell SUPERCONDUCTOR_POWER_CELL = new BlockPowerCell("superconductor_power_cell", "Superconductor Power Cell", 3);
    
    /**
     * One wireless node instance; its class alone defines how it links to other blocks.
     */
    public static final BlockWirelessNode WIRELESS_TRANSFER_NODE = new BlockWirelessNode();
    
    /**
     * RECYCLER and MOLOTOV_FIRE are unrelated single blocks built in sequence.
     */
    public static final BlockRecycler RECYCLER = new BlockRecycler();
    public static final BlockMolotovFire MOLOTOV_FIRE = new BlockMolotovFire();

    /**
     * Coke oven, fusion and chemical factory are each built as a casing-and-controller pair of
     * classes. Their ports come from the shared port classes below.
     */
    public static final BlockCokeOvenBrick COKE_OVEN_BRICK = new BlockCokeOvenBrick();
    public static final BlockCokeOvenController COKE_OVEN_CONTROLLER = new BlockCokeOvenController();

    public static final BlockFusionCasing FUSION_CASING = new BlockFusionCasing();
    public static final BlockFusionController FUSION_CONTROLLER = new BlockFusionController();

    public static final BlockChemicalFactoryCasing CHEMICAL_FACTORY_CASING = new BlockChemicalFactoryCasing();
    public static final BlockChemicalFactoryController CHEMICAL_FACTORY_CONTROLLER = new BlockChemicalFactoryController();
    
    /**
     * One BlockMachineFluidPort class serves five variants that differ only by their string. The
     * prefixes are iron, steel, reactor steel, fusion and coke oven.
     */
    public static final BlockMachineFluidPort IRON_FLUID_PORT = new BlockMachineFluidPort("iron_fluid_port");
    public static final BlockMachineFluidPort STEEL_FLUID_PORT = new BlockMachineFluidPort("steel_fluid_port");
    public static final BlockMachineFluidPort REACTOR_STEEL_FLUID_PORT = new BlockMachineFluidPort("reactor_steel_fluid_port");
    public static final BlockMachineFluidPort FUSION_FLUID_PORT = new BlockMachineFluidPort("fusion_fluid_port");
    public static final BlockMachineFluidPort COKE_OVEN_FLUID_PORT = new BlockMachineFluidPort("coke_oven_fluid_port");
    
    /**
     * The item ports use the same one-class, string-only scheme with two prefixes, iron and coke
     * oven.
     */
    public static final BlockMachineItemPort IRON_ITEM_PORT = new BlockMachineItemPort("iron_item_port");
    public static final BlockMachineItemPort COKE_OVEN_ITEM_PORT = new BlockMachineItemPort("coke_oven_item_port");

    /**
     * The energy ports have two prefixes, iron and fusion, so each port kind offers its own set of
     * prefixes.
     */
    public static final BlockMachineEnergyPort IRON_ENERGY_PORT = new BlockMachineEnergyPort("iron_energy_port");
    public static final BlockMachineEnergyPort FUSION_ENERGY_PORT = new BlockMachineEnergyPort("fusion_energy_port");
    
    /**
     * This second lamp batch passes 1.0f for all five, unlike the first batch, whose floats range
     * from 0.6 to 1.0.
     */
    public static final BlockDecorativeLamp FACILITY_FLOODLIGHT = new BlockDecorativeLamp("facility_floodlight", 1.0f);
    public static final BlockDecorativeLamp CLEAN_ROOM_LIGHT = new BlockDecorativeLamp("clean_room_light", 1.0f);
    public static final BlockDecorativeLamp CONTAINMENT_LIGHT = new BlockDecorativeLamp("containment_light", 1.0f);
    public static final BlockDecorativeLamp SERVER_ROOM_LIGHT = new BlockDecorativeLamp("server_room_light", 1.0f);
    public static final BlockDecorativeLamp RUNWAY_LIGHT = new BlockDecorativeLamp("runway_light", 1.0f);

    /**
     * Ten BlockSciFi variants, each taking only its lower-case name.
     */
    public static final BlockSciFi RGB_BLOCK = new BlockSciFi("rgb_block");
    public static final BlockSciFi HOLOGRAPHIC_PANEL = new BlockSciFi("holographic_panel");
    public static final BlockSciFi DATA_STREAM = new BlockSciFi("data_stream");
    public static final BlockSciFi PLASMA_CONDUIT = new BlockSciFi("plasma_conduit");
    public static final BlockSciFi QUANTUM_FIELD = new BlockSciFi("quantum_field");
    public static final BlockSciFi NEON_GRID = new BlockSciFi("neon_grid");
    public static final BlockSciFi CIRCUIT_TRACE = new BlockSciFi("circuit_trace");
    public static final BlockSciFi ENERGY_MATRIX = new BlockSciFi("energy_matrix");
    public static final BlockSciFi VOID_PANEL = new BlockSciFi("void_panel");
    /**
     * This is the last initializer. Class initialization finishes only after it returns, so until
     * then none of the fields count as fully published to other threads waiting on ModBlocks.
     */
    public static final BlockSciFi CYBER_CORE = new BlockSciFi("cyber_core");
}
