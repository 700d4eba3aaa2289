/*
 * Builds the mod's item objects as public static constants, all created once, in declaration
 * order, when this class is first initialized. Most plain items come from createComponent or
 * createIngot, which run the same four-call chain on a new Item with 64 as the func_77625_d
 * argument. The upgrade and part items written inline use the same chain with 1 instead. Items
 * with behaviour come from their own subclasses. Each armor upgrade item is also recorded in a
 * private map keyed by ArmorUpgrade, so getUpgradeItem can find it again. That map only fills as
 * the upgrade fields initialize, so its declaration has to stay above them.
 */
package com.valledor.chunkminer.init;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.armor.ArmorUpgrade;
import com.valledor.chunkminer.item.ItemArmorUpgrade;
import com.valledor.chunkminer.item.ItemBreachingTorch;
import com.valledor.chunkminer.item.ItemCrystalixPickaxe;
import com.valledor.chunkminer.item.ItemCrystalixSword;
import com.valledor.chunkminer.item.ItemDetonator;
import com.valledor.chunkminer.item.ItemFlashbang;
import com.valledor.chunkminer.item.ItemGoblinCurse;
import com.valledor.chunkminer.item.ItemGuideBook;
import com.valledor.chunkminer.item.ItemLootbox;
import com.valledor.chunkminer.item.ItemMiningCharge;
import com.valledor.chunkminer.item.ItemMobDisk;
import com.valledor.chunkminer.item.ItemMolotov;
import com.valledor.chunkminer.item.ItemPancake;
import com.valledor.chunkminer.item.ItemPatternDisk;
import com.valledor.chunkminer.item.ItemPortalLinker;
import com.valledor.chunkminer.item.ItemQuantumTank;
import com.valledor.chunkminer.item.ItemRPDrive;
import com.valledor.chunkminer.item.ItemRagePotion;
import com.valledor.chunkminer.item.ItemReinforcement;
import com.valledor.chunkminer.item.ItemSeismicScanner;
import com.valledor.chunkminer.item.ItemVeiniteRifle;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;
import com.valledor.chunkminer.item.ItemWrench;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;

/**
 * Field initializers here run top to bottom in one pass. Each one reads ChunkMinerMod.TAB at that
 * moment, so every item holds whatever TAB referred to when this class was first loaded, and a
 * later change to TAB is not seen by these items.
 */
public class ModItems {

    /**
     * Unlike the helper-built items below, which pass 64, this inline chain passes 1 to
     * func_77625_d. The upgrade and part items built inline further down follow the same pattern.
     */
    public static final Item SPEED_UPGRADE  = new Item()
            .setRegistryName("speed_upgrade")
            .func_77655_b("speed_upgrade")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    /**
     * Declared with its concrete type, so callers can use ItemMobDisk members without a cast. The
     * Item-typed fields further down would need one.
     */
    public static final ItemMobDisk MOB_DISK = new ItemMobDisk();

    /**
     * Spelled out inline, but it gives the same result as createIngot("veinite_ingot"), since both
     * use 64 and the same name for registry and func_77655_b.
     */
    public static final Item VEINITE_INGOT  = new Item()
            .setRegistryName("veinite_ingot")
            .func_77655_b("veinite_ingot")
            .func_77625_d(64)
            .func_77637_a(ChunkMinerMod.TAB);

