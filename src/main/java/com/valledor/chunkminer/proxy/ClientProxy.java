/*
 * Sets up the client side of the mod: it opens the guide screen, handles the codex key, and
 * registers models, textures and renderers. The class is a proxy subclass and also a static Forge
 * event subscriber. Its instance methods override CommonProxy hooks for opening the guide and
 * registering the key binding. Its static handlers respond to key input, model registration,
 * texture stitching and model baking. Model registration binds inventory models, fluid state
 * mappers, tile-entity renderers and entity renderers. The stitch handler adds fluid sprites and
 * one _ctm sprite per ICTMBlock, and the bake handler later looks up those same _ctm sprites to
 * wrap baked models in CTMBakedModel. The _ctm path built in both handlers must stay identical.
 */
package com.valledor.chunkminer.proxy;

import com.valledor.chunkminer.client.RenderGoblin;
import com.valledor.chunkminer.client.TESRBoilerEmissive;
import com.valledor.chunkminer.client.TESRDynamicTank;
import com.valledor.chunkminer.client.TESREmissiveOverlay;
import com.valledor.chunkminer.client.TESRFullCubeEmissive;
import com.valledor.chunkminer.client.TESRRestrictor;
import com.valledor.chunkminer.client.TESRSciFiEmissive;
import com.valledor.chunkminer.client.TESRServerRackLEDs;
import com.valledor.chunkminer.client.TESRStorageBin;
import com.valledor.chunkminer.client.TESRVeiniteCore;
import com.valledor.chunkminer.client.gui.GuiGuideBook;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TileACUDatabank;
import com.valledor.chunkminer.tile.TileACUEnergyPort;
import com.valledor.chunkminer.tile.TileACUIOPort;
import com.valledor.chunkminer.tile.TileAlloySmelterController;
import com.valledor.chunkminer.tile.TileAlloySmelterEnergyPort;
import com.valledor.chunkminer.tile.TileAlloySmelterInputPort;
import com.valledor.chunkminer.tile.TileAlloySmelterOutputPort;
import com.valledor.chunkminer.tile.TileAssemblerController;
import com.valledor.chunkminer.tile.TileAssemblerEnergyPort;
import com.valledor.chunkminer.tile.TileAssemblerInputPort;
import com.valledor.chunkminer.tile.TileAssemblerOutputPort;
import com.valledor.chunkminer.tile.TileBoilerController;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileChunkMiner;
import com.valledor.chunkminer.tile.TileCoalBurnerController;
import com.valledor.chunkminer.tile.TileCokeOvenController;
import com.valledor.chunkminer.tile.TileCrafterController;
import com.valledor.chunkminer.tile.TileCrafterEnergyPort;
import com.valledor.chunkminer.tile.TileCrafterFluidInput;
import com.valledor.chunkminer.tile.TileCrafterInputPort;
import com.valledor.chunkminer.tile.TileCrafterMk2Controller;
import com.valledor.chunkminer.tile.TileCrafterOutputPort;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;
import com.valledor.chunkminer.tile.TileEnergyRestrictor;
import com.valledor.chunkminer.tile.TileEntityDynamicTank;
import com.valledor.chunkminer.tile.TileFluidRestrictor;
import com.valledor.chunkminer.tile.TileFusionCasing;
import com.valledor.chunkminer.tile.TileFusionController;
import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileGrowerEnergyPort;
import com.valledor.chunkminer.tile.TileGrowerFluidPort;
import com.valledor.chunkminer.tile.TileGrowerInputPort;
import com.valledor.chunkminer.tile.TileGrowerOutputPort;
import com.valledor.chunkminer.tile.TileItemRestrictor;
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
import com.valledor.chunkminer.tile.TileRefineryController;
import com.valledor.chunkminer.tile.TileRefineryEnergyPort;
import com.valledor.chunkminer.tile.TileRefineryFluidInput;
import com.valledor.chunkminer.tile.TileRefineryFluidOutput;
import com.valledor.chunkminer.tile.TileResearchComputer;
import com.valledor.chunkminer.tile.TileResearchServer;
import com.valledor.chunkminer.tile.TileSciFi;
import com.valledor.chunkminer.tile.TileServerRack;
import com.valledor.chunkminer.tile.TileStorageBin;
import com.valledor.chunkminer.tile.TileTurbineController;
import com.valledor.chunkminer.tile.TileTurbineEnergyPort;
import com.valledor.chunkminer.tile.TileTurbineSteamInput;
import com.valledor.chunkminer.tile.TileTurbineSteamOutput;
import com.valledor.chunkminer.tile.TileVeiniteCore;
import com.valledor.chunkminer.tile.TileWirelessNode;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "veinitetech", value = Side.CLIENT)
public class ClientProxy extends CommonProxy {
    
    /**
     * Builds a new GuiGuideBook on every call and hands it to the client singleton to display,
     * replacing whatever screen was showing. No screen instance is kept between calls.
     */
    @Override
    public void openGuideBook() {
        net.minecraft.client.Minecraft.func_71410_x().func_147108_a(new GuiGuideBook());
    }

    /**
     * A shared static binding that onKeyInput polls. The first argument is the translation key for
     * its label, 35 is the default key code given to the constructor, and the last argument is the
     * category key used in the controls menu. Players can rebind it, and the handler always reads
     * the binding rather than a raw key.
     */
    public static final net.minecraft.client.settings.KeyBinding OPEN_CODEX = new net.minecraft.client.settings.KeyBinding(
            "key.veinitetech.codex", 35, "key.categories.veinitetech");

    /**
     * Forge only lists and updates a binding after it has been registered. Until this runs,
     * OPEN_CODEX never reports a press and onKeyInput does nothing.
     */
    @Override
    public void registerKeyBindings() {
        net.minecraftforge.fml.client.registry.ClientRegistry.registerKeyBinding(OPEN_CODEX);
    }

    /**
     * Called on each keyboard input event on the client. The first test consumes one pending press
     * of OPEN_CODEX per call. The second test requires the client's current screen field to be
     * null, so the book only opens when no other GUI is already showing.
     */
    @SubscribeEvent
    public static void onKeyInput(net.minecraftforge.fml.common.gameevent.InputEvent.KeyInputEvent event) {
        if (OPEN_CODEX.func_151468_f() && net.minecraft.client.Minecraft.func_71410_x().field_71462_r == null) {
            // Does the same as openGuideBook, but directly, because this handler is static and has
            // no proxy instance to call through.
            net.minecraft.client.Minecraft.func_71410_x().func_147108_a(new com.valledor.chunkminer.client.gui.GuiGuideBook());
        }
    }


