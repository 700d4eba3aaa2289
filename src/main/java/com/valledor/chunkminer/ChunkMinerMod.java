/*
 * Wires the mod into Forge's load sequence: FML loads this @Mod class, injects its instance and
 * proxy, and calls its handlers in lifecycle order. Class loading calls ModFluids.enableBuckets
 * and builds the creative tab from a hand-kept item array. preInit registers fluids, tile entity
 * ids, a block-place handler, a packet channel with 36 numbered messages, seven entities and ore
 * generation; init adds GUI routing, key bindings, smelting, machine recipes, reactor fuel tiers
 * and research entries. RegistrationHandler answers Forge's registry events for blocks, items,
 * potions and sounds, giving most blocks an ItemBlock named after the block; server start adds
 * seven commands.
 */
package com.valledor.chunkminer;

import com.valledor.chunkminer.alloy.AlloySmelterRecipeRegistry;
import com.valledor.chunkminer.alloy.AssemblerRecipeRegistry;
import com.valledor.chunkminer.alloy.ChemicalFactoryRecipeRegistry;
import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;
import com.valledor.chunkminer.architect.ArchitectRecipes;
import com.valledor.chunkminer.command.CommandBaltop;
import com.valledor.chunkminer.command.CommandBuy;
import com.valledor.chunkminer.command.CommandEco;
import com.valledor.chunkminer.command.CommandMarket;
import com.valledor.chunkminer.command.CommandPay;
import com.valledor.chunkminer.command.CommandSell;
import com.valledor.chunkminer.command.CommandWallet;
import com.valledor.chunkminer.data.ItemValueRegistry;
import com.valledor.chunkminer.entity.EntityBullet;
import com.valledor.chunkminer.entity.EntityFlashbang;
import com.valledor.chunkminer.entity.EntityGoblin;
import com.valledor.chunkminer.entity.EntityGoblinCursePotion;
import com.valledor.chunkminer.entity.EntityMiningCharge;
import com.valledor.chunkminer.entity.EntityMolotov;
import com.valledor.chunkminer.entity.EntityRagePotion;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.handler.BlockPlaceHandler;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.init.ModPotions;
import com.valledor.chunkminer.init.ModSounds;
import com.valledor.chunkminer.network.PacketArchitectCraft;
import com.valledor.chunkminer.network.PacketBuyFromShop;
import com.valledor.chunkminer.network.PacketBuyLootbox;
import com.valledor.chunkminer.network.PacketBuyOffer;
import com.valledor.chunkminer.network.PacketConfigureAutoSeller;
import com.valledor.chunkminer.network.PacketConfigureAutoTrader;
import com.valledor.chunkminer.network.PacketConfigurePlayerShop;
import com.valledor.chunkminer.network.PacketConfigureWirelessNode;
import com.valledor.chunkminer.network.PacketConvertMoney;
import com.valledor.chunkminer.network.PacketCrafterTrashMode;
import com.valledor.chunkminer.network.PacketCreateOffer;
import com.valledor.chunkminer.network.PacketDimensionalTeleport;
import com.valledor.chunkminer.network.PacketExplosionVFX;
import com.valledor.chunkminer.network.PacketInstallUpgrade;
import com.valledor.chunkminer.network.PacketLootboxResult;
import com.valledor.chunkminer.network.PacketMarketplaceSync;
import com.valledor.chunkminer.network.PacketOpenLootbox;
import com.valledor.chunkminer.network.PacketPortalConfigure;
import com.valledor.chunkminer.network.PacketPortalSync;
import com.valledor.chunkminer.network.PacketPortalTeleport;
import com.valledor.chunkminer.network.PacketReactorParticles;
import com.valledor.chunkminer.network.PacketReinforce;
import com.valledor.chunkminer.network.PacketRemoveUpgrade;
import com.valledor.chunkminer.network.PacketResearchSelect;
import com.valledor.chunkminer.network.PacketSelectAssemblerRecipe;
import com.valledor.chunkminer.network.PacketSelectRefineryRecipe;
import com.valledor.chunkminer.network.PacketToggleACU;
import com.valledor.chunkminer.network.PacketToggleAlloySmelter;
import com.valledor.chunkminer.network.PacketToggleAssembler;
import com.valledor.chunkminer.network.PacketToggleCrafter;
import com.valledor.chunkminer.network.PacketToggleFusion;
import com.valledor.chunkminer.network.PacketToggleGrower;
import com.valledor.chunkminer.network.PacketToggleMiner;
import com.valledor.chunkminer.network.PacketToggleReactor;
import com.valledor.chunkminer.network.PacketToggleRefinery;
import com.valledor.chunkminer.network.PacketToggleTurbine;
import com.valledor.chunkminer.proxy.CommonProxy;
import com.valledor.chunkminer.reactor.ReactorFuelData;
import com.valledor.chunkminer.research.ResearchRegistry;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TileACUDatabank;
import com.valledor.chunkminer.tile.TileACUEnergyPort;
import com.valledor.chunkminer.tile.TileACUIOPort;
import com.valledor.chunkminer.tile.TileATM;
import com.valledor.chunkminer.tile.TileAlloySmelterController;
import com.valledor.chunkminer.tile.TileAlloySmelterEnergyPort;
import com.valledor.chunkminer.tile.TileAlloySmelterInputPort;
import com.valledor.chunkminer.tile.TileAlloySmelterOutputPort;
import com.valledor.chunkminer.tile.TileArchitectBench;
import com.valledor.chunkminer.tile.TileArmorWorkstation;
import com.valledor.chunkminer.tile.TileAssemblerController;
import com.valledor.chunkminer.tile.TileAssemblerEnergyPort;
import com.valledor.chunkminer.tile.TileAssemblerInputPort;
import com.valledor.chunkminer.tile.TileAssemblerOutputPort;
import com.valledor.chunkminer.tile.TileAutoSeller;
import com.valledor.chunkminer.tile.TileAutoTrader;
import com.valledor.chunkminer.tile.TileBoilerController;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileChunkMiner;
import com.valledor.chunkminer.tile.TileCoalBurnerController;
import com.valledor.chunkminer.tile.TileCokeOvenController;
import com.valledor.chunkminer.tile.TileCoolingTower;
import com.valledor.chunkminer.tile.TileCrafterController;
import com.valledor.chunkminer.tile.TileCrafterEnergyPort;
import com.valledor.chunkminer.tile.TileCrafterFluidInput;
import com.valledor.chunkminer.tile.TileCrafterInputPort;
import com.valledor.chunkminer.tile.TileCrafterMk2Controller;
import com.valledor.chunkminer.tile.TileCrafterOutputPort;
import com.valledor.chunkminer.tile.TileCreativePowerBox;
import com.valledor.chunkminer.tile.TileCreativeTank;
import com.valledor.chunkminer.tile.TileDimensionalPortal;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;
import com.valledor.chunkminer.tile.TileEnergyPipeline;
import com.valledor.chunkminer.tile.TileEnergyRestrictor;
import com.valledor.chunkminer.tile.TileEntityDynamicTank;
import com.valledor.chunkminer.tile.TileFluidPipeline;
import com.valledor.chunkminer.tile.TileFluidRestrictor;
import com.valledor.chunkminer.tile.TileFusionCasing;
import com.valledor.chunkminer.tile.TileFusionController;
import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileGrowerEnergyPort;
import com.valledor.chunkminer.tile.TileGrowerFluidPort;
import com.valledor.chunkminer.tile.TileGrowerInputPort;
import com.valledor.chunkminer.tile.TileGrowerOutputPort;
import com.valledor.chunkminer.tile.TileItemPipeline;
import com.valledor.chunkminer.tile.TileItemRestrictor;
import com.valledor.chunkminer.tile.TileMarketplace;
import com.valledor.chunkminer.tile.TilePCU;
import com.valledor.chunkminer.tile.TilePlantGrower;
import com.valledor.chunkminer.tile.TilePlayerShop;
import com.valledor.chunkminer.tile.TilePortalController;
import com.valledor.chunkminer.tile.TilePowerCell;
import com.valledor.chunkminer.tile.TilePowerGenEnergyPort;
import com.valledor.chunkminer.tile.TilePowerGenFluidPort;
import com.valledor.chunkminer.tile.TilePowerGenItemPort;
import com.valledor.chunkminer.tile.TileReactorController;
import com.valledor.chunkminer.tile.TileReactorCoolantInput;
import com.valledor.chunkminer.tile.TileReactorCoolantOutput;
import com.valledor.chunkminer.tile.TileReactorEnergyPort;
import com.valledor.chunkminer.tile.TileReactorFuelPort;
import com.valledor.chunkminer.tile.TileRecycler;
import com.valledor.chunkminer.tile.TileRedstoneCable;
import com.valledor.chunkminer.tile.TileRefineryController;
import com.valledor.chunkminer.tile.TileRefineryEnergyPort;
import com.valledor.chunkminer.tile.TileRefineryFluidInput;
import com.valledor.chunkminer.tile.TileRefineryFluidOutput;
import com.valledor.chunkminer.tile.TileResearchComputer;
import com.valledor.chunkminer.tile.TileResearchServer;
import com.valledor.chunkminer.tile.TileSciFi;
import com.valledor.chunkminer.tile.TileServerRack;
import com.valledor.chunkminer.tile.TileSteamVent;
import com.valledor.chunkminer.tile.TileStorageBin;
import com.valledor.chunkminer.tile.TileTurbineController;
import com.valledor.chunkminer.tile.TileTurbineEnergyPort;
import com.valledor.chunkminer.tile.TileTurbineSteamInput;
import com.valledor.chunkminer.tile.TileTurbineSteamOutput;
import com.valledor.chunkminer.tile.TileVeiniteCore;
import com.valledor.chunkminer.tile.TileWirelessNode;
import com.valledor.chunkminer.world.OreGenerator;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = ChunkMinerMod.MODID, name = ChunkMinerMod.NAME, version = ChunkMinerMod.VERSION)
public class ChunkMinerMod {

    public static final String MODID = "veinitetech";
    public static final String NAME = "Veinite Tech";
    public static final String VERSION = "1.0.0";

    /**
     * The one channel the mod uses to send packets. preInit creates it and registers all 36
     * message types on it, so it is usable only after preInit has run. Client and server each
     * build their own copy through the same code, which is what keeps the discriminator tables on
     * both ends identical.
     */
    public static SimpleNetworkWrapper NETWORK;

    /**
     * FML fills this with the object it built for MODID before any lifecycle event reaches the
     * class. preInit passes it to EntityRegistry as the owning mod of each entity, and init passes
     * it to the GUI handler registry, so both calls rely on the injection having already happened.
     */
    @Mod.Instance(MODID)
    public static ChunkMinerMod instance;

    /**
     * FML chooses one of the two named classes by physical side and stores an instance here before
     * preInit: the client class on a game client, CommonProxy on a dedicated server. The class
     * names are plain strings resolved by reflection, so moving or renaming either class without
     * editing these strings stops the mod from loading.
     */
    @SidedProxy(clientSide = "com.valledor.chunkminer.proxy.ClientProxy",
            serverSide = "com.valledor.chunkminer.proxy.CommonProxy")
    public static CommonProxy proxy;

    static {
        // Static initialisers run in source order when the class is first loaded. This call
        // therefore happens before the TAB field below is built and before FML sends any lifecycle
        // event, which makes it the first statement the class executes.
        ModFluids.enableBuckets();
    }