    /**
     * Each call returns a fresh Item whose registry name and func_77655_b argument are the same
     * string. Two fields given the same name would therefore produce two objects with one registry
     * name.
     */
    public static final Item COPPER_INGOT       = createIngot("copper_ingot");
    public static final Item TIN_INGOT          = createIngot("tin_ingot");
    public static final Item NICKEL_INGOT       = createIngot("nickel_ingot");
    public static final Item ZINC_INGOT         = createIngot("zinc_ingot");
    public static final Item ALUMINUM_INGOT     = createIngot("aluminum_ingot");
    public static final Item CHROMIUM_INGOT     = createIngot("chromium_ingot");
    public static final Item TITANIUM_INGOT     = createIngot("titanium_ingot");
    public static final Item BRONZE_INGOT       = createIngot("bronze_ingot");
    public static final Item BRASS_INGOT        = createIngot("brass_ingot");
    public static final Item STEEL_INGOT        = createIngot("steel_ingot");
    public static final Item INVAR_INGOT        = createIngot("invar_ingot");
    public static final Item CONSTANTAN_INGOT   = createIngot("constantan_ingot");
    public static final Item ELECTRUM_INGOT     = createIngot("electrum_ingot");
    public static final Item DURALUMIN_INGOT    = createIngot("duralumin_ingot");
    public static final Item STAINLESS_STEEL_INGOT = createIngot("stainless_steel_ingot");
    public static final Item HIGH_CARBON_STEEL_INGOT = createIngot("high_carbon_steel_ingot");
    public static final Item HEAT_RESISTANT_ALLOY_INGOT = createIngot("heat_resistant_alloy_ingot");
    public static final Item SIGNAL_ALLOY_INGOT = createIngot("signal_alloy_ingot");
    public static final Item TITANIUM_STEEL_INGOT = createIngot("titanium_steel_ingot");
    public static final Item REINFORCED_DURALUMIN_INGOT = createIngot("reinforced_duralumin_ingot");
    public static final Item REACTOR_STEEL_INGOT = createIngot("reactor_steel_ingot");
    public static final Item FLUX_CONDUCTIVE_ALLOY_INGOT = createIngot("flux_conductive_alloy_ingot");
    public static final Item AETHERIUM_INGOT = createIngot("aetherium_ingot");
    public static final Item CRIMSONITE_INGOT = createIngot("crimsonite_ingot");
    public static final Item VOIDSTEEL_INGOT = createIngot("voidsteel_ingot");
    public static final Item NOVALITE_INGOT = createIngot("novalite_ingot");
    public static final Item ECLIPSIUM_INGOT = createIngot("eclipsium_ingot");

    /**
     * Built through createComponent rather than createIngot. The two helpers have identical
     * bodies, so the choice changes nothing about the resulting item.
     */
    public static final Item COAL_COKE          = createComponent("coal_coke");

    /**
     * Built as an ingot, while the rods and coil that follow come from createComponent. Either way
     * the object is configured identically apart from its name.
     */
    public static final Item URANIUM_INGOT           = createIngot("uranium_ingot");
    public static final Item ENRICHED_URANIUM_ROD    = createComponent("enriched_uranium_rod");
    public static final Item DEPLETED_URANIUM_ROD    = createComponent("depleted_uranium_rod");
    public static final Item CONTROL_ROD             = createComponent("control_rod");
    public static final Item SUPERCONDUCTING_COIL    = createComponent("superconducting_coil");

    /**
     * Each tier is a separate object with its own registry name. The inline chains in this class
     * begin at mk2 and stop at mk5, all passing 1.
     */
    public static final Item SMELTER_UPGRADE_MK2 = new Item()
            .setRegistryName("smelter_upgrade_mk2")
            .func_77655_b("smelter_upgrade_mk2")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item SMELTER_UPGRADE_MK3 = new Item()
            .setRegistryName("smelter_upgrade_mk3")
            .func_77655_b("smelter_upgrade_mk3")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item SMELTER_UPGRADE_MK4 = new Item()
            .setRegistryName("smelter_upgrade_mk4")
            .func_77655_b("smelter_upgrade_mk4")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item SMELTER_UPGRADE_MK5 = new Item()
            .setRegistryName("smelter_upgrade_mk5")
            .func_77655_b("smelter_upgrade_mk5")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    /**
     * Plain crafting parts, all built through createComponent with 64 and a name used for both
     * registry and func_77655_b.
     */
    public static final Item COPPER_WIRE        = createComponent("copper_wire");
    public static final Item SILICON_WAFER      = createComponent("silicon_wafer");
    public static final Item RESISTOR           = createComponent("resistor");
    public static final Item CAPACITOR          = createComponent("capacitor");
    public static final Item TRANSISTOR         = createComponent("transistor");
    public static final Item BASIC_CIRCUIT      = createComponent("basic_circuit");
    public static final Item ADVANCED_CIRCUIT   = createComponent("advanced_circuit");
    public static final Item ELITE_CIRCUIT      = createComponent("elite_circuit");
    public static final Item ULTIMATE_CIRCUIT   = createComponent("ultimate_circuit");
    public static final Item PROCESSOR          = createComponent("processor");
    public static final Item MEMORY_MODULE      = createComponent("memory_module");
    public static final Item CONTROL_UNIT       = createComponent("control_unit");