    /**
     * Runs while models are being registered, before baking, so every mapping set here is ready
     * when baking reads it; an item or block left out of the calls below gets no inventory model
     * from this class. Each registerItemModel call maps metadata 0 to the "inventory" variant of
     * the registry name, so "modid:foo" resolves to "modid:foo#inventory". The same handler then
     * installs fluid state mappers and binds the tile and entity renderers.
     */
    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        // Guide Book item
        registerItemModel(ModItems.GUIDE_BOOK);

        // Chunk Miner
        registerItemModel(ModBlocks.CHUNK_MINER);

        // Creative Power Box
        registerItemModel(ModBlocks.CREATIVE_POWER_BOX);

        // ACU blocks & items
        registerItemModel(ModBlocks.ACU_FRAME);
        // Block fields go through the Block overload, which first looks up the block's item. Java
        // picks the overload at compile time from the field's declared type, so the same call name
        // serves blocks and items.
        registerItemModel(ModBlocks.ACU_CONTROLLER);
        registerItemModel(ModBlocks.ACU_IO_PORT);
        registerItemModel(ModBlocks.ACU_ENERGY_PORT);
        registerItemModel(ModBlocks.ACU_DATABANK);
        registerItemModel(ModBlocks.PLANT_GROWER);
        registerItemModel(ModBlocks.METEORITE);
        registerItemModel(ModBlocks.METEORITE_ORE);

        // Alloy Smelter blocks
        registerItemModel(ModBlocks.SMELTER_FRAME);
        // Only metadata 0 is bound, so a block item that used other metadata values would have no
        // model for them from this handler.
        registerItemModel(ModBlocks.SMELTER_CONTROLLER);
        registerItemModel(ModBlocks.SMELTER_INPUT_PORT);
        registerItemModel(ModBlocks.SMELTER_OUTPUT_PORT);
        registerItemModel(ModBlocks.SMELTER_ENERGY_PORT);

        // Ores
        registerItemModel(ModBlocks.COPPER_ORE);
        registerItemModel(ModBlocks.TIN_ORE);
        registerItemModel(ModBlocks.NICKEL_ORE);
        registerItemModel(ModBlocks.ZINC_ORE);
        registerItemModel(ModBlocks.ALUMINUM_ORE);
        registerItemModel(ModBlocks.CHROMIUM_ORE);
        registerItemModel(ModBlocks.TITANIUM_ORE);
        registerItemModel(ModBlocks.URANIUM_ORE);

        // Items
        registerItemModel(ModItems.SPEED_UPGRADE);
        registerItemModel(ModItems.MOB_DISK);
        registerItemModel(ModItems.VEINITE_INGOT);
        registerItemModel(ModItems.COPPER_INGOT);
        registerItemModel(ModItems.TIN_INGOT);
        registerItemModel(ModItems.NICKEL_INGOT);
        registerItemModel(ModItems.ZINC_INGOT);
        registerItemModel(ModItems.ALUMINUM_INGOT);
        registerItemModel(ModItems.CHROMIUM_INGOT);
        registerItemModel(ModItems.TITANIUM_INGOT);
        registerItemModel(ModItems.BRONZE_INGOT);
        registerItemModel(ModItems.BRASS_INGOT);
        registerItemModel(ModItems.STEEL_INGOT);
        registerItemModel(ModItems.INVAR_INGOT);
        registerItemModel(ModItems.CONSTANTAN_INGOT);
        registerItemModel(ModItems.ELECTRUM_INGOT);
        registerItemModel(ModItems.DURALUMIN_INGOT);
        registerItemModel(ModItems.STAINLESS_STEEL_INGOT);
        registerItemModel(ModItems.HIGH_CARBON_STEEL_INGOT);
        registerItemModel(ModItems.HEAT_RESISTANT_ALLOY_INGOT);
        registerItemModel(ModItems.SIGNAL_ALLOY_INGOT);
        registerItemModel(ModItems.TITANIUM_STEEL_INGOT);
        registerItemModel(ModItems.REINFORCED_DURALUMIN_INGOT);
        registerItemModel(ModItems.REACTOR_STEEL_INGOT);
        registerItemModel(ModItems.FLUX_CONDUCTIVE_ALLOY_INGOT);
        registerItemModel(ModItems.AETHERIUM_INGOT);
        registerItemModel(ModItems.CRIMSONITE_INGOT);
        registerItemModel(ModItems.VOIDSTEEL_INGOT);
        registerItemModel(ModItems.NOVALITE_INGOT);
        registerItemModel(ModItems.ECLIPSIUM_INGOT);
        registerItemModel(ModItems.COAL_COKE);
        registerItemModel(ModItems.URANIUM_INGOT);
        registerItemModel(ModItems.ENRICHED_URANIUM_ROD);
        registerItemModel(ModItems.DEPLETED_URANIUM_ROD);
        registerItemModel(ModItems.CONTROL_ROD);
        registerItemModel(ModItems.SUPERCONDUCTING_COIL);
        // Each upgrade tier is its own field and is registered with its own call at metadata 0,
        // not as metadata variants of one item.
        registerItemModel(ModItems.SMELTER_UPGRADE_MK2);
        registerItemModel(ModItems.SMELTER_UPGRADE_MK3);
        registerItemModel(ModItems.SMELTER_UPGRADE_MK4);
        registerItemModel(ModItems.SMELTER_UPGRADE_MK5);

        // Assembler blocks
        registerItemModel(ModBlocks.ASSEMBLER_FRAME);
        registerItemModel(ModBlocks.ASSEMBLER_CONTROLLER);
        registerItemModel(ModBlocks.ASSEMBLER_INPUT_PORT);
        registerItemModel(ModBlocks.ASSEMBLER_OUTPUT_PORT);
        registerItemModel(ModBlocks.ASSEMBLER_ENERGY_PORT);