    /**
     * Creative tab labelled with MODID and built during class loading. Its two overrides read
     * ModItems and ModBlocks only when the game calls them, so building the tab here does not
     * touch those classes and does not need their fields to be filled yet.
     */
    public static final CreativeTabs TAB = new CreativeTabs(MODID) {
        // Returns a new one-item stack of the veinite ingot on every call instead of a cached
        // stack, so the result always reflects ModItems.VEINITE_INGOT as it stands when the call
        // is made.
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.VEINITE_INGOT);
        }

        // Fills the supplied list purely from the order array below, without calling the
        // superclass method, and appends to whatever the list already holds. Registration order
        // plays no part: SPEED_UPGRADE and MOB_DISK are registered right after the ores in
        // onRegisterItems but come last here. The tab's sequence is therefore set only by this
        // method.
        @Override
        public void func_78018_a(NonNullList<ItemStack> items) {
            // Rebuilt on every call, so each entry reads the current ModItems or ModBlocks field;
            // block entries go through Item.func_150898_a to obtain an Item. An item or block
            // added elsewhere shows in this tab only once it is also added to this array, and its
            // position here alone decides its slot. DIMENSIONAL_PORTAL and MOLOTOV_FIRE are not
            // listed at all.
            Item[] order = {
                ModItems.GUIDE_BOOK,
                // Chunk Miner
                Item.func_150898_a(ModBlocks.CHUNK_MINER),
                // Plant Grower
                Item.func_150898_a(ModBlocks.PLANT_GROWER),
                Item.func_150898_a(ModBlocks.GROWER_CONTROLLER),
                Item.func_150898_a(ModBlocks.GROWER_FRAME),
                Item.func_150898_a(ModBlocks.GROWER_INPUT_PORT),
                Item.func_150898_a(ModBlocks.GROWER_OUTPUT_PORT),
                Item.func_150898_a(ModBlocks.GROWER_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.GROWER_FLUID_PORT),
                // Creative Power Box
                Item.func_150898_a(ModBlocks.CREATIVE_POWER_BOX),
                Item.func_150898_a(ModBlocks.CREATIVE_TANK),
                // ACU
                Item.func_150898_a(ModBlocks.ACU_CONTROLLER),
                Item.func_150898_a(ModBlocks.ACU_FRAME),
                Item.func_150898_a(ModBlocks.ACU_IO_PORT),
                Item.func_150898_a(ModBlocks.ACU_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.ACU_DATABANK),
                // Alloy Smelter
                Item.func_150898_a(ModBlocks.SMELTER_CONTROLLER),
                Item.func_150898_a(ModBlocks.SMELTER_FRAME),
                Item.func_150898_a(ModBlocks.SMELTER_INPUT_PORT),
                Item.func_150898_a(ModBlocks.SMELTER_OUTPUT_PORT),
                Item.func_150898_a(ModBlocks.SMELTER_ENERGY_PORT),
                ModItems.SMELTER_UPGRADE_MK2,
                ModItems.SMELTER_UPGRADE_MK3,
                ModItems.SMELTER_UPGRADE_MK4,
                ModItems.SMELTER_UPGRADE_MK5,
                // Assembler
                Item.func_150898_a(ModBlocks.ASSEMBLER_CONTROLLER),
                Item.func_150898_a(ModBlocks.ASSEMBLER_FRAME),
                Item.func_150898_a(ModBlocks.ASSEMBLER_INPUT_PORT),
                Item.func_150898_a(ModBlocks.ASSEMBLER_OUTPUT_PORT),
                Item.func_150898_a(ModBlocks.ASSEMBLER_ENERGY_PORT),
                ModItems.ASSEMBLER_UPGRADE_MK2,
                ModItems.ASSEMBLER_UPGRADE_MK3,
                ModItems.ASSEMBLER_UPGRADE_MK4,
                // Reactor
                Item.func_150898_a(ModBlocks.REACTOR_CONTROLLER),
                Item.func_150898_a(ModBlocks.REACTOR_CASING),
                Item.func_150898_a(ModBlocks.REINFORCED_REACTOR_GLASS),
                Item.func_150898_a(ModBlocks.REACTOR_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.REACTOR_FUEL_PORT),
                Item.func_150898_a(ModBlocks.REACTOR_COOLANT_INPUT),
                Item.func_150898_a(ModBlocks.REACTOR_COOLANT_OUTPUT),
                Item.func_150898_a(ModBlocks.VEINITE_CORE),
                Item.func_150898_a(ModBlocks.CORRUPTED_VEINITE),
                ModItems.RAW_VEINITE_CRYSTAL,
                ModItems.REFINED_VEINITE_CRYSTAL,
                ModItems.STABILIZED_VEINITE_ROD,
                ModItems.SYNTHETIC_VEINITE_MATRIX,
                ModItems.STABILIZER_MATRIX,
                ModItems.REINFORCED_CONTAINMENT,
                ModItems.QUANTUM_COOLING_SYSTEM,
                ModItems.CRYSTALIX_AI_GOVERNOR,
                ModItems.WARDEN_CONTAINMENT_PACKAGE,
                ModItems.REACTOR_SALVAGE,
                // Server Cluster
                Item.func_150898_a(ModBlocks.RESEARCH_COMPUTER),
                Item.func_150898_a(ModBlocks.RESEARCH_SERVER),
                Item.func_150898_a(ModBlocks.SERVER_RACK),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK2),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK3),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK4),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK5),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK6),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK7),
                Item.func_150898_a(ModBlocks.SERVER_RACK_MK8),
                Item.func_150898_a(ModBlocks.SERVER_CABLE),
                // Redstone Cable
                Item.func_150898_a(ModBlocks.REDSTONE_CABLE),
                ModItems.RP_DRIVE,
                // Ores
                Item.func_150898_a(ModBlocks.METEORITE_ORE),
                Item.func_150898_a(ModBlocks.COPPER_ORE),
                Item.func_150898_a(ModBlocks.TIN_ORE),
                Item.func_150898_a(ModBlocks.NICKEL_ORE),
                Item.func_150898_a(ModBlocks.ZINC_ORE),
                Item.func_150898_a(ModBlocks.ALUMINUM_ORE),
                Item.func_150898_a(ModBlocks.CHROMIUM_ORE),
                Item.func_150898_a(ModBlocks.TITANIUM_ORE),
                Item.func_150898_a(ModBlocks.URANIUM_ORE),
                Item.func_150898_a(ModBlocks.METEORITE),
                ModItems.VEINITE_INGOT,
                ModItems.COPPER_INGOT,
                ModItems.TIN_INGOT,
                ModItems.NICKEL_INGOT,
                ModItems.ZINC_INGOT,
                ModItems.ALUMINUM_INGOT,
                ModItems.CHROMIUM_INGOT,
                ModItems.TITANIUM_INGOT,
                // Alloys
                ModItems.BRONZE_INGOT,
                ModItems.BRASS_INGOT,
                ModItems.STEEL_INGOT,
                ModItems.INVAR_INGOT,
                ModItems.CONSTANTAN_INGOT,
                ModItems.ELECTRUM_INGOT,
                ModItems.DURALUMIN_INGOT,
                ModItems.STAINLESS_STEEL_INGOT,
                ModItems.HIGH_CARBON_STEEL_INGOT,
                ModItems.HEAT_RESISTANT_ALLOY_INGOT,
                ModItems.SIGNAL_ALLOY_INGOT,
                ModItems.TITANIUM_STEEL_INGOT,
                ModItems.REINFORCED_DURALUMIN_INGOT,
                ModItems.REACTOR_STEEL_INGOT,
                ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT,
                ModItems.AETHERIUM_INGOT,
                ModItems.CRIMSONITE_INGOT,
                ModItems.VOIDSTEEL_INGOT,
                ModItems.NOVALITE_INGOT,
                ModItems.ECLIPSIUM_INGOT,
                ModItems.COPPER_WIRE,
                ModItems.SILICON_WAFER,
                ModItems.RESISTOR,
                ModItems.CAPACITOR,
                ModItems.TRANSISTOR,
                ModItems.BASIC_CIRCUIT,
                ModItems.ADVANCED_CIRCUIT,
                ModItems.ELITE_CIRCUIT,
                ModItems.ULTIMATE_CIRCUIT,
                ModItems.PROCESSOR,
                ModItems.MEMORY_MODULE,
                ModItems.CONTROL_UNIT,
                // Storage Bins
                Item.func_150898_a(ModBlocks.STORAGE_BIN),
                Item.func_150898_a(ModBlocks.STORAGE_BIN_MK2),
                Item.func_150898_a(ModBlocks.STORAGE_BIN_MK3),
                Item.func_150898_a(ModBlocks.STORAGE_BIN_MK4),
                // Tech Armor Upgrades
                Item.func_150898_a(ModBlocks.ARMOR_WORKSTATION),
                ModItems.VEINITE_TECH_HELMET,
                ModItems.VEINITE_TECH_CHESTPLATE,
                ModItems.VEINITE_TECH_LEGGINGS,
                ModItems.VEINITE_TECH_BOOTS,
                ModItems.UPGRADE_REINFORCED_PLATING,
                ModItems.UPGRADE_NIGHT_VISION,
                ModItems.UPGRADE_SPRINT_SERVOS,
                ModItems.UPGRADE_SHOCK_ABSORBERS,
                ModItems.UPGRADE_PADDED_LINING,
                ModItems.UPGRADE_AQUA_BREATHER,
                ModItems.UPGRADE_STEP_ASSIST,
                ModItems.UPGRADE_STRENGTH_AMPLIFIER,
                ModItems.UPGRADE_MAGNETIC_FIELD,
                ModItems.UPGRADE_AUTO_FEEDER,
                ModItems.UPGRADE_SEISMIC_SCANNER,
                ModItems.UPGRADE_FLAME_RETARDANT,
                ModItems.UPGRADE_JUMP_BOOSTERS,
                ModItems.UPGRADE_HASTE_MODULE,
                ModItems.UPGRADE_REGENERATION_MATRIX,
                ModItems.UPGRADE_ENERGY_SHIELD,
                ModItems.UPGRADE_GRAVITY_NULLIFIER,
                ModItems.UPGRADE_LAVA_WALKER,
                ModItems.UPGRADE_ENDER_SHIFT,
                ModItems.UPGRADE_FLIGHT_MODULE,
                // ATM & Marketplace
                Item.func_150898_a(ModBlocks.ATM),
                Item.func_150898_a(ModBlocks.MARKETPLACE),
                // Economy Blocks
                Item.func_150898_a(ModBlocks.AUTO_SELLER),
                Item.func_150898_a(ModBlocks.AUTO_TRADER),
                Item.func_150898_a(ModBlocks.PLAYER_SHOP),
                // Crafter
                Item.func_150898_a(ModBlocks.CRAFTER_CONTROLLER),
                Item.func_150898_a(ModBlocks.CRAFTER_MK2_CONTROLLER),
                Item.func_150898_a(ModBlocks.CRAFTER_FRAME),
                Item.func_150898_a(ModBlocks.CRAFTER_INPUT_PORT),
                Item.func_150898_a(ModBlocks.CRAFTER_OUTPUT_PORT),
                Item.func_150898_a(ModBlocks.CRAFTER_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.CRAFTER_FLUID_INPUT),
                Item.func_150898_a(ModBlocks.PATTERN_CONFIG_UNIT),
                ModItems.PATTERN_DISK,
                // Refinery
                Item.func_150898_a(ModBlocks.REFINERY_CONTROLLER),
                Item.func_150898_a(ModBlocks.REFINERY_FRAME),
                Item.func_150898_a(ModBlocks.REFINERY_FLUID_INPUT),
                Item.func_150898_a(ModBlocks.REFINERY_FLUID_OUTPUT),
                Item.func_150898_a(ModBlocks.REFINERY_ENERGY_PORT),
                // Turbine Cluster & Cooling Tower
                Item.func_150898_a(ModBlocks.TURBINE_CASING),
                Item.func_150898_a(ModBlocks.TURBINE_CONTROLLER),
                Item.func_150898_a(ModBlocks.TURBINE_STEAM_INPUT),
                Item.func_150898_a(ModBlocks.TURBINE_STEAM_OUTPUT),
                Item.func_150898_a(ModBlocks.TURBINE_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.STEAM_VENT),
                Item.func_150898_a(ModBlocks.COOLING_TOWER),
                // Boiler Systems
                Item.func_150898_a(ModBlocks.IRON_BOILER_CASING),
                Item.func_150898_a(ModBlocks.STEEL_BOILER_CASING),
                Item.func_150898_a(ModBlocks.REACTOR_STEEL_BOILER_CASING),
                Item.func_150898_a(ModBlocks.IRON_BOILER_CONTROLLER),
                Item.func_150898_a(ModBlocks.STEEL_BOILER_CONTROLLER),
                Item.func_150898_a(ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER),
                Item.func_150898_a(ModBlocks.COAL_BURNER_CONTROLLER),
                // Power Cells
                Item.func_150898_a(ModBlocks.STEEL_POWER_CELL),
                Item.func_150898_a(ModBlocks.REACTOR_STEEL_POWER_CELL),
                Item.func_150898_a(ModBlocks.SUPERCONDUCTOR_POWER_CELL),
                // Coke Oven
                Item.func_150898_a(ModBlocks.COKE_OVEN_CONTROLLER),
                Item.func_150898_a(ModBlocks.COKE_OVEN_BRICK),
                // Fusion Reactor
                Item.func_150898_a(ModBlocks.FUSION_CONTROLLER),
                Item.func_150898_a(ModBlocks.FUSION_CASING),
                // Power Gen Multiblock Ports
                Item.func_150898_a(ModBlocks.IRON_FLUID_PORT),
                Item.func_150898_a(ModBlocks.STEEL_FLUID_PORT),
                Item.func_150898_a(ModBlocks.REACTOR_STEEL_FLUID_PORT),
                Item.func_150898_a(ModBlocks.FUSION_FLUID_PORT),
                Item.func_150898_a(ModBlocks.COKE_OVEN_FLUID_PORT),
                Item.func_150898_a(ModBlocks.IRON_ITEM_PORT),
                Item.func_150898_a(ModBlocks.COKE_OVEN_ITEM_PORT),
                Item.func_150898_a(ModBlocks.IRON_ENERGY_PORT),
                Item.func_150898_a(ModBlocks.FUSION_ENERGY_PORT),
                ModItems.COAL_COKE,
                ModItems.URANIUM_INGOT,
                ModItems.ENRICHED_URANIUM_ROD,
                ModItems.DEPLETED_URANIUM_ROD,
                ModItems.CONTROL_ROD,
                ModItems.SUPERCONDUCTING_COIL,
                // Dimensional Portal
                Item.func_150898_a(ModBlocks.PORTAL_CONTROLLER),
                Item.func_150898_a(ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER),
                Item.func_150898_a(ModBlocks.DIMENSIONAL_PORTAL_FRAME),
                ModItems.PORTAL_LINKER,
                ModItems.DIMENSIONAL_ALLOY,
                ModItems.SPATIAL_STABILIZER,
                ModItems.VOID_RESONATOR,
                ModItems.SUPERCONDUCTOR_INGOT,
                ModItems.FUSION_COIL,
                ModItems.CRYOSTAT_UNIT,
                ModItems.MAGNETIC_CONFINEMENT_COIL,
                ModItems.PLASMA_INJECTOR,
                ModItems.FUSION_CORE,
                Item.func_150898_a(ModBlocks.ARCHITECT_BENCH),
                // Transport Infrastructure
                Item.func_150898_a(ModBlocks.ITEM_PIPELINE),
                Item.func_150898_a(ModBlocks.FLUID_PIPELINE),
                Item.func_150898_a(ModBlocks.ENERGY_PIPELINE),
                Item.func_150898_a(ModBlocks.ITEM_RESTRICTOR),
                Item.func_150898_a(ModBlocks.FLUID_RESTRICTOR),
                Item.func_150898_a(ModBlocks.ENERGY_RESTRICTOR),
                // Sci-Fi Blocks
                Item.func_150898_a(ModBlocks.RGB_BLOCK),
                Item.func_150898_a(ModBlocks.HOLOGRAPHIC_PANEL),
                Item.func_150898_a(ModBlocks.DATA_STREAM),
                Item.func_150898_a(ModBlocks.PLASMA_CONDUIT),
                Item.func_150898_a(ModBlocks.QUANTUM_FIELD),
                Item.func_150898_a(ModBlocks.NEON_GRID),
                Item.func_150898_a(ModBlocks.CIRCUIT_TRACE),
                Item.func_150898_a(ModBlocks.ENERGY_MATRIX),
                Item.func_150898_a(ModBlocks.VOID_PANEL),
                Item.func_150898_a(ModBlocks.CYBER_CORE),
                // Architecture: Concrete
                Item.func_150898_a(ModBlocks.CONCRETE_BRICKS),
                Item.func_150898_a(ModBlocks.CRACKED_CONCRETE),
                Item.func_150898_a(ModBlocks.REINFORCED_CONCRETE),
                Item.func_150898_a(ModBlocks.SMOOTH_CONCRETE),
                Item.func_150898_a(ModBlocks.DARK_CONCRETE),
                Item.func_150898_a(ModBlocks.CONCRETE_TILES),
                Item.func_150898_a(ModBlocks.CONCRETE_PANEL),
                Item.func_150898_a(ModBlocks.STAINED_CONCRETE),
                // Architecture: Metal
                Item.func_150898_a(ModBlocks.STEEL_PLATING),
                Item.func_150898_a(ModBlocks.DARK_STEEL_PLATING),
                Item.func_150898_a(ModBlocks.RUSTED_PLATING),
                Item.func_150898_a(ModBlocks.DIAMOND_PLATE),
                Item.func_150898_a(ModBlocks.CORRUGATED_METAL),
                Item.func_150898_a(ModBlocks.METAL_PANEL),
                Item.func_150898_a(ModBlocks.DARK_METAL_PANEL),
                Item.func_150898_a(ModBlocks.BOLTED_STEEL),
                Item.func_150898_a(ModBlocks.VENTILATION_GRATE),
                Item.func_150898_a(ModBlocks.STEEL_GRATING),
                Item.func_150898_a(ModBlocks.VENT_PANEL),
                Item.func_150898_a(ModBlocks.INDUSTRIAL_FAN),
                // Architecture: Tiles & Floors
                Item.func_150898_a(ModBlocks.INDUSTRIAL_FLOOR),
                Item.func_150898_a(ModBlocks.LAB_TILES),
                Item.func_150898_a(ModBlocks.CLEAN_ROOM_PANEL),
                Item.func_150898_a(ModBlocks.RUBBER_FLOOR),
                Item.func_150898_a(ModBlocks.WHITE_TILES),
                Item.func_150898_a(ModBlocks.CHECKERED_TILES),
                Item.func_150898_a(ModBlocks.PADDED_WALL),
                Item.func_150898_a(ModBlocks.CERAMIC_TILES),
                // Architecture: Warning & Signage
                Item.func_150898_a(ModBlocks.HAZARD_STRIPES),
                Item.func_150898_a(ModBlocks.CAUTION_STRIPES),
                Item.func_150898_a(ModBlocks.RADIATION_WARNING),
                Item.func_150898_a(ModBlocks.BIOHAZARD_WARNING),
                Item.func_150898_a(ModBlocks.HAZARD_BEAM),
                Item.func_150898_a(ModBlocks.CAUTION_BEAM),
                // Architecture: Structural
                Item.func_150898_a(ModBlocks.STEEL_BEAM),
                Item.func_150898_a(ModBlocks.INDUSTRIAL_COLUMN),
                Item.func_150898_a(ModBlocks.SCAFFOLDING_BLOCK),
                Item.func_150898_a(ModBlocks.BULKHEAD_FRAME),
                // Architecture: Glass
                Item.func_150898_a(ModBlocks.INDUSTRIAL_GLASS),
                Item.func_150898_a(ModBlocks.MESH_GLASS),
                Item.func_150898_a(ModBlocks.FROSTED_GLASS),
                Item.func_150898_a(ModBlocks.TINTED_GLASS),
                Item.func_150898_a(ModBlocks.DYNAMIC_TANK),
                // Architecture: Lighting
                Item.func_150898_a(ModBlocks.CEILING_LIGHT),
                Item.func_150898_a(ModBlocks.INDUSTRIAL_LAMP),
                Item.func_150898_a(ModBlocks.EMERGENCY_LIGHT),
                Item.func_150898_a(ModBlocks.FLUORESCENT_PANEL),
                Item.func_150898_a(ModBlocks.FLOOR_LIGHT),
                Item.func_150898_a(ModBlocks.WALL_LIGHT),
                Item.func_150898_a(ModBlocks.WARNING_LAMP),
                Item.func_150898_a(ModBlocks.BLUE_ACCENT_LIGHT),
                Item.func_150898_a(ModBlocks.FACILITY_FLOODLIGHT),
                Item.func_150898_a(ModBlocks.CLEAN_ROOM_LIGHT),
                Item.func_150898_a(ModBlocks.CONTAINMENT_LIGHT),
                Item.func_150898_a(ModBlocks.SERVER_ROOM_LIGHT),
                Item.func_150898_a(ModBlocks.RUNWAY_LIGHT),
                // Architecture: Misc
                Item.func_150898_a(ModBlocks.STEEL_TRIM),
                Item.func_150898_a(ModBlocks.CAUTION_TRIM),
                Item.func_150898_a(ModBlocks.MACHINE_CASING),
                Item.func_150898_a(ModBlocks.TECH_PANEL),
                Item.func_150898_a(ModBlocks.CROSS_BRACE),
                // Tools
                ModItems.WRENCH,
                ModItems.SEISMIC_SCANNER,
                // Crystalix
                ModItems.CRYSTALIX_VEINITE_SWORD,
                ModItems.CRYSTALIX_VEINITE_PICKAXE,
                ModItems.CRYSTALIX_RAINBOW_SWORD,
                ModItems.CRYSTALIX_RAINBOW_SWORD_PINK,
                ModItems.CRYSTALIX_SPOON,
                // Lootbox
                ModItems.LOOTBOX,
                // Chemical Factory
                Item.func_150898_a(ModBlocks.CHEMICAL_FACTORY_CONTROLLER),
                Item.func_150898_a(ModBlocks.CHEMICAL_FACTORY_CASING),
                ModItems.ELECTROLYSIS_CELL,
                ModItems.CENTRIFUGE_ROTOR,
                ModItems.ISOTOPE_MEMBRANE,
                ModItems.NEUTRON_REFLECTOR,
                ModItems.HEAVY_WATER_FLASK,
                ModItems.LITHIUM_BLEND,
                ModItems.DEUTERIUM_CELL,
                ModItems.TRITIUM_CELL,
                ModItems.REINFORCEMENT,
                ModItems.QUANTUM_TANK,
                // Weaponry
                ModItems.MINING_CHARGE,
                ModItems.DETONATOR,
                ModItems.VEINITE_RIFLE,
                ModItems.RIFLE_ROUND,
                // Goblin Items
                ModItems.GOBLIN_CURSE,
                ModItems.RAGE_POTION,
                ModItems.PANCAKE,
                // Grenades & Hostile Arms
                ModItems.MOLOTOV,
                ModItems.BREACHING_TORCH,
                ModItems.FLASHBANG,
                // Special Blocks
                Item.func_150898_a(ModBlocks.WIRELESS_TRANSFER_NODE),
                Item.func_150898_a(ModBlocks.RECYCLER),
                ModItems.SPEED_UPGRADE,
                ModItems.MOB_DISK,
            };
            // Walks the array in index order, so the guide book is the first stack and MOB_DISK
            // the last. Every entry contributes exactly one stack of count one, so an item listed
            // twice would also appear twice in the tab.
            for (Item item : order) {
                // An entry that comes out null is skipped instead of being wrapped in an
                // ItemStack. One missing item or block therefore removes only its own slot, and
                // the remaining entries still fill the tab in order.
                if (item != null) items.add(new ItemStack(item));
            }
        }
    };

    /**
     * Runs each time a server starts, including the integrated server behind a single-player
     * world, so the seven command objects are created anew for each start. Commands are added here
     * and not in preInit or init because this event is the one that carries registerServerCommand.
     * A new command needs its own line here, since nothing else in this class creates command
     * objects.
     */
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // CommandWallet is the first of the seven. Each command class defines its own name and
        // behaviour; the order of these calls only sets the order in which the objects are handed
        // to the server.
        event.registerServerCommand(new CommandWallet());
        event.registerServerCommand(new CommandPay());
        event.registerServerCommand(new CommandBaltop());
        event.registerServerCommand(new CommandSell());
        event.registerServerCommand(new CommandMarket());
        event.registerServerCommand(new CommandBuy());
        event.registerServerCommand(new CommandEco());
    }

    /**
     * Registers everything keyed by an id that client and server must share: tile entity strings,
     * packet discriminators and entity numbers. Every id is given explicitly, so the statements
     * can be reordered freely, but the ids themselves must stay unique and must not change.
     */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // ModFluids is reached three times in this class: enableBuckets at class load,
        // registerFluids here at the start of preInit, and getFluidBlocks in onRegisterBlocks. The
        // fluid blocks from that last call receive no ItemBlock in onRegisterItems.
        ModFluids.registerFluids();

        // Tile entities
        GameRegistry.registerTileEntity(TileChunkMiner.class, "veinitetech:chunk_miner");
        // Each tile entity class gets one fixed string id. The game writes that id into saved
        // chunk data and uses it to rebuild the tile when the chunk loads, so renaming an id
        // leaves tiles of that class already placed in existing worlds unrecognised. Ids must be
        // unique across all calls, and each class appears once even where several blocks may
        // create it.
        GameRegistry.registerTileEntity(TileCreativePowerBox.class, "veinitetech:creative_power_box");
        GameRegistry.registerTileEntity(TileACUController.class, "veinitetech:acu_controller");
        GameRegistry.registerTileEntity(TileACUIOPort.class, "veinitetech:acu_io_port");
        GameRegistry.registerTileEntity(TileACUEnergyPort.class, "veinitetech:acu_energy_port");
        GameRegistry.registerTileEntity(TileACUDatabank.class, "veinitetech:acu_databank");
        GameRegistry.registerTileEntity(TilePlantGrower.class, "veinitetech:plant_grower");
        // An id need not follow its class name: the alloy smelter classes use the shorter smelter_
        // prefix, and TileEntityDynamicTank is registered as dynamic_tank. Whatever string is
        // chosen becomes permanent once worlds contain the tile.
        GameRegistry.registerTileEntity(TileAlloySmelterController.class, "veinitetech:smelter_controller");
        GameRegistry.registerTileEntity(TileAlloySmelterInputPort.class, "veinitetech:smelter_input_port");
        GameRegistry.registerTileEntity(TileAlloySmelterOutputPort.class, "veinitetech:smelter_output_port");
        GameRegistry.registerTileEntity(TileAlloySmelterEnergyPort.class, "veinitetech:smelter_energy_port");
        GameRegistry.registerTileEntity(TileAssemblerController.class, "veinitetech:assembler_controller");
        GameRegistry.registerTileEntity(TileAssemblerInputPort.class, "veinitetech:assembler_input_port");
        GameRegistry.registerTileEntity(TileAssemblerOutputPort.class, "veinitetech:assembler_output_port");
        GameRegistry.registerTileEntity(TileAssemblerEnergyPort.class, "veinitetech:assembler_energy_port");
        GameRegistry.registerTileEntity(TileReactorController.class, "veinitetech:reactor_controller");
        GameRegistry.registerTileEntity(TileReactorEnergyPort.class, "veinitetech:reactor_energy_port");
        GameRegistry.registerTileEntity(TileReactorFuelPort.class, "veinitetech:reactor_fuel_port");
        GameRegistry.registerTileEntity(TileReactorCoolantInput.class, "veinitetech:reactor_coolant_input");
        GameRegistry.registerTileEntity(TileReactorCoolantOutput.class, "veinitetech:reactor_coolant_output");
        GameRegistry.registerTileEntity(TileVeiniteCore.class, "veinitetech:veinite_core");
        GameRegistry.registerTileEntity(TileResearchServer.class, "veinitetech:research_server");
        GameRegistry.registerTileEntity(TileServerRack.class, "veinitetech:server_rack");
        GameRegistry.registerTileEntity(TileResearchComputer.class, "veinitetech:research_computer");
        GameRegistry.registerTileEntity(TileStorageBin.class, "veinitetech:storage_bin");
        GameRegistry.registerTileEntity(TileEntityDynamicTank.class, "veinitetech:dynamic_tank");
        GameRegistry.registerTileEntity(TileATM.class, "veinitetech:atm");
        GameRegistry.registerTileEntity(TileMarketplace.class, "veinitetech:marketplace");
        // Turbine Cluster & Cooling Tower
        GameRegistry.registerTileEntity(TileTurbineController.class, "veinitetech:turbine_controller");
        GameRegistry.registerTileEntity(TileTurbineSteamInput.class, "veinitetech:turbine_steam_input");
        GameRegistry.registerTileEntity(TileTurbineSteamOutput.class, "veinitetech:turbine_steam_output");
        GameRegistry.registerTileEntity(TileTurbineEnergyPort.class, "veinitetech:turbine_energy_port");
        GameRegistry.registerTileEntity(TileSteamVent.class, "veinitetech:steam_vent");
        // The grouping comments have no effect on registration. The creative tank sits among the
        // turbine ids and the redstone cable among the refinery ids, yet each is an independent id
        // that could move anywhere in this method.
        GameRegistry.registerTileEntity(TileCreativeTank.class, "veinitetech:creative_tank");
        GameRegistry.registerTileEntity(TileCoolingTower.class, "veinitetech:cooling_tower");
        GameRegistry.registerTileEntity(TileArmorWorkstation.class, "veinitetech:armor_workstation");
        GameRegistry.registerTileEntity(TileArchitectBench.class, "veinitetech:architect_bench");
        // Dimensional Portal
        GameRegistry.registerTileEntity(TilePortalController.class, "veinitetech:portal_controller");
        // The two portal controller classes get separate ids, so a world can hold both kinds and
        // each reloads as its own class; TileDimensionalPortal has a third id of its own.
        GameRegistry.registerTileEntity(TileDimensionalPortalController.class, "veinitetech:dimensional_portal_controller");
        GameRegistry.registerTileEntity(TileDimensionalPortal.class, "veinitetech:dimensional_portal");
        // PCU
        GameRegistry.registerTileEntity(TilePCU.class, "veinitetech:pcu");
        // Crafter
        GameRegistry.registerTileEntity(TileCrafterController.class, "veinitetech:crafter_controller");
        // The Mk2 crafter controller is a separate class with its own id, so it and the first
        // controller can coexist in one world and each keeps its own saved data. The crafter port
        // classes are registered once each, with no Mk2 variants.
        GameRegistry.registerTileEntity(TileCrafterMk2Controller.class, "veinitetech:crafter_mk2_controller");
        GameRegistry.registerTileEntity(TileCrafterInputPort.class, "veinitetech:crafter_input_port");
        GameRegistry.registerTileEntity(TileCrafterOutputPort.class, "veinitetech:crafter_output_port");
        GameRegistry.registerTileEntity(TileCrafterEnergyPort.class, "veinitetech:crafter_energy_port");
        GameRegistry.registerTileEntity(TileCrafterFluidInput.class, "veinitetech:crafter_fluid_input");
        // Refinery
        GameRegistry.registerTileEntity(TileRefineryController.class, "veinitetech:refinery_controller");
        GameRegistry.registerTileEntity(TileRefineryFluidInput.class, "veinitetech:refinery_fluid_input");
        GameRegistry.registerTileEntity(TileRefineryFluidOutput.class, "veinitetech:refinery_fluid_output");
        GameRegistry.registerTileEntity(TileRefineryEnergyPort.class, "veinitetech:refinery_energy_port");
        GameRegistry.registerTileEntity(TileRedstoneCable.class, "veinitetech:redstone_cable");
        // Plant Grower Multiblock
        GameRegistry.registerTileEntity(TileGrowerController.class, "veinitetech:grower_controller");
        GameRegistry.registerTileEntity(TileGrowerInputPort.class, "veinitetech:grower_input_port");
        GameRegistry.registerTileEntity(TileGrowerOutputPort.class, "veinitetech:grower_output_port");
        GameRegistry.registerTileEntity(TileGrowerEnergyPort.class, "veinitetech:grower_energy_port");
        GameRegistry.registerTileEntity(TileGrowerFluidPort.class, "veinitetech:grower_fluid_port");
        // Transport Infrastructure
        GameRegistry.registerTileEntity(TileItemPipeline.class, "veinitetech:item_pipeline");
        // Item, fluid and energy pipelines and their three restrictors each have a separate class
        // and id, six in all, matching the six transport blocks registered in onRegisterBlocks.
        GameRegistry.registerTileEntity(TileFluidPipeline.class, "veinitetech:fluid_pipeline");
        GameRegistry.registerTileEntity(TileEnergyPipeline.class, "veinitetech:energy_pipeline");
        GameRegistry.registerTileEntity(TileItemRestrictor.class, "veinitetech:item_restrictor");
        GameRegistry.registerTileEntity(TileFluidRestrictor.class, "veinitetech:fluid_restrictor");
        GameRegistry.registerTileEntity(TileEnergyRestrictor.class, "veinitetech:energy_restrictor");
        // Boiler Systems
        GameRegistry.registerTileEntity(TileBoilerController.class, "veinitetech:boiler_controller");
        GameRegistry.registerTileEntity(TileCoalBurnerController.class, "veinitetech:coal_burner_controller");
        // Registration only maps an id to a class; which block creates which tile is decided in
        // the block classes. Tiered blocks such as the steel, reactor steel and superconductor
        // power cells can therefore share this single id.
        GameRegistry.registerTileEntity(TilePowerCell.class, "veinitetech:power_cell");
        // Wireless Transfer Node
        GameRegistry.registerTileEntity(TileWirelessNode.class, "veinitetech:wireless_transfer_node");
        // Recycler
        GameRegistry.registerTileEntity(TileRecycler.class, "veinitetech:recycler");
        // Economy
        GameRegistry.registerTileEntity(TileAutoSeller.class, "veinitetech:auto_seller");
        GameRegistry.registerTileEntity(TileAutoTrader.class, "veinitetech:auto_trader");
        GameRegistry.registerTileEntity(TilePlayerShop.class, "veinitetech:player_shop");
        // Multiblock Power Generation
        GameRegistry.registerTileEntity(TileCokeOvenController.class, "veinitetech:coke_oven_controller");
        GameRegistry.registerTileEntity(TileFusionController.class, "veinitetech:fusion_controller");
        // Among the power generation multiblocks only the fusion casing has a tile class. The coke
        // oven brick, the chemical factory casing and the boiler casings get none here.
        GameRegistry.registerTileEntity(TileFusionCasing.class, "veinitetech:fusion_casing");
        GameRegistry.registerTileEntity(TileChemicalFactoryController.class, "veinitetech:chemical_factory_controller");
        // Power Gen Multiblock Ports
        GameRegistry.registerTileEntity(TilePowerGenEnergyPort.class, "veinitetech:powergen_energy_port");
        // Nine power generation port blocks are registered in onRegisterBlocks, but only these
        // three port tile classes exist, split into energy, fluid and item. Port blocks of
        // different tiers can therefore share one id.
        GameRegistry.registerTileEntity(TilePowerGenFluidPort.class, "veinitetech:powergen_fluid_port");
        GameRegistry.registerTileEntity(TilePowerGenItemPort.class, "veinitetech:powergen_item_port");
        GameRegistry.registerTileEntity(TileSciFi.class, "veinitetech:sci_fi");
        // Registers an instance, so Forge subscribes its non-static @SubscribeEvent methods on the
        // main event bus. RegistrationHandler is wired up automatically by its annotation; this
        // handler is added by hand and takes part only from this point in preInit onward.
        MinecraftForge.EVENT_BUS.register(new BlockPlaceHandler());

        // Creates the mod's single SimpleNetworkWrapper channel, named MODID. A message type must
        // be registered before any packet of that type is sent or received, and because both
        // client and server run preInit, each side builds its own matching table here.
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // Each call binds a handler class, a message class, a discriminator number and the side
        // that receives the message. Side.SERVER means the client sends the message and its
        // handler runs on the server; 30 of the 36 registrations below are of that kind.
        NETWORK.registerMessage(PacketToggleMiner.Handler.class, PacketToggleMiner.class, 0, Side.SERVER);
        NETWORK.registerMessage(PacketToggleACU.Handler.class, PacketToggleACU.class, 1, Side.SERVER);
        NETWORK.registerMessage(PacketToggleAlloySmelter.Handler.class, PacketToggleAlloySmelter.class, 2, Side.SERVER);
        NETWORK.registerMessage(PacketToggleAssembler.Handler.class, PacketToggleAssembler.class, 3, Side.SERVER);
        NETWORK.registerMessage(PacketToggleReactor.Handler.class, PacketToggleReactor.class, 4, Side.SERVER);
        // Side.CLIENT marks a message sent by the server and handled on the client. There are six
        // such ids: 5 (PacketReactorParticles), 9 (PacketMarketplaceSync), 16 (PacketPortalSync),
        // 27 (PacketLootboxResult), 29 (PacketReinforce) and 31 (PacketExplosionVFX).
        NETWORK.registerMessage(PacketReactorParticles.Handler.class, PacketReactorParticles.class, 5, Side.CLIENT);
        NETWORK.registerMessage(PacketSelectAssemblerRecipe.Handler.class, PacketSelectAssemblerRecipe.class, 6, Side.SERVER);
        NETWORK.registerMessage(PacketResearchSelect.Handler.class, PacketResearchSelect.class, 7, Side.SERVER);
        NETWORK.registerMessage(PacketConvertMoney.Handler.class, PacketConvertMoney.class, 8, Side.SERVER);
        NETWORK.registerMessage(PacketMarketplaceSync.Handler.class, PacketMarketplaceSync.class, 9, Side.CLIENT);
        NETWORK.registerMessage(PacketCreateOffer.Handler.class, PacketCreateOffer.class, 10, Side.SERVER);
        NETWORK.registerMessage(PacketBuyOffer.Handler.class, PacketBuyOffer.class, 11, Side.SERVER);
        NETWORK.registerMessage(PacketToggleTurbine.Handler.class, PacketToggleTurbine.class, 12, Side.SERVER);
        NETWORK.registerMessage(PacketInstallUpgrade.Handler.class, PacketInstallUpgrade.class, 13, Side.SERVER);
        NETWORK.registerMessage(PacketRemoveUpgrade.Handler.class, PacketRemoveUpgrade.class, 14, Side.SERVER);
        NETWORK.registerMessage(PacketArchitectCraft.Handler.class, PacketArchitectCraft.class, 15, Side.SERVER);
        // PacketPortalSync flows from server to client while its neighbours 17 and 18 flow the
        // other way. Direction is therefore set per message, not per feature.
        NETWORK.registerMessage(PacketPortalSync.Handler.class, PacketPortalSync.class, 16, Side.CLIENT);
        NETWORK.registerMessage(PacketPortalTeleport.Handler.class, PacketPortalTeleport.class, 17, Side.SERVER);
        NETWORK.registerMessage(PacketPortalConfigure.Handler.class, PacketPortalConfigure.class, 18, Side.SERVER);
        NETWORK.registerMessage(PacketToggleCrafter.Handler.class, PacketToggleCrafter.class, 19, Side.SERVER);
        NETWORK.registerMessage(PacketToggleRefinery.Handler.class, PacketToggleRefinery.class, 20, Side.SERVER);
        NETWORK.registerMessage(PacketSelectRefineryRecipe.Handler.class, PacketSelectRefineryRecipe.class, 21, Side.SERVER);
        NETWORK.registerMessage(PacketToggleGrower.Handler.class, PacketToggleGrower.class, 22, Side.SERVER);
        NETWORK.registerMessage(PacketCrafterTrashMode.Handler.class, PacketCrafterTrashMode.class, 23, Side.SERVER);
        NETWORK.registerMessage(PacketDimensionalTeleport.Handler.class, PacketDimensionalTeleport.class, 24, Side.SERVER);
        NETWORK.registerMessage(PacketToggleFusion.Handler.class, PacketToggleFusion.class, 25, Side.SERVER);
        // The lootbox messages span three ids: 26 and 28 go from client to server, and 27,
        // PacketLootboxResult, travels back to the client.
        NETWORK.registerMessage(PacketOpenLootbox.Handler.class, PacketOpenLootbox.class, 26, Side.SERVER);
        NETWORK.registerMessage(PacketLootboxResult.Handler.class, PacketLootboxResult.class, 27, Side.CLIENT);
        NETWORK.registerMessage(PacketBuyLootbox.Handler.class, PacketBuyLootbox.class, 28, Side.SERVER);
        NETWORK.registerMessage(PacketReinforce.Handler.class, PacketReinforce.class, 29, Side.CLIENT);
        NETWORK.registerMessage(PacketConfigureWirelessNode.Handler.class, PacketConfigureWirelessNode.class, 30, Side.SERVER);
        NETWORK.registerMessage(PacketExplosionVFX.Handler.class, PacketExplosionVFX.class, 31, Side.CLIENT);
        // Ids 32 to 35 all travel from client to server and belong to the auto seller, auto trader
        // and player shop, whose tile classes are registered above.
        NETWORK.registerMessage(PacketConfigureAutoSeller.Handler.class, PacketConfigureAutoSeller.class, 32, Side.SERVER);
        NETWORK.registerMessage(PacketConfigureAutoTrader.Handler.class, PacketConfigureAutoTrader.class, 33, Side.SERVER);
        NETWORK.registerMessage(PacketConfigurePlayerShop.Handler.class, PacketConfigurePlayerShop.class, 34, Side.SERVER);
        // Discriminators run from 0 to 35 with no gaps and no repeats, so a new message takes the
        // next free number, 36. An id must never be given to two message classes, and each id must
        // name the same class on client and server, or one end would decode packets as the wrong
        // type.
        NETWORK.registerMessage(PacketBuyFromShop.Handler.class, PacketBuyFromShop.class, 35, Side.SERVER);

        // Entities
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "bullet"), EntityBullet.class, "veinitetech.bullet", 0, instance, 64, 1, true);
        // Entity ids 0 to 6 are numbered per mod and given explicitly, and all seven entities use
        // a tracking range of 64 blocks and send velocity updates. Bullet and goblin use an update
        // frequency of 1, so their position is synced every tick. The five thrown entities use 10,
        // one update per 10 ticks, which is twice a second at 20 ticks per second.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "goblin"), EntityGoblin.class, "veinitetech.goblin", 1, instance, 64, 1, true);
        // The egg is keyed by the same ResourceLocation as the goblin registered on the line
        // above, which is how the spawn egg finds the entity it spawns. The two ints are the egg's
        // primary and secondary colours as packed RGB values, and no other entity here gets an
        // egg.
        EntityRegistry.registerEgg(new ResourceLocation(MODID, "goblin"), 0x6ABF3C, 0x3A5FB0);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "goblin_curse_potion"), EntityGoblinCursePotion.class, "veinitetech.goblin_curse_potion", 2, instance, 64, 10, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "rage_potion"), EntityRagePotion.class, "veinitetech.rage_potion", 3, instance, 64, 10, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "mining_charge"), EntityMiningCharge.class, "veinitetech.mining_charge", 4, instance, 64, 10, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "molotov"), EntityMolotov.class, "veinitetech.molotov", 5, instance, 64, 10, true);
        // The flashbang takes the last id, 6, so a new entity would take 7. Each name string in
        // the third argument follows the veinitetech.<path> pattern of its ResourceLocation.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "flashbang"), EntityFlashbang.class, "veinitetech.flashbang", 6, instance, 64, 10, true);

        // Adds the ore generator with weight 0. Forge runs world generators in order of ascending
        // weight, so this one runs alongside other weight-0 generators instead of after them. Only
        // chunks generated after registration receive its ores; chunks already saved are not
        // revisited.
        GameRegistry.registerWorldGenerator(new OreGenerator(), 0);
    }

    /**
     * Runs after preInit and after Forge's registry events, so every ModItems and ModBlocks entry
     * is registered by now and can be used in smelting recipes, machine recipe tables, fuel tiers
     * and research entries.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Routes GUI requests made with this mod's instance to ModGuiHandler on both sides, so any
        // openGui call that passes instance depends on this registration.
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new ModGuiHandler());
        // Called on both physical sides through whichever proxy FML injected. Client-only work
        // such as key bindings therefore has to live in the client proxy class, because a
        // dedicated server holds the CommonProxy object.
        proxy.registerKeyBindings();
        ItemValueRegistry.init();

        // Each ore block smelts to one ingot of the same metal, and the float is the experience
        // per smelted item, so 10 copper ore at 0.7 come to about 7.0 experience in total.
        // Meteorite ore gives a veinite ingot at 5.0, the highest value here. The other values
        // climb from 0.7 through 1.0, 1.5 and 2.0 to 2.5 for uranium.
        GameRegistry.addSmelting(ModBlocks.METEORITE_ORE, new ItemStack(ModItems.VEINITE_INGOT), 5.0f);
        GameRegistry.addSmelting(ModBlocks.COPPER_ORE, new ItemStack(ModItems.COPPER_INGOT), 0.7f);
        GameRegistry.addSmelting(ModBlocks.TIN_ORE, new ItemStack(ModItems.TIN_INGOT), 0.7f);
        GameRegistry.addSmelting(ModBlocks.NICKEL_ORE, new ItemStack(ModItems.NICKEL_INGOT), 1.0f);
        GameRegistry.addSmelting(ModBlocks.ZINC_ORE, new ItemStack(ModItems.ZINC_INGOT), 0.7f);
        GameRegistry.addSmelting(ModBlocks.ALUMINUM_ORE, new ItemStack(ModItems.ALUMINUM_INGOT), 0.7f);
        GameRegistry.addSmelting(ModBlocks.CHROMIUM_ORE, new ItemStack(ModItems.CHROMIUM_INGOT), 1.5f);
        GameRegistry.addSmelting(ModBlocks.TITANIUM_ORE, new ItemStack(ModItems.TITANIUM_INGOT), 2.0f);
        // Uranium is the only ore whose ingot sits outside the creative tab's run of ore ingots;
        // the tab lists it later, beside coal coke and the uranium rods.
        GameRegistry.addSmelting(ModBlocks.URANIUM_ORE, new ItemStack(ModItems.URANIUM_INGOT), 2.5f);

        // The four machine recipe tables are filled here, after item registration, so that recipes
        // built from ModItems and ModBlocks entries find those objects already registered. Each
        // table's contents are defined in its own class.
        AlloySmelterRecipeRegistry.init();
        AssemblerRecipeRegistry.init();
        RefineryRecipeRegistry.init();
        ChemicalFactoryRecipeRegistry.init();
        // Registers the four veinite fuel items with tier numbers 1 to 4, in the same order the
        // creative tab lists them. Every numeric argument grows from one tier to the next: the
        // second runs 5000, 20000, 80000, 250000, and the last runs 400, 600, 800, 1200.
        ReactorFuelData.register(ModItems.RAW_VEINITE_CRYSTAL, 1, 5000, 5, 2, 3, 400);
        ReactorFuelData.register(ModItems.REFINED_VEINITE_CRYSTAL, 2, 20000, 8, 5, 5, 600);
        ReactorFuelData.register(ModItems.STABILIZED_VEINITE_ROD, 3, 80000, 12, 8, 8, 800);
        ReactorFuelData.register(ModItems.SYNTHETIC_VEINITE_MATRIX, 4, 250000, 15, 12, 12, 1200);
        ArchitectRecipes.init();
        // ResearchRegistry.init runs before the register calls below, so these entries are added
        // after whatever init sets up. Each call pairs a distinct string key with a one-count
        // stack built from the current ModItems or ModBlocks field, plus an int.
        ResearchRegistry.init();
        ResearchRegistry.register("seismic_scanner", new ItemStack(ModItems.SEISMIC_SCANNER), 5000);
        // WIRELESS_TRANSFER_NODE is a block, so this uses ItemStack's Block constructor, which
        // depends on the block's ItemBlock from onRegisterItems; that ItemBlock exists by init.
        ResearchRegistry.register("wireless_transfer_node", new ItemStack(ModBlocks.WIRELESS_TRANSFER_NODE), 8000);
        ResearchRegistry.register("veinite_rifle", new ItemStack(ModItems.VEINITE_RIFLE), 12000);
        // The five reactor parts from stabilizer_matrix to warden_containment rise steadily at
        // 8000, 10000, 15000, 20000 and 25000. The smelter upgrade entry after them is the largest
        // in the method, at 35000.
        ResearchRegistry.register("stabilizer_matrix", new ItemStack(ModItems.STABILIZER_MATRIX), 8000);
        ResearchRegistry.register("reinforced_containment", new ItemStack(ModItems.REINFORCED_CONTAINMENT), 10000);
        ResearchRegistry.register("quantum_cooling", new ItemStack(ModItems.QUANTUM_COOLING_SYSTEM), 15000);
        ResearchRegistry.register("crystalix_governor", new ItemStack(ModItems.CRYSTALIX_AI_GOVERNOR), 20000);
        ResearchRegistry.register("warden_containment", new ItemStack(ModItems.WARDEN_CONTAINMENT_PACKAGE), 25000);
        // SMELTER_UPGRADE_MK5 is the only smelter upgrade given a research entry. MK2 to MK4 and
        // the assembler upgrades have none in this class.
        ResearchRegistry.register("smelter_upgrade_mk5", new ItemStack(ModItems.SMELTER_UPGRADE_MK5), 35000);

        // Armor Upgrades
        ResearchRegistry.register("upgrade_reinforced_plating", new ItemStack(ModItems.UPGRADE_REINFORCED_PLATING), 1000);
        // The 20 armor upgrade entries run from 1000 to 20000, but not in strict order. Shock
        // absorbers at 1000 follow sprint servos at 1500, magnetic field at 3500 follows strength
        // amplifier at 4000, and lava walker ties gravity nullifier at 15000. Each key repeats its
        // ModItems field name in lower case.
        ResearchRegistry.register("upgrade_night_vision", new ItemStack(ModItems.UPGRADE_NIGHT_VISION), 1500);
        ResearchRegistry.register("upgrade_sprint_servos", new ItemStack(ModItems.UPGRADE_SPRINT_SERVOS), 1500);
        ResearchRegistry.register("upgrade_shock_absorbers", new ItemStack(ModItems.UPGRADE_SHOCK_ABSORBERS), 1000);
        ResearchRegistry.register("upgrade_padded_lining", new ItemStack(ModItems.UPGRADE_PADDED_LINING), 2000);
        ResearchRegistry.register("upgrade_aqua_breather", new ItemStack(ModItems.UPGRADE_AQUA_BREATHER), 3000);
        ResearchRegistry.register("upgrade_step_assist", new ItemStack(ModItems.UPGRADE_STEP_ASSIST), 3000);
        ResearchRegistry.register("upgrade_strength_amplifier", new ItemStack(ModItems.UPGRADE_STRENGTH_AMPLIFIER), 4000);
        ResearchRegistry.register("upgrade_magnetic_field", new ItemStack(ModItems.UPGRADE_MAGNETIC_FIELD), 3500);
        ResearchRegistry.register("upgrade_auto_feeder", new ItemStack(ModItems.UPGRADE_AUTO_FEEDER), 5000);
        ResearchRegistry.register("upgrade_seismic_scanner", new ItemStack(ModItems.UPGRADE_SEISMIC_SCANNER), 8000);
        ResearchRegistry.register("upgrade_flame_retardant", new ItemStack(ModItems.UPGRADE_FLAME_RETARDANT), 6000);
        ResearchRegistry.register("upgrade_jump_boosters", new ItemStack(ModItems.UPGRADE_JUMP_BOOSTERS), 7000);
        ResearchRegistry.register("upgrade_haste_module", new ItemStack(ModItems.UPGRADE_HASTE_MODULE), 8000);
        ResearchRegistry.register("upgrade_regeneration_matrix", new ItemStack(ModItems.UPGRADE_REGENERATION_MATRIX), 10000);
        ResearchRegistry.register("upgrade_energy_shield", new ItemStack(ModItems.UPGRADE_ENERGY_SHIELD), 12000);
        ResearchRegistry.register("upgrade_gravity_nullifier", new ItemStack(ModItems.UPGRADE_GRAVITY_NULLIFIER), 15000);
        ResearchRegistry.register("upgrade_lava_walker", new ItemStack(ModItems.UPGRADE_LAVA_WALKER), 15000);
        ResearchRegistry.register("upgrade_ender_shift", new ItemStack(ModItems.UPGRADE_ENDER_SHIFT), 18000);
        // A new armor upgrade that should match its siblings needs a line here, an entry in
        // onRegisterItems and a slot in the creative tab array, because those three lists are kept
        // separately by hand.
        ResearchRegistry.register("upgrade_flight_module", new ItemStack(ModItems.UPGRADE_FLIGHT_MODULE), 20000);
    }

    @Mod.EventBusSubscriber(modid = MODID)
    public static class RegistrationHandler {
        /**
         * Registers the fluid blocks and then every listed ModBlocks field. A block left out here
         * gets no registry entry, and a createItemBlock call for it in onRegisterItems would wrap
         * a block the game does not know.
         */
        @SubscribeEvent
        public static void onRegisterBlocks(RegistryEvent.Register<Block> event) {
            // Fluid blocks first
            for (Block fluidBlock : ModFluids.getFluidBlocks()) {
                // Fluid blocks go in one at a time, before the main list, and onRegisterItems
                // gives them no ItemBlock.
                event.getRegistry().register(fluidBlock);
            }

            // registerAll adds the blocks in argument order, and each one needs its registry name
            // already set. DIMENSIONAL_PORTAL and MOLOTOV_FIRE are registered here but get no
            // ItemBlock in onRegisterItems and no slot in the tab.
            event.getRegistry().registerAll(
                    ModBlocks.CHUNK_MINER,
                    ModBlocks.CREATIVE_POWER_BOX,
                    ModBlocks.ACU_FRAME,
                    ModBlocks.ACU_CONTROLLER,
                    ModBlocks.ACU_IO_PORT,
                    ModBlocks.ACU_ENERGY_PORT,
                    ModBlocks.ACU_DATABANK,
                    ModBlocks.PLANT_GROWER,
                    ModBlocks.METEORITE,
                    ModBlocks.METEORITE_ORE,
                    ModBlocks.SMELTER_FRAME,
                    ModBlocks.SMELTER_CONTROLLER,
                    ModBlocks.SMELTER_INPUT_PORT,
                    ModBlocks.SMELTER_OUTPUT_PORT,
                    ModBlocks.SMELTER_ENERGY_PORT,
                    ModBlocks.COPPER_ORE,
                    ModBlocks.TIN_ORE,
                    ModBlocks.NICKEL_ORE,
                    ModBlocks.ZINC_ORE,
                    ModBlocks.ALUMINUM_ORE,
                    ModBlocks.CHROMIUM_ORE,
                    ModBlocks.TITANIUM_ORE,
                    ModBlocks.URANIUM_ORE,
                    ModBlocks.ASSEMBLER_FRAME,
                    ModBlocks.ASSEMBLER_CONTROLLER,
                    ModBlocks.ASSEMBLER_INPUT_PORT,
                    ModBlocks.ASSEMBLER_OUTPUT_PORT,
                    ModBlocks.ASSEMBLER_ENERGY_PORT,
                    ModBlocks.REACTOR_CASING,
                    ModBlocks.REINFORCED_REACTOR_GLASS,
                    ModBlocks.REACTOR_CONTROLLER,
                    ModBlocks.REACTOR_ENERGY_PORT,
                    ModBlocks.REACTOR_FUEL_PORT,
                    ModBlocks.REACTOR_COOLANT_INPUT,
                    ModBlocks.REACTOR_COOLANT_OUTPUT,
                    ModBlocks.VEINITE_CORE,
                    ModBlocks.CORRUPTED_VEINITE,
                    ModBlocks.RESEARCH_SERVER,
                    ModBlocks.SERVER_RACK,
                    ModBlocks.SERVER_RACK_MK2,
                    ModBlocks.SERVER_RACK_MK3,
                    ModBlocks.SERVER_RACK_MK4,
                    ModBlocks.SERVER_RACK_MK5,
                    ModBlocks.SERVER_RACK_MK6,
                    ModBlocks.SERVER_RACK_MK7,
                    ModBlocks.SERVER_RACK_MK8,
                    ModBlocks.SERVER_CABLE,
                    ModBlocks.RESEARCH_COMPUTER,
                    ModBlocks.STORAGE_BIN,
                    ModBlocks.STORAGE_BIN_MK2,
                    ModBlocks.STORAGE_BIN_MK3,
                    ModBlocks.STORAGE_BIN_MK4,
                    ModBlocks.ATM,
                    ModBlocks.MARKETPLACE,
                    ModBlocks.AUTO_SELLER,
                    ModBlocks.AUTO_TRADER,
                    ModBlocks.PLAYER_SHOP,
                    ModBlocks.ARMOR_WORKSTATION,
                    ModBlocks.ARCHITECT_BENCH,
                    ModBlocks.PORTAL_CONTROLLER,
                    ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER,
                    ModBlocks.DIMENSIONAL_PORTAL_FRAME,
                    ModBlocks.DIMENSIONAL_PORTAL,
                    ModBlocks.TURBINE_CASING,
                    ModBlocks.TURBINE_CONTROLLER,
                    ModBlocks.TURBINE_STEAM_INPUT,
                    ModBlocks.TURBINE_STEAM_OUTPUT,
                    ModBlocks.TURBINE_ENERGY_PORT,
                    ModBlocks.STEAM_VENT,
                    ModBlocks.COOLING_TOWER,
                    ModBlocks.CREATIVE_TANK,
                    ModBlocks.CRAFTER_FRAME,
                    ModBlocks.CRAFTER_CONTROLLER,
                    ModBlocks.CRAFTER_INPUT_PORT,
                    ModBlocks.CRAFTER_OUTPUT_PORT,
                    ModBlocks.CRAFTER_ENERGY_PORT,
                    ModBlocks.CRAFTER_MK2_CONTROLLER,
                    ModBlocks.CRAFTER_FLUID_INPUT,
                    ModBlocks.REFINERY_FRAME,
                    ModBlocks.REFINERY_CONTROLLER,
                    ModBlocks.REFINERY_FLUID_INPUT,
                    ModBlocks.REFINERY_FLUID_OUTPUT,
                    ModBlocks.REFINERY_ENERGY_PORT,
                    ModBlocks.PATTERN_CONFIG_UNIT,
                    ModBlocks.REDSTONE_CABLE,
                    ModBlocks.GROWER_FRAME,
                    ModBlocks.GROWER_CONTROLLER,
                    ModBlocks.GROWER_INPUT_PORT,
                    ModBlocks.GROWER_OUTPUT_PORT,
                    ModBlocks.GROWER_ENERGY_PORT,
                    ModBlocks.GROWER_FLUID_PORT,
                    // Boiler Systems
                    ModBlocks.IRON_BOILER_CASING,
                    ModBlocks.STEEL_BOILER_CASING,
                    ModBlocks.REACTOR_STEEL_BOILER_CASING,
                    ModBlocks.IRON_BOILER_CONTROLLER,
                    ModBlocks.STEEL_BOILER_CONTROLLER,
                    ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER,
                    ModBlocks.COAL_BURNER_CONTROLLER,
                    // Power Cells
                    ModBlocks.STEEL_POWER_CELL,
                    ModBlocks.REACTOR_STEEL_POWER_CELL,
                    ModBlocks.SUPERCONDUCTOR_POWER_CELL,
                    // Special Blocks
                    ModBlocks.WIRELESS_TRANSFER_NODE,
                    ModBlocks.RECYCLER,
                    ModBlocks.MOLOTOV_FIRE,
                    // Multiblock Power Generation - Coke Oven
                    ModBlocks.COKE_OVEN_BRICK,
                    ModBlocks.COKE_OVEN_CONTROLLER,
                    // Multiblock Power Generation - Fusion Reactor
                    ModBlocks.FUSION_CASING,
                    ModBlocks.FUSION_CONTROLLER,
                    // Multiblock Power Generation - Chemical Factory
                    ModBlocks.CHEMICAL_FACTORY_CASING,
                    ModBlocks.CHEMICAL_FACTORY_CONTROLLER,
                    // Power Gen Multiblock Ports
                    ModBlocks.IRON_FLUID_PORT,
                    ModBlocks.STEEL_FLUID_PORT,
                    ModBlocks.REACTOR_STEEL_FLUID_PORT,
                    ModBlocks.FUSION_FLUID_PORT,
                    ModBlocks.COKE_OVEN_FLUID_PORT,
                    ModBlocks.IRON_ITEM_PORT,
                    ModBlocks.COKE_OVEN_ITEM_PORT,
                    ModBlocks.IRON_ENERGY_PORT,
                    ModBlocks.FUSION_ENERGY_PORT,
                    // Transport Infrastructure
                    ModBlocks.ITEM_PIPELINE,
                    ModBlocks.FLUID_PIPELINE,
                    ModBlocks.ENERGY_PIPELINE,
                    ModBlocks.ITEM_RESTRICTOR,
                    ModBlocks.FLUID_RESTRICTOR,
                    ModBlocks.ENERGY_RESTRICTOR,
                    // Sci-Fi Blocks
                    ModBlocks.RGB_BLOCK,
                    ModBlocks.HOLOGRAPHIC_PANEL,
                    ModBlocks.DATA_STREAM,
                    ModBlocks.PLASMA_CONDUIT,
                    ModBlocks.QUANTUM_FIELD,
                    ModBlocks.NEON_GRID,
                    ModBlocks.CIRCUIT_TRACE,
                    ModBlocks.ENERGY_MATRIX,
                    ModBlocks.VOID_PANEL,
                    ModBlocks.CYBER_CORE,
                    // Architecture: Concrete
                    ModBlocks.CONCRETE_BRICKS,
                    ModBlocks.CRACKED_CONCRETE,
                    ModBlocks.REINFORCED_CONCRETE,
                    ModBlocks.SMOOTH_CONCRETE,
                    ModBlocks.DARK_CONCRETE,
                    ModBlocks.CONCRETE_TILES,
                    ModBlocks.CONCRETE_PANEL,
                    ModBlocks.STAINED_CONCRETE,
                    // Architecture: Metal
                    ModBlocks.STEEL_PLATING,
                    ModBlocks.DARK_STEEL_PLATING,
                    ModBlocks.RUSTED_PLATING,
                    ModBlocks.DIAMOND_PLATE,
                    ModBlocks.CORRUGATED_METAL,
                    ModBlocks.METAL_PANEL,
                    ModBlocks.DARK_METAL_PANEL,
                    ModBlocks.BOLTED_STEEL,
                    ModBlocks.VENTILATION_GRATE,
                    ModBlocks.STEEL_GRATING,
                    ModBlocks.VENT_PANEL,
                    ModBlocks.INDUSTRIAL_FAN,
                    // Architecture: Tiles & Floors
                    ModBlocks.INDUSTRIAL_FLOOR,
                    ModBlocks.LAB_TILES,
                    ModBlocks.CLEAN_ROOM_PANEL,
                    ModBlocks.RUBBER_FLOOR,
                    ModBlocks.WHITE_TILES,
                    ModBlocks.CHECKERED_TILES,
                    ModBlocks.PADDED_WALL,
                    ModBlocks.CERAMIC_TILES,
                    // Architecture: Warning & Signage
                    ModBlocks.HAZARD_STRIPES,
                    ModBlocks.CAUTION_STRIPES,
                    ModBlocks.RADIATION_WARNING,
                    ModBlocks.BIOHAZARD_WARNING,
                    ModBlocks.HAZARD_BEAM,
                    ModBlocks.CAUTION_BEAM,
                    // Architecture: Structural
                    ModBlocks.STEEL_BEAM,
                    ModBlocks.INDUSTRIAL_COLUMN,
                    ModBlocks.SCAFFOLDING_BLOCK,
                    ModBlocks.BULKHEAD_FRAME,
                    // Architecture: Glass
                    ModBlocks.INDUSTRIAL_GLASS,
                    ModBlocks.MESH_GLASS,
                    ModBlocks.FROSTED_GLASS,
                    ModBlocks.TINTED_GLASS,
                    ModBlocks.DYNAMIC_TANK,
                    // Architecture: Lighting
                    ModBlocks.CEILING_LIGHT,
                    ModBlocks.INDUSTRIAL_LAMP,
                    ModBlocks.EMERGENCY_LIGHT,
                    ModBlocks.FLUORESCENT_PANEL,
                    ModBlocks.FLOOR_LIGHT,
                    ModBlocks.WALL_LIGHT,
                    ModBlocks.WARNING_LAMP,
                    ModBlocks.BLUE_ACCENT_LIGHT,
                    ModBlocks.FACILITY_FLOODLIGHT,
                    ModBlocks.CLEAN_ROOM_LIGHT,
                    ModBlocks.CONTAINMENT_LIGHT,
                    ModBlocks.SERVER_ROOM_LIGHT,
                    ModBlocks.RUNWAY_LIGHT,
                    // Architecture: Misc
                    ModBlocks.STEEL_TRIM,
                    ModBlocks.CAUTION_TRIM,
                    ModBlocks.MACHINE_CASING,
                    ModBlocks.TECH_PANEL,
                    ModBlocks.CROSS_BRACE
            );
        }

        /**
         * Registers the plain items from ModItems and an ItemBlock for each listed block. Every
         * ItemBlock is a new object created during this call through createItemBlock, and none is
         * kept in any field of this class.
         */
        @SubscribeEvent
        public static void onRegisterItems(RegistryEvent.Register<Item> event) {
            // Order here affects only registration order, not the tab, which follows its own
            // array. For example, the smelter upgrades follow the alloy ingots here but sit
            // directly after the smelter ports in the tab. Each entry may appear only once.
            event.getRegistry().registerAll(
                    ModItems.GUIDE_BOOK,
                    createItemBlock(ModBlocks.CHUNK_MINER),
                    createItemBlock(ModBlocks.CREATIVE_POWER_BOX),
                    createItemBlock(ModBlocks.ACU_FRAME),
                    createItemBlock(ModBlocks.ACU_CONTROLLER),
                    createItemBlock(ModBlocks.ACU_IO_PORT),
                    createItemBlock(ModBlocks.ACU_ENERGY_PORT),
                    createItemBlock(ModBlocks.ACU_DATABANK),
                    createItemBlock(ModBlocks.PLANT_GROWER),
                    createItemBlock(ModBlocks.METEORITE),
                    createItemBlock(ModBlocks.METEORITE_ORE),
                    createItemBlock(ModBlocks.SMELTER_FRAME),
                    createItemBlock(ModBlocks.SMELTER_CONTROLLER),
                    createItemBlock(ModBlocks.SMELTER_INPUT_PORT),
                    createItemBlock(ModBlocks.SMELTER_OUTPUT_PORT),
                    createItemBlock(ModBlocks.SMELTER_ENERGY_PORT),
                    createItemBlock(ModBlocks.COPPER_ORE),
                    createItemBlock(ModBlocks.TIN_ORE),
                    createItemBlock(ModBlocks.NICKEL_ORE),
                    createItemBlock(ModBlocks.ZINC_ORE),
                    createItemBlock(ModBlocks.ALUMINUM_ORE),
                    createItemBlock(ModBlocks.CHROMIUM_ORE),
                    createItemBlock(ModBlocks.TITANIUM_ORE),
                    createItemBlock(ModBlocks.URANIUM_ORE),
                    ModItems.SPEED_UPGRADE,
                    ModItems.MOB_DISK,
                    ModItems.VEINITE_INGOT,
                    ModItems.COPPER_INGOT,
                    ModItems.TIN_INGOT,
                    ModItems.NICKEL_INGOT,
                    ModItems.ZINC_INGOT,
                    ModItems.ALUMINUM_INGOT,
                    ModItems.CHROMIUM_INGOT,
                    ModItems.TITANIUM_INGOT,
                    // Alloys
                    ModItems.BRONZE_INGOT,
                    ModItems.BRASS_INGOT,
                    ModItems.STEEL_INGOT,
                    ModItems.INVAR_INGOT,
                    ModItems.CONSTANTAN_INGOT,
                    ModItems.ELECTRUM_INGOT,
                    ModItems.DURALUMIN_INGOT,
                    ModItems.STAINLESS_STEEL_INGOT,
                    ModItems.HIGH_CARBON_STEEL_INGOT,
                    ModItems.HEAT_RESISTANT_ALLOY_INGOT,
                    ModItems.SIGNAL_ALLOY_INGOT,
                    ModItems.TITANIUM_STEEL_INGOT,
                    ModItems.REINFORCED_DURALUMIN_INGOT,
                    ModItems.REACTOR_STEEL_INGOT,
                    ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT,
                    ModItems.AETHERIUM_INGOT,
                    ModItems.CRIMSONITE_INGOT,
                    ModItems.VOIDSTEEL_INGOT,
                    ModItems.NOVALITE_INGOT,
                    ModItems.ECLIPSIUM_INGOT,
                    // Smelter upgrades
                    ModItems.SMELTER_UPGRADE_MK2,
                    ModItems.SMELTER_UPGRADE_MK3,
                    ModItems.SMELTER_UPGRADE_MK4,
                    ModItems.SMELTER_UPGRADE_MK5,
                    createItemBlock(ModBlocks.ASSEMBLER_FRAME),
                    createItemBlock(ModBlocks.ASSEMBLER_CONTROLLER),
                    createItemBlock(ModBlocks.ASSEMBLER_INPUT_PORT),
                    createItemBlock(ModBlocks.ASSEMBLER_OUTPUT_PORT),
                    createItemBlock(ModBlocks.ASSEMBLER_ENERGY_PORT),
                    ModItems.COPPER_WIRE,
                    ModItems.SILICON_WAFER,
                    ModItems.RESISTOR,
                    ModItems.CAPACITOR,
                    ModItems.TRANSISTOR,
                    ModItems.BASIC_CIRCUIT,
                    ModItems.ADVANCED_CIRCUIT,
                    ModItems.ELITE_CIRCUIT,
                    ModItems.ULTIMATE_CIRCUIT,
                    ModItems.PROCESSOR,
                    ModItems.MEMORY_MODULE,
                    ModItems.CONTROL_UNIT,
                    ModItems.ASSEMBLER_UPGRADE_MK2,
                    ModItems.ASSEMBLER_UPGRADE_MK3,
                    ModItems.ASSEMBLER_UPGRADE_MK4,
                    createItemBlock(ModBlocks.REACTOR_CASING),
                    createItemBlock(ModBlocks.REINFORCED_REACTOR_GLASS),
                    createItemBlock(ModBlocks.REACTOR_CONTROLLER),
                    createItemBlock(ModBlocks.REACTOR_ENERGY_PORT),
                    createItemBlock(ModBlocks.REACTOR_FUEL_PORT),
                    createItemBlock(ModBlocks.REACTOR_COOLANT_INPUT),
                    createItemBlock(ModBlocks.REACTOR_COOLANT_OUTPUT),
                    createItemBlock(ModBlocks.VEINITE_CORE),
                    createItemBlock(ModBlocks.CORRUPTED_VEINITE),
                    ModItems.RAW_VEINITE_CRYSTAL,
                    ModItems.REFINED_VEINITE_CRYSTAL,
                    ModItems.STABILIZED_VEINITE_ROD,
                    ModItems.SYNTHETIC_VEINITE_MATRIX,
                    ModItems.STABILIZER_MATRIX,
                    ModItems.REINFORCED_CONTAINMENT,
                    ModItems.QUANTUM_COOLING_SYSTEM,
                    ModItems.CRYSTALIX_AI_GOVERNOR,
                    ModItems.WARDEN_CONTAINMENT_PACKAGE,
                    ModItems.REACTOR_SALVAGE,
                    ModItems.RP_DRIVE,
                    ModItems.SEISMIC_SCANNER,
                    createItemBlock(ModBlocks.RESEARCH_SERVER),
                    createItemBlock(ModBlocks.SERVER_RACK),
                    createItemBlock(ModBlocks.SERVER_RACK_MK2),
                    createItemBlock(ModBlocks.SERVER_RACK_MK3),
                    createItemBlock(ModBlocks.SERVER_RACK_MK4),
                    createItemBlock(ModBlocks.SERVER_RACK_MK5),
                    createItemBlock(ModBlocks.SERVER_RACK_MK6),
                    createItemBlock(ModBlocks.SERVER_RACK_MK7),
                    createItemBlock(ModBlocks.SERVER_RACK_MK8),
                    createItemBlock(ModBlocks.SERVER_CABLE),
                    createItemBlock(ModBlocks.RESEARCH_COMPUTER),
                    createItemBlock(ModBlocks.STORAGE_BIN),
                    createItemBlock(ModBlocks.STORAGE_BIN_MK2),
                    createItemBlock(ModBlocks.STORAGE_BIN_MK3),
                    createItemBlock(ModBlocks.STORAGE_BIN_MK4),
                    createItemBlock(ModBlocks.ATM),
                    createItemBlock(ModBlocks.MARKETPLACE),
                    createItemBlock(ModBlocks.AUTO_SELLER),
                    createItemBlock(ModBlocks.AUTO_TRADER),
                    createItemBlock(ModBlocks.PLAYER_SHOP),
                    createItemBlock(ModBlocks.ARMOR_WORKSTATION),
                    createItemBlock(ModBlocks.ARCHITECT_BENCH),
                    createItemBlock(ModBlocks.PORTAL_CONTROLLER),
                    createItemBlock(ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER),
                    createItemBlock(ModBlocks.DIMENSIONAL_PORTAL_FRAME),
                    ModItems.PORTAL_LINKER,
                    // Portal resources
                    ModItems.DIMENSIONAL_ALLOY,
                    ModItems.SPATIAL_STABILIZER,
                    ModItems.VOID_RESONATOR,
                    // Fusion components
                    ModItems.SUPERCONDUCTOR_INGOT,
                    ModItems.FUSION_COIL,
                    ModItems.CRYOSTAT_UNIT,
                    ModItems.MAGNETIC_CONFINEMENT_COIL,
                    ModItems.PLASMA_INJECTOR,
                    ModItems.FUSION_CORE,
                    // Tech Armor
                    ModItems.VEINITE_TECH_HELMET,
                    ModItems.VEINITE_TECH_CHESTPLATE,
                    ModItems.VEINITE_TECH_LEGGINGS,
                    ModItems.VEINITE_TECH_BOOTS,
                    // Tech Armor Upgrades
                    ModItems.UPGRADE_REINFORCED_PLATING,
                    ModItems.UPGRADE_NIGHT_VISION,
                    ModItems.UPGRADE_SPRINT_SERVOS,
                    ModItems.UPGRADE_SHOCK_ABSORBERS,
                    ModItems.UPGRADE_PADDED_LINING,
                    ModItems.UPGRADE_AQUA_BREATHER,
                    ModItems.UPGRADE_STEP_ASSIST,
                    ModItems.UPGRADE_STRENGTH_AMPLIFIER,
                    ModItems.UPGRADE_MAGNETIC_FIELD,
                    ModItems.UPGRADE_AUTO_FEEDER,
                    ModItems.UPGRADE_SEISMIC_SCANNER,
                    ModItems.UPGRADE_FLAME_RETARDANT,
                    ModItems.UPGRADE_JUMP_BOOSTERS,
                    ModItems.UPGRADE_HASTE_MODULE,
                    ModItems.UPGRADE_REGENERATION_MATRIX,
                    ModItems.UPGRADE_ENERGY_SHIELD,
                    ModItems.UPGRADE_GRAVITY_NULLIFIER,
                    ModItems.UPGRADE_LAVA_WALKER,
                    ModItems.UPGRADE_ENDER_SHIFT,
                    ModItems.UPGRADE_FLIGHT_MODULE,
                    createItemBlock(ModBlocks.TURBINE_CASING),
                    createItemBlock(ModBlocks.TURBINE_CONTROLLER),
                    createItemBlock(ModBlocks.TURBINE_STEAM_INPUT),
                    createItemBlock(ModBlocks.TURBINE_STEAM_OUTPUT),
                    createItemBlock(ModBlocks.TURBINE_ENERGY_PORT),
                    createItemBlock(ModBlocks.STEAM_VENT),
                    createItemBlock(ModBlocks.COOLING_TOWER),
                    createItemBlock(ModBlocks.CREATIVE_TANK),
                    createItemBlock(ModBlocks.CRAFTER_FRAME),
                    createItemBlock(ModBlocks.CRAFTER_CONTROLLER),
                    createItemBlock(ModBlocks.CRAFTER_INPUT_PORT),
                    createItemBlock(ModBlocks.CRAFTER_OUTPUT_PORT),
                    createItemBlock(ModBlocks.CRAFTER_ENERGY_PORT),
                    createItemBlock(ModBlocks.CRAFTER_MK2_CONTROLLER),
                    createItemBlock(ModBlocks.CRAFTER_FLUID_INPUT),
                    createItemBlock(ModBlocks.REFINERY_FRAME),
                    createItemBlock(ModBlocks.REFINERY_CONTROLLER),
                    createItemBlock(ModBlocks.REFINERY_FLUID_INPUT),
                    createItemBlock(ModBlocks.REFINERY_FLUID_OUTPUT),
                    createItemBlock(ModBlocks.REFINERY_ENERGY_PORT),
                    createItemBlock(ModBlocks.PATTERN_CONFIG_UNIT),
                    createItemBlock(ModBlocks.REDSTONE_CABLE),
                    ModItems.WRENCH,
                    // Crystalix
                    ModItems.CRYSTALIX_VEINITE_SWORD,
                    ModItems.CRYSTALIX_VEINITE_PICKAXE,
                    ModItems.CRYSTALIX_RAINBOW_SWORD,
                    ModItems.CRYSTALIX_RAINBOW_SWORD_PINK,
                    ModItems.CRYSTALIX_SPOON,
                    // Lootbox
                    ModItems.LOOTBOX,
                    ModItems.ELECTROLYSIS_CELL,
                    ModItems.CENTRIFUGE_ROTOR,
                    ModItems.ISOTOPE_MEMBRANE,
                    ModItems.NEUTRON_REFLECTOR,
                    ModItems.HEAVY_WATER_FLASK,
                    ModItems.LITHIUM_BLEND,
                    ModItems.DEUTERIUM_CELL,
                    ModItems.TRITIUM_CELL,
                    ModItems.REINFORCEMENT,
                    ModItems.QUANTUM_TANK,
                    ModItems.MINING_CHARGE,
                    ModItems.DETONATOR,
                    ModItems.VEINITE_RIFLE,
                    ModItems.RIFLE_ROUND,
                    // Goblin items
                    ModItems.GOBLIN_CURSE,
                    ModItems.RAGE_POTION,
                    ModItems.PANCAKE,
                    ModItems.MOLOTOV,
                    ModItems.BREACHING_TORCH,
                    ModItems.FLASHBANG,
                    createItemBlock(ModBlocks.WIRELESS_TRANSFER_NODE),
                    createItemBlock(ModBlocks.RECYCLER),
                    ModItems.PATTERN_DISK,
                    createItemBlock(ModBlocks.GROWER_FRAME),
                    createItemBlock(ModBlocks.GROWER_CONTROLLER),
                    createItemBlock(ModBlocks.GROWER_INPUT_PORT),
                    createItemBlock(ModBlocks.GROWER_OUTPUT_PORT),
                    createItemBlock(ModBlocks.GROWER_ENERGY_PORT),
                    createItemBlock(ModBlocks.GROWER_FLUID_PORT),
                    // Boiler Systems
                    createItemBlock(ModBlocks.IRON_BOILER_CASING),
                    createItemBlock(ModBlocks.STEEL_BOILER_CASING),
                    createItemBlock(ModBlocks.REACTOR_STEEL_BOILER_CASING),
                    createItemBlock(ModBlocks.IRON_BOILER_CONTROLLER),
                    createItemBlock(ModBlocks.STEEL_BOILER_CONTROLLER),
                    createItemBlock(ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER),
                    createItemBlock(ModBlocks.COAL_BURNER_CONTROLLER),
                    // Power Cells
                    createItemBlock(ModBlocks.STEEL_POWER_CELL),
                    createItemBlock(ModBlocks.REACTOR_STEEL_POWER_CELL),
                    createItemBlock(ModBlocks.SUPERCONDUCTOR_POWER_CELL),
                    // Multiblock Power Generation - Coke Oven
                    createItemBlock(ModBlocks.COKE_OVEN_BRICK),
                    createItemBlock(ModBlocks.COKE_OVEN_CONTROLLER),
                    // Multiblock Power Generation - Fusion Reactor
                    createItemBlock(ModBlocks.FUSION_CASING),
                    createItemBlock(ModBlocks.FUSION_CONTROLLER),
                    // Multiblock Power Generation - Chemical Factory
                    createItemBlock(ModBlocks.CHEMICAL_FACTORY_CASING),
                    createItemBlock(ModBlocks.CHEMICAL_FACTORY_CONTROLLER),
                    // Power Gen Multiblock Ports
                    createItemBlock(ModBlocks.IRON_FLUID_PORT),
                    createItemBlock(ModBlocks.STEEL_FLUID_PORT),
                    createItemBlock(ModBlocks.REACTOR_STEEL_FLUID_PORT),
                    createItemBlock(ModBlocks.FUSION_FLUID_PORT),
                    createItemBlock(ModBlocks.COKE_OVEN_FLUID_PORT),
                    createItemBlock(ModBlocks.IRON_ITEM_PORT),
                    createItemBlock(ModBlocks.COKE_OVEN_ITEM_PORT),
                    createItemBlock(ModBlocks.IRON_ENERGY_PORT),
                    createItemBlock(ModBlocks.FUSION_ENERGY_PORT),
                    ModItems.COAL_COKE,
                    ModItems.URANIUM_INGOT,
                    ModItems.ENRICHED_URANIUM_ROD,
                    ModItems.DEPLETED_URANIUM_ROD,
                    ModItems.CONTROL_ROD,
                    ModItems.SUPERCONDUCTING_COIL,
                    // Transport Infrastructure
                    createItemBlock(ModBlocks.ITEM_PIPELINE),
                    createItemBlock(ModBlocks.FLUID_PIPELINE),
                    createItemBlock(ModBlocks.ENERGY_PIPELINE),
                    createItemBlock(ModBlocks.ITEM_RESTRICTOR),
                    createItemBlock(ModBlocks.FLUID_RESTRICTOR),
                    createItemBlock(ModBlocks.ENERGY_RESTRICTOR),
                    // Sci-Fi Blocks
                    createItemBlock(ModBlocks.RGB_BLOCK),
                    createItemBlock(ModBlocks.HOLOGRAPHIC_PANEL),
                    createItemBlock(ModBlocks.DATA_STREAM),
                    createItemBlock(ModBlocks.PLASMA_CONDUIT),
                    createItemBlock(ModBlocks.QUANTUM_FIELD),
                    createItemBlock(ModBlocks.NEON_GRID),
                    createItemBlock(ModBlocks.CIRCUIT_TRACE),
                    createItemBlock(ModBlocks.ENERGY_MATRIX),
                    createItemBlock(ModBlocks.VOID_PANEL),
                    createItemBlock(ModBlocks.CYBER_CORE),
                    // Architecture: Concrete
                    createItemBlock(ModBlocks.CONCRETE_BRICKS),
                    createItemBlock(ModBlocks.CRACKED_CONCRETE),
                    createItemBlock(ModBlocks.REINFORCED_CONCRETE),
                    createItemBlock(ModBlocks.SMOOTH_CONCRETE),
                    createItemBlock(ModBlocks.DARK_CONCRETE),
                    createItemBlock(ModBlocks.CONCRETE_TILES),
                    createItemBlock(ModBlocks.CONCRETE_PANEL),
                    createItemBlock(ModBlocks.STAINED_CONCRETE),
                    // Architecture: Metal
                    createItemBlock(ModBlocks.STEEL_PLATING),
                    createItemBlock(ModBlocks.DARK_STEEL_PLATING),
                    createItemBlock(ModBlocks.RUSTED_PLATING),
                    createItemBlock(ModBlocks.DIAMOND_PLATE),
                    createItemBlock(ModBlocks.CORRUGATED_METAL),
                    createItemBlock(ModBlocks.METAL_PANEL),
                    createItemBlock(ModBlocks.DARK_METAL_PANEL),
                    createItemBlock(ModBlocks.BOLTED_STEEL),
                    createItemBlock(ModBlocks.VENTILATION_GRATE),
                    createItemBlock(ModBlocks.STEEL_GRATING),
                    createItemBlock(ModBlocks.VENT_PANEL),
                    createItemBlock(ModBlocks.INDUSTRIAL_FAN),
                    // Architecture: Tiles & Floors
                    createItemBlock(ModBlocks.INDUSTRIAL_FLOOR),
                    createItemBlock(ModBlocks.LAB_TILES),
                    createItemBlock(ModBlocks.CLEAN_ROOM_PANEL),
                    createItemBlock(ModBlocks.RUBBER_FLOOR),
                    createItemBlock(ModBlocks.WHITE_TILES),
                    createItemBlock(ModBlocks.CHECKERED_TILES),
                    createItemBlock(ModBlocks.PADDED_WALL),
                    createItemBlock(ModBlocks.CERAMIC_TILES),
                    // Architecture: Warning & Signage
                    createItemBlock(ModBlocks.HAZARD_STRIPES),
                    createItemBlock(ModBlocks.CAUTION_STRIPES),
                    createItemBlock(ModBlocks.RADIATION_WARNING),
                    createItemBlock(ModBlocks.BIOHAZARD_WARNING),
                    createItemBlock(ModBlocks.HAZARD_BEAM),
                    createItemBlock(ModBlocks.CAUTION_BEAM),
                    // Architecture: Structural
                    createItemBlock(ModBlocks.STEEL_BEAM),
                    createItemBlock(ModBlocks.INDUSTRIAL_COLUMN),
                    createItemBlock(ModBlocks.SCAFFOLDING_BLOCK),
                    createItemBlock(ModBlocks.BULKHEAD_FRAME),
                    // Architecture: Glass
                    createItemBlock(ModBlocks.INDUSTRIAL_GLASS),
                    createItemBlock(ModBlocks.MESH_GLASS),
                    createItemBlock(ModBlocks.FROSTED_GLASS),
                    createItemBlock(ModBlocks.TINTED_GLASS),
                    createItemBlock(ModBlocks.DYNAMIC_TANK),
                    // Architecture: Lighting
                    createItemBlock(ModBlocks.CEILING_LIGHT),
                    createItemBlock(ModBlocks.INDUSTRIAL_LAMP),
                    createItemBlock(ModBlocks.EMERGENCY_LIGHT),
                    createItemBlock(ModBlocks.FLUORESCENT_PANEL),
                    createItemBlock(ModBlocks.FLOOR_LIGHT),
                    createItemBlock(ModBlocks.WALL_LIGHT),
                    createItemBlock(ModBlocks.WARNING_LAMP),
                    createItemBlock(ModBlocks.BLUE_ACCENT_LIGHT),
                    createItemBlock(ModBlocks.FACILITY_FLOODLIGHT),
                    createItemBlock(ModBlocks.CLEAN_ROOM_LIGHT),
                    createItemBlock(ModBlocks.CONTAINMENT_LIGHT),
                    createItemBlock(ModBlocks.SERVER_ROOM_LIGHT),
                    createItemBlock(ModBlocks.RUNWAY_LIGHT),
                    // Architecture: Misc
                    createItemBlock(ModBlocks.STEEL_TRIM),
                    createItemBlock(ModBlocks.CAUTION_TRIM),
                    createItemBlock(ModBlocks.MACHINE_CASING),
                    createItemBlock(ModBlocks.TECH_PANEL),
                    createItemBlock(ModBlocks.CROSS_BRACE)
            );
        }

        /**
         * Registers the six potion effects with one call each instead of registerAll, which gives
         * the same result. A new effect in ModPotions needs its own line here to get a registry
         * entry.
         */
        @SubscribeEvent
        public static void onRegisterPotions(RegistryEvent.Register<Potion> event) {
            event.getRegistry().register(ModPotions.VEINITE_POISONING);
            event.getRegistry().register(ModPotions.VEINITE_GLITCH);
            event.getRegistry().register(ModPotions.GOBLIN_CURSE);
            event.getRegistry().register(ModPotions.RAGE);
            event.getRegistry().register(ModPotions.WELL_FED);
            event.getRegistry().register(ModPotions.FLASHED);
        }

        /**
         * Registers 13 sound events in one call; a SoundEvent defined in ModSounds but left out of
         * this list gets no registry entry from this class.
         */
        @SubscribeEvent
        public static void onRegisterSounds(RegistryEvent.Register<SoundEvent> event) {
            event.getRegistry().registerAll(
                ModSounds.REACTOR_AMBIENT,
                ModSounds.ASSEMBLER_AMBIENT,
                ModSounds.SMELTER_AMBIENT,
                ModSounds.SERVER_AMBIENT,
                ModSounds.TURBINE_AMBIENT,
                ModSounds.CRAFTER_AMBIENT,
                ModSounds.REFINERY_AMBIENT,
                ModSounds.KAWAII_CRIT,
                ModSounds.FUSION_AMBIENT,
                ModSounds.IRON_BOILER_AMBIENT,
                ModSounds.STEEL_BOILER_AMBIENT,
                ModSounds.REACTOR_STEEL_BOILER_AMBIENT,
                ModSounds.COAL_BURNER_AMBIENT
            );
        }

        /**
         * Wraps a block in a plain ItemBlock so it can exist as an inventory item. The item
         * registry requires every entry to have a name, and copying the block's name gives the
         * item the same id as its block; for example, the chunk miner's item shares the chunk
         * miner block's name.
         */
        private static ItemBlock createItemBlock(Block block) {
            // Builds a new ItemBlock on each call, so every block must be passed only once in
            // onRegisterItems; a second call for the same block would create a second item with
            // the same name.
            ItemBlock item = new ItemBlock(block);
            // Reads the name from the block, so the block's registry name must be set before this
            // method runs; createItemBlock does no check of its own.
            item.setRegistryName(block.getRegistryName());
            // The returned item is registered by the caller's registerAll; this method itself
            // registers nothing.
            return item;
        }
    }
}
