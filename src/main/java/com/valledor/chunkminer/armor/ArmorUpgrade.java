/*
 * Defines the fixed catalogue of armor upgrades, each constant carrying a string id, display name,
 * tier, rpCost, description and equipment slot. Constants are declared in ascending tier from 1 to
 * 4, and getById maps a stored id string back to its constant, while ArmorEffectHandler switches
 * on the constants themselves to apply their effects.
 */
package com.valledor.chunkminer.armor;

import net.minecraft.inventory.EntityEquipmentSlot;

public enum ArmorUpgrade {
    /**
     * Tier 1 group; the fourth argument is rpCost, from 1000 to 2000 in this tier and up to 20000
     * for FLIGHT_MODULE in tier 4.
     */
    REINFORCED_PLATING("reinforced_plating", "Reinforced Plating", 1, 1000, "Increases armor toughness by +2", EntityEquipmentSlot.CHEST),
    NIGHT_VISION("night_vision", "Night Vision Lens", 1, 1500, "Grants permanent night vision", EntityEquipmentSlot.HEAD),
    SPRINT_SERVOS("sprint_servos", "Sprint Servos", 1, 1500, "Increases movement speed by 20%", EntityEquipmentSlot.LEGS),
    SHOCK_ABSORBERS("shock_absorbers", "Shock Absorbers", 1, 1000, "Reduces fall damage by 50%", EntityEquipmentSlot.FEET),
    PADDED_LINING("padded_lining", "Padded Lining", 1, 2000, "Increases max health by 4 hearts", EntityEquipmentSlot.CHEST),
    
    AQUA_BREATHER("aqua_breather", "Aqua Breather", 2, 3000, "Grants water breathing", EntityEquipmentSlot.HEAD),
    STEP_ASSIST("step_assist", "Step Assist Module", 2, 3000, "Automatically step up 1 block", EntityEquipmentSlot.FEET),
    STRENGTH_AMPLIFIER("strength_amplifier", "Strength Amplifier", 2, 4000, "Increases melee damage by +2", EntityEquipmentSlot.CHEST),
    MAGNETIC_FIELD("magnetic_field", "Magnetic Field Generator", 2, 3500, "Attracts nearby items within 8 blocks", EntityEquipmentSlot.CHEST),
    AUTO_FEEDER("auto_feeder", "Auto-Feeder", 2, 5000, "Automatically feeds you from inventory", EntityEquipmentSlot.HEAD),
    
    SEISMIC_SCANNER("seismic_scanner", "Seismic Scanner Array", 3, 8000, "Highlights nearby ores with glowing particles", EntityEquipmentSlot.HEAD),
    FLAME_RETARDANT("flame_retardant", "Flame Retardant Coating", 3, 6000, "Grants fire resistance", EntityEquipmentSlot.CHEST),
    JUMP_BOOSTERS("jump_boosters", "Jump Boosters", 3, 7000, "Greatly increases jump height", EntityEquipmentSlot.LEGS),
    HASTE_MODULE("haste_module", "Haste Module", 3, 8000, "Increases mining speed", EntityEquipmentSlot.HEAD),
    REGENERATION_MATRIX("regeneration_matrix", "Regeneration Matrix", 3, 10000, "Slowly regenerates health", EntityEquipmentSlot.CHEST),
    
    ENERGY_SHIELD("energy_shield", "Energy Shield", 4, 12000, "Absorbs 25% of incoming damage", EntityEquipmentSlot.CHEST),
    GRAVITY_NULLIFIER("gravity_nullifier", "Gravity Nullifier", 4, 15000, "Eliminates all fall damage", EntityEquipmentSlot.FEET),
    LAVA_WALKER("lava_walker", "Lava Walker", 4, 15000, "Walk on lava and immune to fire", EntityEquipmentSlot.FEET),
    ENDER_SHIFT("ender_shift", "Ender Shift", 4, 18000, "Teleport 8 blocks forward on sneak", EntityEquipmentSlot.LEGS),
    FLIGHT_MODULE("flight_module", "Flight Module", 4, 20000, "Grants creative flight", EntityEquipmentSlot.CHEST);

    /**
     * Key matched by getById; every constant has a distinct id, so a lookup can match at most one.
     */
    private final String id;
    private final String displayName;
    /**
     * Ranges from 1 to 4 across the declarations, with constants grouped by tier.
     */
    private final int tier;
    private final int rpCost;
    private final String description;
    /**
     * The armor piece each upgrade is declared for.
     */
    private final EntityEquipmentSlot slot;

    ArmorUpgrade(String id, String displayName, int tier, int rpCost, String description, EntityEquipmentSlot slot) {
        this.id = id;
        this.displayName = displayName;
        this.tier = tier;
        this.rpCost = rpCost;
        this.description = description;
        this.slot = slot;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public int getTier() { return tier; }
    public int getRpCost() { return rpCost; }
    public String getDescription() { return description; }
    public EntityEquipmentSlot getSlot() { return slot; }

    /**
     * Linear scan over values() with case-sensitive equals on the stored id, so "Night_Vision"
     * matches nothing. An unknown id returns null, and so does a null argument, because equals on
     * a non-null id returns false; callers must handle that null.
     */
    public static ArmorUpgrade getById(String id) {
        for (ArmorUpgrade upgrade : values()) {
            if (upgrade.id.equals(id)) {
                return upgrade;
            }
        }
        return null;
    }
}