        // Circuit crafting items
        registerItemModel(ModItems.COPPER_WIRE);
        registerItemModel(ModItems.SILICON_WAFER);
        registerItemModel(ModItems.RESISTOR);
        registerItemModel(ModItems.CAPACITOR);
        registerItemModel(ModItems.TRANSISTOR);
        registerItemModel(ModItems.BASIC_CIRCUIT);
        registerItemModel(ModItems.ADVANCED_CIRCUIT);
        registerItemModel(ModItems.ELITE_CIRCUIT);
        registerItemModel(ModItems.ULTIMATE_CIRCUIT);
        registerItemModel(ModItems.PROCESSOR);
        registerItemModel(ModItems.MEMORY_MODULE);
        registerItemModel(ModItems.CONTROL_UNIT);
        registerItemModel(ModItems.ASSEMBLER_UPGRADE_MK2);
        registerItemModel(ModItems.ASSEMBLER_UPGRADE_MK3);
        registerItemModel(ModItems.ASSEMBLER_UPGRADE_MK4);

        // Veinite Reactor multiblock
        registerItemModel(ModBlocks.REACTOR_CASING);
        registerItemModel(ModBlocks.REINFORCED_REACTOR_GLASS);
        registerItemModel(ModBlocks.REACTOR_CONTROLLER);
        registerItemModel(ModBlocks.REACTOR_ENERGY_PORT);
        registerItemModel(ModBlocks.REACTOR_FUEL_PORT);
        registerItemModel(ModBlocks.REACTOR_COOLANT_INPUT);
        registerItemModel(ModBlocks.REACTOR_COOLANT_OUTPUT);

        // Veinite Core
        registerItemModel(ModBlocks.VEINITE_CORE);
        registerItemModel(ModBlocks.CORRUPTED_VEINITE);

        // Reactor items
        registerItemModel(ModItems.RAW_VEINITE_CRYSTAL);
        registerItemModel(ModItems.REFINED_VEINITE_CRYSTAL);
        registerItemModel(ModItems.STABILIZED_VEINITE_ROD);
        registerItemModel(ModItems.SYNTHETIC_VEINITE_MATRIX);
        registerItemModel(ModItems.STABILIZER_MATRIX);
        registerItemModel(ModItems.REINFORCED_CONTAINMENT);
        registerItemModel(ModItems.QUANTUM_COOLING_SYSTEM);
        registerItemModel(ModItems.CRYSTALIX_AI_GOVERNOR);
        registerItemModel(ModItems.WARDEN_CONTAINMENT_PACKAGE);

        // Reactor salvage & seismic scanner
        registerItemModel(ModItems.REACTOR_SALVAGE);
        registerItemModel(ModItems.SEISMIC_SCANNER);

        // Research & Server Rack
        registerItemModel(ModBlocks.RESEARCH_SERVER);
        // Each rack tier is a distinct block field bound one by one here. Tiles of class
        // TileServerRack are drawn later by TESRServerRackLEDs, which is separate from these item
        // models.
        registerItemModel(ModBlocks.SERVER_RACK);
        registerItemModel(ModBlocks.SERVER_RACK_MK2);
        registerItemModel(ModBlocks.SERVER_RACK_MK3);
        registerItemModel(ModBlocks.SERVER_RACK_MK4);
        registerItemModel(ModBlocks.SERVER_RACK_MK5);
        registerItemModel(ModBlocks.SERVER_RACK_MK6);
        registerItemModel(ModBlocks.SERVER_RACK_MK7);
        registerItemModel(ModBlocks.SERVER_RACK_MK8);
        registerItemModel(ModBlocks.SERVER_CABLE);
        registerItemModel(ModBlocks.RESEARCH_COMPUTER);
        // RP_DRIVE is an item among a group of blocks. It still resolves to the Item overload
        // because of its declared type, so mixed groups like this need no special handling.
        registerItemModel(ModItems.RP_DRIVE);
        // This covers only the storage bin's item form in inventories. Placed bins also get
        // TESRStorageBin, bound below.
        registerItemModel(ModBlocks.STORAGE_BIN);
        registerItemModel(ModBlocks.STORAGE_BIN_MK2);
        registerItemModel(ModBlocks.STORAGE_BIN_MK3);
        registerItemModel(ModBlocks.STORAGE_BIN_MK4);

        // Veinite Economy
        registerItemModel(ModBlocks.ATM);
        registerItemModel(ModBlocks.MARKETPLACE);
        registerItemModel(ModBlocks.AUTO_SELLER);
        registerItemModel(ModBlocks.AUTO_TRADER);
        registerItemModel(ModBlocks.PLAYER_SHOP);

        // Crystalix Crafting Tools
        registerItemModel(ModBlocks.ARMOR_WORKSTATION);
        registerItemModel(ModBlocks.ARCHITECT_BENCH);

        // Crystalix Dimension Tools
        registerItemModel(ModBlocks.PORTAL_CONTROLLER);
        registerItemModel(ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER);
        registerItemModel(ModBlocks.DIMENSIONAL_PORTAL_FRAME);
        registerItemModel(ModItems.PORTAL_LINKER);

        // Veinite Armor set
        registerItemModel(ModItems.VEINITE_TECH_HELMET);
        registerItemModel(ModItems.VEINITE_TECH_CHESTPLATE);
        registerItemModel(ModItems.VEINITE_TECH_LEGGINGS);
        registerItemModel(ModItems.VEINITE_TECH_BOOTS);

        // Armor upgrades
        registerItemModel(ModItems.UPGRADE_REINFORCED_PLATING);
        registerItemModel(ModItems.UPGRADE_NIGHT_VISION);
        registerItemModel(ModItems.UPGRADE_SPRINT_SERVOS);
        registerItemModel(ModItems.UPGRADE_SHOCK_ABSORBERS);
        registerItemModel(ModItems.UPGRADE_PADDED_LINING);
        registerItemModel(ModItems.UPGRADE_AQUA_BREATHER);
        registerItemModel(ModItems.UPGRADE_STEP_ASSIST);
        registerItemModel(ModItems.UPGRADE_STRENGTH_AMPLIFIER);
        registerItemModel(ModItems.UPGRADE_MAGNETIC_FIELD);
        registerItemModel(ModItems.UPGRADE_AUTO_FEEDER);
        registerItemModel(ModItems.UPGRADE_SEISMIC_SCANNER);
        registerItemModel(ModItems.UPGRADE_FLAME_RETARDANT);
        registerItemModel(ModItems.UPGRADE_JUMP_BOOSTERS);
        registerItemModel(ModItems.UPGRADE_HASTE_MODULE);
        registerItemModel(ModItems.UPGRADE_REGENERATION_MATRIX);
        registerItemModel(ModItems.UPGRADE_ENERGY_SHIELD);
        registerItemModel(ModItems.UPGRADE_GRAVITY_NULLIFIER);
        registerItemModel(ModItems.UPGRADE_LAVA_WALKER);
        registerItemModel(ModItems.UPGRADE_ENDER_SHIFT);
        registerItemModel(ModItems.UPGRADE_FLIGHT_MODULE);