    /**
     * The assembler tiers follow the smelter pattern: separate objects from mk2 to mk4, each
     * passing 1.
     */
    public static final Item ASSEMBLER_UPGRADE_MK2 = new Item()
            .setRegistryName("assembler_upgrade_mk2")
            .func_77655_b("assembler_upgrade_mk2")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item ASSEMBLER_UPGRADE_MK3 = new Item()
            .setRegistryName("assembler_upgrade_mk3")
            .func_77655_b("assembler_upgrade_mk3")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item ASSEMBLER_UPGRADE_MK4 = new Item()
            .setRegistryName("assembler_upgrade_mk4")
            .func_77655_b("assembler_upgrade_mk4")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    /**
     * These four crystal and rod items are ordinary createComponent items; nothing in this class
     * links one to the next.
     */
    public static final Item RAW_VEINITE_CRYSTAL        = createComponent("raw_veinite_crystal");
    public static final Item REFINED_VEINITE_CRYSTAL    = createComponent("refined_veinite_crystal");
    public static final Item STABILIZED_VEINITE_ROD     = createComponent("stabilized_veinite_rod");
    public static final Item SYNTHETIC_VEINITE_MATRIX   = createComponent("synthetic_veinite_matrix");

    /**
     * These five items are written inline with 1, unlike the createComponent parts around them.
     * Any new part meant to behave like them has to copy the full chain rather than call a helper.
     */
    public static final Item STABILIZER_MATRIX = new Item()
            .setRegistryName("stabilizer_matrix")
            .func_77655_b("stabilizer_matrix")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item REINFORCED_CONTAINMENT = new Item()
            .setRegistryName("reinforced_containment")
            .func_77655_b("reinforced_containment")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item QUANTUM_COOLING_SYSTEM = new Item()
            .setRegistryName("quantum_cooling_system")
            .func_77655_b("quantum_cooling_system")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item CRYSTALIX_AI_GOVERNOR = new Item()
            .setRegistryName("crystalix_ai_governor")
            .func_77655_b("crystalix_ai_governor")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item WARDEN_CONTAINMENT_PACKAGE = new Item()
            .setRegistryName("warden_containment_package")
            .func_77655_b("warden_containment_package")
            .func_77625_d(1)
            .func_77637_a(ChunkMinerMod.TAB);

    /**
     * Built through createComponent and passes 64, like the other components.
     */
    public static final Item REACTOR_SALVAGE = createComponent("reactor_salvage");

    /**
     * Both disk and drive fields keep their subclass types, as MOB_DISK does, so their own methods
     * can be called directly.
     */
    public static final ItemPatternDisk PATTERN_DISK = new ItemPatternDisk();

    public static final ItemRPDrive RP_DRIVE = new ItemRPDrive();

    /**
     * All three are created through createComponent with 64 and the same string for both names.
     */
    public static final Item DIMENSIONAL_ALLOY      = createComponent("dimensional_alloy");
    public static final Item SPATIAL_STABILIZER     = createComponent("spatial_stabilizer");
    public static final Item VOID_RESONATOR         = createComponent("void_resonator");

    /**
     * Despite its name, the superconductor ingot is built with createComponent. That yields the
     * same configuration createIngot would give.
     */
    public static final Item SUPERCONDUCTOR_INGOT       = createComponent("superconductor_ingot");
    public static final Item FUSION_COIL                = createComponent("fusion_coil");
    public static final Item CRYOSTAT_UNIT              = createComponent("cryostat_unit");
    public static final Item MAGNETIC_CONFINEMENT_COIL  = createComponent("magnetic_confinement_coil");
    public static final Item PLASMA_INJECTOR            = createComponent("plasma_injector");
    public static final Item FUSION_CORE                = createComponent("fusion_core");

    /**
     * Created through createComponent, so each passes 64 and reuses its name for both calls.
     */
    public static final Item ELECTROLYSIS_CELL  = createComponent("electrolysis_cell");
    public static final Item CENTRIFUGE_ROTOR   = createComponent("centrifuge_rotor");
    public static final Item ISOTOPE_MEMBRANE   = createComponent("isotope_membrane");
    public static final Item NEUTRON_REFLECTOR   = createComponent("neutron_reflector");
    public static final Item HEAVY_WATER_FLASK  = createComponent("heavy_water_flask");
    public static final Item LITHIUM_BLEND      = createComponent("lithium_blend");
    public static final Item DEUTERIUM_CELL     = createComponent("deuterium_cell");
    public static final Item TRITIUM_CELL       = createComponent("tritium_cell");

    /**
     * The string goes to the sword's own constructor, and the boolean is true only for the two
     * rainbow variants below. What the flag changes is decided inside ItemCrystalixSword.
     */
    public static final Item CRYSTALIX_VEINITE_SWORD =
            new ItemCrystalixSword("veinite_sword", false);