        // Creative Tank
        registerItemModel(ModBlocks.CREATIVE_TANK);

        // Steam Turbine multiblock
        registerItemModel(ModBlocks.TURBINE_CASING);
        // The turbine controller's tile also gets an emissive overlay below, under the texture
        // name turbine_front_emissive.
        registerItemModel(ModBlocks.TURBINE_CONTROLLER);
        registerItemModel(ModBlocks.TURBINE_STEAM_INPUT);
        registerItemModel(ModBlocks.TURBINE_STEAM_OUTPUT);
        registerItemModel(ModBlocks.TURBINE_ENERGY_PORT);
        registerItemModel(ModBlocks.STEAM_VENT);
        registerItemModel(ModBlocks.COOLING_TOWER);

        // Crafter multiblock
        registerItemModel(ModBlocks.CRAFTER_FRAME);
        registerItemModel(ModBlocks.CRAFTER_CONTROLLER);
        registerItemModel(ModBlocks.CRAFTER_INPUT_PORT);
        registerItemModel(ModBlocks.CRAFTER_OUTPUT_PORT);
        registerItemModel(ModBlocks.CRAFTER_ENERGY_PORT);

        // Crafter Mk2 Controller
        registerItemModel(ModBlocks.CRAFTER_MK2_CONTROLLER);
        registerItemModel(ModBlocks.CRAFTER_FLUID_INPUT);

        // Distillation Refinery multiblock
        registerItemModel(ModBlocks.REFINERY_FRAME);
        registerItemModel(ModBlocks.REFINERY_CONTROLLER);
        registerItemModel(ModBlocks.REFINERY_FLUID_INPUT);
        registerItemModel(ModBlocks.REFINERY_FLUID_OUTPUT);
        registerItemModel(ModBlocks.REFINERY_ENERGY_PORT);

        // Pattern Configurator + Pattern Disk
        registerItemModel(ModBlocks.PATTERN_CONFIG_UNIT);
        registerItemModel(ModItems.PATTERN_DISK);

        // Redstone Cable
        registerItemModel(ModBlocks.REDSTONE_CABLE);

        // Wrench
        registerItemModel(ModItems.WRENCH);

        // Crystalix weapons
        registerItemModel(ModItems.CRYSTALIX_VEINITE_SWORD);
        registerItemModel(ModItems.CRYSTALIX_VEINITE_PICKAXE);
        registerItemModel(ModItems.CRYSTALIX_RAINBOW_SWORD);
        registerItemModel(ModItems.CRYSTALIX_RAINBOW_SWORD_PINK);
        registerItemModel(ModItems.CRYSTALIX_SPOON);
        registerItemModel(ModItems.LOOTBOX);

        // Dimensional materials
        registerItemModel(ModItems.DIMENSIONAL_ALLOY);
        registerItemModel(ModItems.SPATIAL_STABILIZER);
        registerItemModel(ModItems.VOID_RESONATOR);
        registerItemModel(ModItems.SUPERCONDUCTOR_INGOT);

        // Fusion components
        registerItemModel(ModItems.FUSION_COIL);
        registerItemModel(ModItems.CRYOSTAT_UNIT);
        registerItemModel(ModItems.MAGNETIC_CONFINEMENT_COIL);
        registerItemModel(ModItems.PLASMA_INJECTOR);
        registerItemModel(ModItems.FUSION_CORE);

        // Material Processing Plant
        registerItemModel(ModBlocks.CHEMICAL_FACTORY_CASING);
        registerItemModel(ModBlocks.CHEMICAL_FACTORY_CONTROLLER);
        registerItemModel(ModItems.ELECTROLYSIS_CELL);
        registerItemModel(ModItems.CENTRIFUGE_ROTOR);
        registerItemModel(ModItems.ISOTOPE_MEMBRANE);

        // Isotope items
        registerItemModel(ModItems.NEUTRON_REFLECTOR);
        registerItemModel(ModItems.HEAVY_WATER_FLASK);
        registerItemModel(ModItems.LITHIUM_BLEND);
        registerItemModel(ModItems.DEUTERIUM_CELL);
        registerItemModel(ModItems.TRITIUM_CELL);

        // Grower multiblock
        registerItemModel(ModBlocks.GROWER_FRAME);
        registerItemModel(ModBlocks.GROWER_CONTROLLER);
        registerItemModel(ModBlocks.GROWER_INPUT_PORT);
        registerItemModel(ModBlocks.GROWER_OUTPUT_PORT);
        registerItemModel(ModBlocks.GROWER_ENERGY_PORT);
        registerItemModel(ModBlocks.GROWER_FLUID_PORT);

        // Steam Power - Boiler
        registerItemModel(ModBlocks.IRON_BOILER_CASING);
        registerItemModel(ModBlocks.STEEL_BOILER_CASING);
        registerItemModel(ModBlocks.REACTOR_STEEL_BOILER_CASING);
        // Three boiler controller blocks are registered here, while TileBoilerController is bound
        // once below to TESRBoilerEmissive.
        registerItemModel(ModBlocks.IRON_BOILER_CONTROLLER);
        registerItemModel(ModBlocks.STEEL_BOILER_CONTROLLER);
        registerItemModel(ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER);
        registerItemModel(ModBlocks.COAL_BURNER_CONTROLLER);

        // Steam Power - Power Cells
        registerItemModel(ModBlocks.STEEL_POWER_CELL);
        registerItemModel(ModBlocks.REACTOR_STEEL_POWER_CELL);
        registerItemModel(ModBlocks.SUPERCONDUCTOR_POWER_CELL);

        // Combat upgrades
        registerItemModel(ModItems.REINFORCEMENT);

        // Quantum tank & mining charges
        registerItemModel(ModItems.QUANTUM_TANK);
        registerItemModel(ModItems.MINING_CHARGE);
        registerItemModel(ModItems.DETONATOR);

        // Wireless Transfer Node
        registerItemModel(ModBlocks.WIRELESS_TRANSFER_NODE);

        // Weapons, throwables & misc
        registerItemModel(ModItems.VEINITE_RIFLE);
        registerItemModel(ModItems.RIFLE_ROUND);
        registerItemModel(ModItems.GOBLIN_CURSE);
        registerItemModel(ModItems.RAGE_POTION);
        registerItemModel(ModItems.PANCAKE);
        // RECYCLER is a block placed in a group of items; the Block overload applies to it, and
        // its tile's front overlay is bound separately further down.
        registerItemModel(ModBlocks.RECYCLER);
        registerItemModel(ModItems.MOLOTOV);
        registerItemModel(ModItems.BREACHING_TORCH);
        registerItemModel(ModItems.FLASHBANG);
        registerItemModel(ModBlocks.COKE_OVEN_BRICK);
        registerItemModel(ModBlocks.COKE_OVEN_CONTROLLER);

        // Fusion multiblock
        registerItemModel(ModBlocks.FUSION_CASING);
        registerItemModel(ModBlocks.FUSION_CONTROLLER);

        // Port blocks
        registerItemModel(ModBlocks.IRON_FLUID_PORT);
        registerItemModel(ModBlocks.STEEL_FLUID_PORT);
        registerItemModel(ModBlocks.REACTOR_STEEL_FLUID_PORT);
        registerItemModel(ModBlocks.FUSION_FLUID_PORT);
        registerItemModel(ModBlocks.COKE_OVEN_FLUID_PORT);
        registerItemModel(ModBlocks.IRON_ITEM_PORT);
        registerItemModel(ModBlocks.COKE_OVEN_ITEM_PORT);
        registerItemModel(ModBlocks.IRON_ENERGY_PORT);
        registerItemModel(ModBlocks.FUSION_ENERGY_PORT);

        // Industrial Cables
        registerItemModel(ModBlocks.ITEM_PIPELINE);
        registerItemModel(ModBlocks.FLUID_PIPELINE);
        registerItemModel(ModBlocks.ENERGY_PIPELINE);

        // Industrial Restrictors
        registerItemModel(ModBlocks.ITEM_RESTRICTOR);
        registerItemModel(ModBlocks.FLUID_RESTRICTOR);
        registerItemModel(ModBlocks.ENERGY_RESTRICTOR);

        // SciFi blocks with emissive overlays
        registerItemModel(ModBlocks.RGB_BLOCK);
        registerItemModel(ModBlocks.HOLOGRAPHIC_PANEL);
        registerItemModel(ModBlocks.DATA_STREAM);
        registerItemModel(ModBlocks.PLASMA_CONDUIT);
        registerItemModel(ModBlocks.QUANTUM_FIELD);
        registerItemModel(ModBlocks.NEON_GRID);
        registerItemModel(ModBlocks.CIRCUIT_TRACE);
        registerItemModel(ModBlocks.ENERGY_MATRIX);
        registerItemModel(ModBlocks.VOID_PANEL);
        registerItemModel(ModBlocks.CYBER_CORE);

        // Industrial building blocks
        // Concrete
        registerItemModel(ModBlocks.CONCRETE_BRICKS);
        registerItemModel(ModBlocks.CRACKED_CONCRETE);
        registerItemModel(ModBlocks.REINFORCED_CONCRETE);
        registerItemModel(ModBlocks.SMOOTH_CONCRETE);
        registerItemModel(ModBlocks.DARK_CONCRETE);
        registerItemModel(ModBlocks.CONCRETE_TILES);
        registerItemModel(ModBlocks.CONCRETE_PANEL);
        registerItemModel(ModBlocks.STAINED_CONCRETE);
        // Metal Plating
        registerItemModel(ModBlocks.STEEL_PLATING);
        registerItemModel(ModBlocks.DARK_STEEL_PLATING);
        registerItemModel(ModBlocks.RUSTED_PLATING);
        registerItemModel(ModBlocks.DIAMOND_PLATE);
        registerItemModel(ModBlocks.CORRUGATED_METAL);
        registerItemModel(ModBlocks.METAL_PANEL);
        registerItemModel(ModBlocks.DARK_METAL_PANEL);
        registerItemModel(ModBlocks.BOLTED_STEEL);
        // Metal Grates
        registerItemModel(ModBlocks.VENTILATION_GRATE);
        registerItemModel(ModBlocks.STEEL_GRATING);
        registerItemModel(ModBlocks.VENT_PANEL);
        registerItemModel(ModBlocks.INDUSTRIAL_FAN);
        // Flooring
        registerItemModel(ModBlocks.INDUSTRIAL_FLOOR);
        registerItemModel(ModBlocks.LAB_TILES);
        registerItemModel(ModBlocks.CLEAN_ROOM_PANEL);
        registerItemModel(ModBlocks.RUBBER_FLOOR);
        // Walls & Tiling
        registerItemModel(ModBlocks.WHITE_TILES);
        registerItemModel(ModBlocks.CHECKERED_TILES);
        registerItemModel(ModBlocks.PADDED_WALL);
        registerItemModel(ModBlocks.CERAMIC_TILES);
        // Warning Markings
        registerItemModel(ModBlocks.HAZARD_STRIPES);
        registerItemModel(ModBlocks.CAUTION_STRIPES);
        registerItemModel(ModBlocks.RADIATION_WARNING);
        registerItemModel(ModBlocks.BIOHAZARD_WARNING);
        // Structural Beams
        registerItemModel(ModBlocks.HAZARD_BEAM);
        registerItemModel(ModBlocks.CAUTION_BEAM);
        registerItemModel(ModBlocks.STEEL_BEAM);
        registerItemModel(ModBlocks.INDUSTRIAL_COLUMN);
        registerItemModel(ModBlocks.SCAFFOLDING_BLOCK);
        registerItemModel(ModBlocks.BULKHEAD_FRAME);
        // Glass Panels
        registerItemModel(ModBlocks.INDUSTRIAL_GLASS);
        registerItemModel(ModBlocks.MESH_GLASS);
        registerItemModel(ModBlocks.FROSTED_GLASS);
        registerItemModel(ModBlocks.TINTED_GLASS);
        // Tanks
        registerItemModel(ModBlocks.DYNAMIC_TANK);