    public static final Item CRYSTALIX_VEINITE_PICKAXE =
            new ItemCrystalixPickaxe("veinite_pickaxe");

    public static final Item CRYSTALIX_RAINBOW_SWORD =
            new ItemCrystalixSword("rainbow_sword", true);

    /**
     * Uses the same constructor and flag as the plain rainbow sword and differs only in its name.
     */
    public static final Item CRYSTALIX_RAINBOW_SWORD_PINK =
            new ItemCrystalixSword("rainbow_sword_pink", true);

    /**
     * Built with the sword class and the flag set to false, the same as the veinite sword.
     */
    public static final Item CRYSTALIX_SPOON =
            new ItemCrystalixSword("spoon_sword", false);

    /**
     * Declared as Item even though it is an ItemLootbox, so subclass members need a cast.
     * GUIDE_BOOK below keeps its concrete type.
     */
    public static final Item LOOTBOX = new ItemLootbox();

    public static final ItemGuideBook GUIDE_BOOK = new ItemGuideBook();

    /**
     * These four subclass instances are exposed only as Item. Each subclass supplies its own setup
     * in its no-argument constructor.
     */
    public static final Item REINFORCEMENT = new ItemReinforcement();
    public static final Item QUANTUM_TANK = new ItemQuantumTank();
    public static final Item MINING_CHARGE = new ItemMiningCharge();
    public static final Item DETONATOR     = new ItemDetonator();

    public static final Item VEINITE_RIFLE = new ItemVeiniteRifle();
    /**
     * Like VEINITE_INGOT, this plain item is written inline with 64 rather than going through a
     * helper.
     */
    public static final Item RIFLE_ROUND = new Item()
            .setRegistryName("rifle_round")
            .func_77655_b("rifle_round")
            .func_77625_d(64)
            .func_77637_a(ChunkMinerMod.TAB);

    public static final Item GOBLIN_CURSE = new ItemGoblinCurse();
    public static final Item RAGE_POTION = new ItemRagePotion();
    public static final Item PANCAKE = new ItemPancake();
    public static final Item MOLOTOV = new ItemMolotov();
    public static final Item BREACHING_TORCH = new ItemBreachingTorch();
    public static final Item FLASHBANG = new ItemFlashbang();
    /**
     * The scanner, linker and wrench are typed as their subclasses, while the consumables just
     * above are typed as Item.
     */
    public static final ItemSeismicScanner SEISMIC_SCANNER = new ItemSeismicScanner();
    public static final ItemPortalLinker PORTAL_LINKER = new ItemPortalLinker();
    public static final ItemWrench WRENCH = new ItemWrench();

    /**
     * Four instances of one armor class, told apart only by the equipment slot and name passed in.
     * The other three pieces follow the same form with CHEST, LEGS and FEET.
     */
    public static final ItemVeiniteTechArmor VEINITE_TECH_HELMET =
            new ItemVeiniteTechArmor(EntityEquipmentSlot.HEAD, "veinite_tech_helmet");

    public static final ItemVeiniteTechArmor VEINITE_TECH_CHESTPLATE =
            new ItemVeiniteTechArmor(EntityEquipmentSlot.CHEST, "veinite_tech_chestplate");

    public static final ItemVeiniteTechArmor VEINITE_TECH_LEGGINGS =
            new ItemVeiniteTechArmor(EntityEquipmentSlot.LEGS, "veinite_tech_leggings");

    public static final ItemVeiniteTechArmor VEINITE_TECH_BOOTS =
            new ItemVeiniteTechArmor(EntityEquipmentSlot.FEET, "veinite_tech_boots");

    /**
     * Must be declared above the createUpgrade fields. Static initializers run in textual order,
     * so if this line moved below them, createUpgrade would call put on a null map and class
     * initialization would fail.
     */
    private static final Map<ArmorUpgrade, ItemArmorUpgrade> UPGRADE_ITEMS = new java.util.HashMap<>();