        // Lighting fixtures
        registerItemModel(ModBlocks.CEILING_LIGHT);
        registerItemModel(ModBlocks.INDUSTRIAL_LAMP);
        registerItemModel(ModBlocks.EMERGENCY_LIGHT);
        registerItemModel(ModBlocks.FLUORESCENT_PANEL);
        registerItemModel(ModBlocks.FLOOR_LIGHT);
        registerItemModel(ModBlocks.WALL_LIGHT);
        registerItemModel(ModBlocks.WARNING_LAMP);
        registerItemModel(ModBlocks.BLUE_ACCENT_LIGHT);
        registerItemModel(ModBlocks.FACILITY_FLOODLIGHT);
        registerItemModel(ModBlocks.CLEAN_ROOM_LIGHT);
        registerItemModel(ModBlocks.CONTAINMENT_LIGHT);
        registerItemModel(ModBlocks.SERVER_ROOM_LIGHT);
        registerItemModel(ModBlocks.RUNWAY_LIGHT);

        // Decorative SciFi blocks
        registerItemModel(ModBlocks.STEEL_TRIM);
        registerItemModel(ModBlocks.CAUTION_TRIM);
        registerItemModel(ModBlocks.MACHINE_CASING);
        registerItemModel(ModBlocks.TECH_PANEL);
        registerItemModel(ModBlocks.CROSS_BRACE);

        // Register statemappers for fluid blocks
        for (net.minecraft.block.Block fluidBlock : ModFluids.getFluidBlocks()) {
            net.minecraftforge.client.model.ModelLoader.setCustomStateMapper(fluidBlock,
                new net.minecraft.client.renderer.block.statemap.StateMap.Builder()
                    .func_178442_a(net.minecraftforge.fluids.BlockFluidClassic.LEVEL).func_178441_a());
        }

        // TESR for Veinite Core
        ClientRegistry.bindTileEntitySpecialRenderer(TileVeiniteCore.class, new TESRVeiniteCore());
        // TESR for Dynamic Tank (fluid rendering)
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDynamicTank.class, new TESRDynamicTank());
        // TESR for Storage Bin (item rendering)
        ClientRegistry.bindTileEntitySpecialRenderer(TileStorageBin.class, new TESRStorageBin());

        // TESR emissive overlays for machine controllers
        ClientRegistry.bindTileEntitySpecialRenderer(TileACUController.class,
            new TESREmissiveOverlay("acu_controller_front_emissive", com.valledor.chunkminer.block.BlockACUController.FACING));
        // Each TESREmissiveOverlay takes a texture name and the matching block's FACING property,
        // so the overlay can follow the block's rotation. The texture name and the FACING source
        // must belong to the same machine. A new renderer instance is created for each tile class.
        ClientRegistry.bindTileEntitySpecialRenderer(TileAlloySmelterController.class,
            new TESREmissiveOverlay("smelter_controller_front_emissive", com.valledor.chunkminer.block.BlockAlloySmelterController.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileAssemblerController.class,
            new TESREmissiveOverlay("assembler_controller_front_emissive", com.valledor.chunkminer.block.BlockAssemblerController.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileReactorController.class,
            new TESREmissiveOverlay("reactor_controller_front_emissive", com.valledor.chunkminer.block.BlockReactorController.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterController.class,
            new TESREmissiveOverlay("crafter_controller_front_emissive", com.valledor.chunkminer.block.BlockCrafterController.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterMk2Controller.class,
            new TESREmissiveOverlay("crafter_mk2_controller_front_emissive", com.valledor.chunkminer.block.BlockCrafterMk2Controller.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileRefineryController.class,
            new TESREmissiveOverlay("refinery_controller_front_emissive", com.valledor.chunkminer.block.BlockRefineryController.FACING));
        // The turbine's texture name leaves out the word "controller" that its neighbours use, so
        // it must match the texture file exactly as written here.
        ClientRegistry.bindTileEntitySpecialRenderer(TileTurbineController.class,
            new TESREmissiveOverlay("turbine_front_emissive", com.valledor.chunkminer.block.BlockTurbineController.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TilePortalController.class,
            new TESREmissiveOverlay("portal_controller_front_emissive", com.valledor.chunkminer.block.BlockPortalController.FACING));

        // TESR glowing emissive for server/computer blocks
        ClientRegistry.bindTileEntitySpecialRenderer(TileResearchComputer.class,
            new TESREmissiveOverlay("research_computer_front_emissive", com.valledor.chunkminer.block.BlockResearchComputer.FACING));
        ClientRegistry.bindTileEntitySpecialRenderer(TileResearchServer.class,
            new TESREmissiveOverlay("research_server_front_emissive", com.valledor.chunkminer.block.BlockResearchServer.FACING));
        // Server racks are the one tile in this group that uses a dedicated renderer, built with
        // no texture name or facing, instead of TESREmissiveOverlay.
        ClientRegistry.bindTileEntitySpecialRenderer(TileServerRack.class,
            new TESRServerRackLEDs());

        // TESR for Grower Controller (front-face only emissive)
        ClientRegistry.bindTileEntitySpecialRenderer(TileGrowerController.class,
            new TESREmissiveOverlay("grower_controller_front_emissive", com.valledor.chunkminer.block.BlockGrowerController.FACING));

        // TESR for Coke Oven Controller (front-face only emissive)
        ClientRegistry.bindTileEntitySpecialRenderer(TileCokeOvenController.class,
            new TESREmissiveOverlay("coke_oven_controller_front_emissive", com.valledor.chunkminer.block.BlockCokeOvenController.FACING));

        // TESR for Recycler (front-face only emissive)
        ClientRegistry.bindTileEntitySpecialRenderer(TileRecycler.class,
            new TESREmissiveOverlay("recycler_front_emissive", com.valledor.chunkminer.block.BlockRecycler.FACING));

        // Boiler and coal burner controller emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileBoilerController.class,
            new TESRBoilerEmissive());
        // The boiler just above uses TESRBoilerEmissive, built with no arguments. The coal burner
        // uses the standard overlay with its own FACING property.
        ClientRegistry.bindTileEntitySpecialRenderer(TileCoalBurnerController.class,
            new TESREmissiveOverlay("coal_burner_controller_front_emissive", com.valledor.chunkminer.block.BlockCoalBurnerController.FACING));

        // Fusion Controller emissive TESR
        ClientRegistry.bindTileEntitySpecialRenderer(TileFusionController.class,
            new TESREmissiveOverlay("fusion_controller_front_emissive", com.valledor.chunkminer.block.BlockFusionController.FACING));

        // Material Processing Plant Controller emissive TESR
        ClientRegistry.bindTileEntitySpecialRenderer(TileChemicalFactoryController.class,
            new TESREmissiveOverlay("chemical_factory_controller_front_emissive", com.valledor.chunkminer.block.BlockChemicalFactoryController.FACING));

        // Dimensional Portal Controller emissive TESR
        ClientRegistry.bindTileEntitySpecialRenderer(TileDimensionalPortalController.class,
            new TESREmissiveOverlay("dimensional_portal_controller_front_emissive", com.valledor.chunkminer.block.BlockDimensionalPortalController.FACING));

        // Chunk Miner emissive TESR
        ClientRegistry.bindTileEntitySpecialRenderer(TileChunkMiner.class,
            new TESREmissiveOverlay("chunk_miner_front_emissive", com.valledor.chunkminer.block.BlockChunkMiner.FACING));

        // Fully-emissive machine casings
        ClientRegistry.bindTileEntitySpecialRenderer(TileFusionCasing.class, new TESRFullCubeEmissive());
        // TESRFullCubeEmissive is built with no arguments, so nothing here tells it which texture
        // or side to use. Each tile class gets its own instance.
        ClientRegistry.bindTileEntitySpecialRenderer(TilePowerGenFluidPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TilePowerGenEnergyPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TilePowerCell.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileWirelessNode.class, new TESRFullCubeEmissive());

        // Alloy Smelter I/O port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileAlloySmelterInputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileAlloySmelterOutputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileAlloySmelterEnergyPort.class, new TESRFullCubeEmissive());

        // Assembler I/O port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileAssemblerInputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileAssemblerOutputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileAssemblerEnergyPort.class, new TESRFullCubeEmissive());

        // Reactor port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileReactorEnergyPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileReactorFuelPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileReactorCoolantInput.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileReactorCoolantOutput.class, new TESRFullCubeEmissive());

        // Turbine port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileTurbineSteamInput.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileTurbineSteamOutput.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileTurbineEnergyPort.class, new TESRFullCubeEmissive());

        // Crafter port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterInputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterOutputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterEnergyPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileCrafterFluidInput.class, new TESRFullCubeEmissive());

        // Refinery port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileRefineryFluidInput.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileRefineryFluidOutput.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileRefineryEnergyPort.class, new TESRFullCubeEmissive());

        // Grower port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileGrowerInputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileGrowerOutputPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileGrowerEnergyPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileGrowerFluidPort.class, new TESRFullCubeEmissive());

        // ACU port emissive TESRs
        ClientRegistry.bindTileEntitySpecialRenderer(TileACUIOPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileACUEnergyPort.class, new TESRFullCubeEmissive());
        ClientRegistry.bindTileEntitySpecialRenderer(TileACUDatabank.class, new TESRFullCubeEmissive());
        // TilePowerGenItemPort sits under the ACU heading but gets the same full-cube renderer as
        // the other power-gen ports bound above.
        ClientRegistry.bindTileEntitySpecialRenderer(TilePowerGenItemPort.class, new TESRFullCubeEmissive());

        // Shared TESR for all SciFi block types
        ClientRegistry.bindTileEntitySpecialRenderer(TileSciFi.class, new TESRSciFiEmissive());

        // Register each SciFi block type with its emissive texture
        TESRSciFiEmissive.register(ModBlocks.RGB_BLOCK,         "rgb_block",         8, 3);
        // Each call passes a block, its texture name and two numbers. The first number is 8 for
        // all ten blocks, and the second ranges from 2 to 5. Entries are keyed by the block passed
        // first, so a SciFi block not registered here has no entry for the shared TileSciFi
        // renderer.
        TESRSciFiEmissive.register(ModBlocks.HOLOGRAPHIC_PANEL, "holographic_panel", 8, 4);
        TESRSciFiEmissive.register(ModBlocks.DATA_STREAM,       "data_stream",       8, 2);
        TESRSciFiEmissive.register(ModBlocks.PLASMA_CONDUIT,    "plasma_conduit",    8, 4);
        TESRSciFiEmissive.register(ModBlocks.QUANTUM_FIELD,     "quantum_field",     8, 3);
        TESRSciFiEmissive.register(ModBlocks.NEON_GRID,         "neon_grid",         8, 5);
        TESRSciFiEmissive.register(ModBlocks.CIRCUIT_TRACE,     "circuit_trace",     8, 3);
        TESRSciFiEmissive.register(ModBlocks.ENERGY_MATRIX,    "energy_matrix",     8, 4);
        TESRSciFiEmissive.register(ModBlocks.VOID_PANEL,        "void_panel",        8, 5);
        TESRSciFiEmissive.register(ModBlocks.CYBER_CORE,        "cyber_core",        8, 3);

        // Entity renderers
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityBullet.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.RIFLE_ROUND,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        // Goblins get a full RenderGoblin, built from the render manager through a constructor
        // reference. The other six entity types here are all drawn by RenderSnowball as a flat
        // item sprite.
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityGoblin.class, RenderGoblin::new);
        // Each factory lambda runs when Forge builds the entity renderers, not at this point, so
        // the item renderer it fetches from the client singleton is the one that exists then. The
        // item passed is the icon drawn; for example, a thrown curse potion shows GOBLIN_CURSE.
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityGoblinCursePotion.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.GOBLIN_CURSE,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityRagePotion.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.RAGE_POTION,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityMiningCharge.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.MINING_CHARGE,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityMolotov.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.MOLOTOV,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                com.valledor.chunkminer.entity.EntityFlashbang.class,
                manager -> new net.minecraft.client.renderer.entity.RenderSnowball<>(manager, ModItems.FLASHBANG,
                        net.minecraft.client.Minecraft.func_71410_x().func_175599_af()));

        // Industrial Restrictor rendering
        ClientRegistry.bindTileEntitySpecialRenderer(TileItemRestrictor.class, new TESRRestrictor());
        // Each restrictor tile class gets its own TESRRestrictor instance, so the three kinds
        // share renderer code but not a renderer object.
        ClientRegistry.bindTileEntitySpecialRenderer(TileFluidRestrictor.class, new TESRRestrictor());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEnergyRestrictor.class, new TESRRestrictor());
    }

    /**
     * Looks up the block's item form and binds that item's inventory model. The block must already
     * have an item registered for the lookup to find it.
     */
    private static void registerItemModel(Block block) {
        Item item = Item.func_150898_a(block);
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }

    /**
     * Binds metadata 0 of the item to "<registry name>#inventory"; for example, an item named
     * "modid:foo" resolves to "modid:foo#inventory". The registry name is read here, so it must
     * already be set when this event fires.
     */
    private static void registerItemModel(Item item) {
        ModelLoader.setCustomModelResourceLocation(item, 0,
                new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }

    /**
     * Runs before the block texture atlas is stitched, which is when extra sprites have to be
     * added to be included in it. It adds every fluid texture named below and one _ctm sprite for
     * each ICTMBlock.
     */
    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event) {
        // Fluid textures
        String[] fluidNames = {
            "steam_still", "steam_flow",
            "steam_pressurized_still", "steam_pressurized_flow",
            "steam_high_still", "steam_high_flow",
            "steam_extreme_high_still", "steam_extreme_high_flow",
            "veinite_coolant_still", "veinite_coolant_flow",
            "cryo_gel_still", "cryo_gel_flow",
            "quantum_coolant_still", "quantum_coolant_flow",
            "purified_water_still", "purified_water_flow",
            "liquid_nitrogen_still", "liquid_nitrogen_flow",
            "heavy_water_still", "heavy_water_flow",
            "heated_coolant_still", "heated_coolant_flow",
            "aetherium_solution_still", "aetherium_solution_flow",
            "crimsonite_plasma_still", "crimsonite_plasma_flow",
            "void_essence_still", "void_essence_flow",
            "novalite_suspension_still", "novalite_suspension_flow",
            "eclipsium_concentrate_still", "eclipsium_concentrate_flow",
            "creosote_oil_still", "creosote_oil_flow",
            "syngas_still", "syngas_flow",
            "crude_oil_still", "crude_oil_flow",
            "diesel_fuel_still", "diesel_fuel_flow",
            "natural_gas_still", "natural_gas_flow",
            "exhaust_gas_still", "exhaust_gas_flow",
            "geothermal_fluid_still", "geothermal_fluid_flow",
            "deuterium_still", "deuterium_flow",
            "tritium_still", "tritium_flow",
            "hot_plasma_still", "hot_plasma_flow"
        };
        // Each name becomes the location veinitetech:fluids/<name>, which is the file
        // textures/fluids/<name>.png in the mod's assets. Names come in still/flow pairs, one pair
        // per fluid, and this loop only adds names listed in the array.
        for (String fn : fluidNames) {
            event.getMap().func_174942_a(new ResourceLocation("veinitetech", "fluids/" + fn));
        }

        // CTM block textures (base texture used by CTM overlay)
        for (net.minecraft.block.Block block : net.minecraftforge.fml.common.registry.ForgeRegistries.BLOCKS) {
            // Walks every registered block, including other mods' blocks, and keeps only those
            // implementing ICTMBlock. The sprite keeps the block's namespace and wraps its path as
            // "blocks/<path>_ctm", so a block "modid:foo" adds "modid:blocks/foo_ctm".
            if (block instanceof com.valledor.chunkminer.block.ICTMBlock) {
                net.minecraft.util.ResourceLocation rl = block.getRegistryName();
                event.getMap().func_174942_a(new ResourceLocation(rl.func_110624_b(),
                    "blocks/" + rl.func_110623_a() + "_ctm"));
            }
        }
    }

    /**
     * Runs after models are baked, by which time the atlas from onTextureStitch exists, so the
     * _ctm sprites added there can be fetched. For each ICTMBlock, it replaces the baked models
     * for the "normal" and "inventory" variants with CTMBakedModel wrappers around the originals.
     */
    @SubscribeEvent
    public static void onModelBake(net.minecraftforge.client.event.ModelBakeEvent event) {
        for (net.minecraft.block.Block block : net.minecraftforge.fml.common.registry.ForgeRegistries.BLOCKS) {
            // Blocks that do not implement ICTMBlock, including those of other mods, keep their
            // baked models unchanged.
            if (!(block instanceof com.valledor.chunkminer.block.ICTMBlock)) continue;
            net.minecraft.util.ResourceLocation rl = block.getRegistryName();
            // The sprite key is built as the string "namespace:blocks/path_ctm", the same location
            // onTextureStitch registered. If the two constructions ever differ, this lookup will
            // not find the sprite that was stitched.
            net.minecraft.client.renderer.texture.TextureAtlasSprite ctmSprite =
                net.minecraft.client.Minecraft.func_71410_x().func_147117_R()
                    .func_110572_b(rl.func_110624_b() + ":blocks/" + rl.func_110623_a() + "_ctm");
            // The flag is read from the block's default state only, so every state of the block
            // passes the same value to the wrapper.
            boolean useAO = block.func_176223_P().func_185917_h();
            // Only the "normal" variant is wrapped for the placed block. A block whose blockstate
            // uses other variant names has no "normal" model, and swapModel then leaves it alone.
            swapModel(event, new net.minecraft.client.renderer.block.model.ModelResourceLocation(rl, "normal"), ctmSprite, useAO);
            // The inventory variant is wrapped as a separate entry, so the item form gets its own
            // wrapper around its own baked model.
            swapModel(event, new net.minecraft.client.renderer.block.model.ModelResourceLocation(rl, "inventory"), ctmSprite, useAO);
        }
    }

    /**
     * Replaces one baked model in the event's registry with a CTMBakedModel that holds the
     * original model, the _ctm sprite and the AO flag.
     */
    private static void swapModel(net.minecraftforge.client.event.ModelBakeEvent event,
            net.minecraft.client.renderer.block.model.ModelResourceLocation mrl,
            net.minecraft.client.renderer.texture.TextureAtlasSprite ctmSprite,
            boolean useAO) {
        net.minecraft.client.renderer.block.model.IBakedModel base = event.getModelRegistry().func_82594_a(mrl);
        // The registry returns null for a variant that was never baked. Skipping that case leaves
        // the entry empty instead of storing a wrapper around null.
        if (base != null) {
            event.getModelRegistry().func_82595_a(mrl, new com.valledor.chunkminer.client.ctm.CTMBakedModel(base, ctmSprite, useAO));
        }
    }
}