    /**
     * Each call creates the upgrade item and stores it in UPGRADE_ITEMS in one step. After the
     * twenty lines below have run, the map holds twenty entries, one per ArmorUpgrade value listed
     * here.
     */
    public static final ItemArmorUpgrade UPGRADE_REINFORCED_PLATING = createUpgrade(ArmorUpgrade.REINFORCED_PLATING);
    public static final ItemArmorUpgrade UPGRADE_NIGHT_VISION = createUpgrade(ArmorUpgrade.NIGHT_VISION);
    public static final ItemArmorUpgrade UPGRADE_SPRINT_SERVOS = createUpgrade(ArmorUpgrade.SPRINT_SERVOS);
    public static final ItemArmorUpgrade UPGRADE_SHOCK_ABSORBERS = createUpgrade(ArmorUpgrade.SHOCK_ABSORBERS);
    public static final ItemArmorUpgrade UPGRADE_PADDED_LINING = createUpgrade(ArmorUpgrade.PADDED_LINING);
    public static final ItemArmorUpgrade UPGRADE_AQUA_BREATHER = createUpgrade(ArmorUpgrade.AQUA_BREATHER);
    public static final ItemArmorUpgrade UPGRADE_STEP_ASSIST = createUpgrade(ArmorUpgrade.STEP_ASSIST);
    public static final ItemArmorUpgrade UPGRADE_STRENGTH_AMPLIFIER = createUpgrade(ArmorUpgrade.STRENGTH_AMPLIFIER);
    public static final ItemArmorUpgrade UPGRADE_MAGNETIC_FIELD = createUpgrade(ArmorUpgrade.MAGNETIC_FIELD);
    public static final ItemArmorUpgrade UPGRADE_AUTO_FEEDER = createUpgrade(ArmorUpgrade.AUTO_FEEDER);
    public static final ItemArmorUpgrade UPGRADE_SEISMIC_SCANNER = createUpgrade(ArmorUpgrade.SEISMIC_SCANNER);
    public static final ItemArmorUpgrade UPGRADE_FLAME_RETARDANT = createUpgrade(ArmorUpgrade.FLAME_RETARDANT);
    public static final ItemArmorUpgrade UPGRADE_JUMP_BOOSTERS = createUpgrade(ArmorUpgrade.JUMP_BOOSTERS);
    public static final ItemArmorUpgrade UPGRADE_HASTE_MODULE = createUpgrade(ArmorUpgrade.HASTE_MODULE);
    public static final ItemArmorUpgrade UPGRADE_REGENERATION_MATRIX = createUpgrade(ArmorUpgrade.REGENERATION_MATRIX);
    public static final ItemArmorUpgrade UPGRADE_ENERGY_SHIELD = createUpgrade(ArmorUpgrade.ENERGY_SHIELD);
    public static final ItemArmorUpgrade UPGRADE_GRAVITY_NULLIFIER = createUpgrade(ArmorUpgrade.GRAVITY_NULLIFIER);
    public static final ItemArmorUpgrade UPGRADE_LAVA_WALKER = createUpgrade(ArmorUpgrade.LAVA_WALKER);
    public static final ItemArmorUpgrade UPGRADE_ENDER_SHIFT = createUpgrade(ArmorUpgrade.ENDER_SHIFT);
    public static final ItemArmorUpgrade UPGRADE_FLIGHT_MODULE = createUpgrade(ArmorUpgrade.FLIGHT_MODULE);

    /**
     * A plain HashMap lookup: it returns null for any ArmorUpgrade that never went through
     * createUpgrade, and for a null argument. Callers must handle null.
     */
    public static ItemArmorUpgrade getUpgradeItem(ArmorUpgrade upgrade) {
        return UPGRADE_ITEMS.get(upgrade);
    }

    /**
     * The map holds the same object that is assigned to the field, so a lookup and the field refer
     * to one instance. Calling this twice with one upgrade would leave the second item in the map
     * while the first stays in its field.
     */
    private static ItemArmorUpgrade createUpgrade(ArmorUpgrade upgrade) {
        ItemArmorUpgrade item = new ItemArmorUpgrade(upgrade);
        UPGRADE_ITEMS.put(upgrade, item);
        return item;
    }

    /**
     * Returns a new Item each time, with 64 as the func_77625_d argument and the name used as both
     * registry name and func_77655_b argument. For example, "copper_wire" gives registry name
     * copper_wire and func_77655_b("copper_wire").
     */
    private static Item createComponent(String name) {
        return new Item()
                .setRegistryName(name)
                .func_77655_b(name)
                .func_77625_d(64)
                .func_77637_a(ChunkMinerMod.TAB);
    }

    /**
     * The body matches createComponent call for call. An ingot and a component built from the same
     * string would be configured identically.
     */
    private static Item createIngot(String name) {
        return new Item()
                .setRegistryName(name)
                .func_77655_b(name)
                .func_77625_d(64)
                .func_77637_a(ChunkMinerMod.TAB);
    }
}
