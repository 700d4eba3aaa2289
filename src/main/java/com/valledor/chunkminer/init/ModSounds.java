/*
 * Defines thirteen SoundEvent constants, each built from a ResourceLocation in the veinitetech
 * namespace. A static block then gives each one a registry name made from an equal but separate
 * ResourceLocation.
 */
package com.valledor.chunkminer.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ModSounds {

    /**
     * The path string here and the one passed to setRegistryName in the static block must be
     * edited together. Otherwise the sound's own location and its registry name would differ.
     */
    public static final SoundEvent REACTOR_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "reactor_ambient"));

    public static final SoundEvent ASSEMBLER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "assembler_ambient"));

    public static final SoundEvent SMELTER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "smelter_ambient"));

    public static final SoundEvent SERVER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "server_ambient"));

    public static final SoundEvent TURBINE_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "turbine_ambient"));

    public static final SoundEvent CRAFTER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "crafter_ambient"));

    public static final SoundEvent REFINERY_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "refinery_ambient"));
    /**
     * Built the same way as the ambient sounds, with an equal location again set as its registry
     * name below.
     */
    public static final SoundEvent KAWAII_CRIT =
            new SoundEvent(new ResourceLocation("veinitetech", "kawaii_crit"));

    public static final SoundEvent FUSION_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "fusion_ambient"));

    public static final SoundEvent IRON_BOILER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "iron_boiler_ambient"));

    public static final SoundEvent STEEL_BOILER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "steel_boiler_ambient"));

    public static final SoundEvent REACTOR_STEEL_BOILER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "reactor_steel_boiler_ambient"));

    public static final SoundEvent COAL_BURNER_AMBIENT =
            new SoundEvent(new ResourceLocation("veinitetech", "coal_burner_ambient"));

    static {
        // This block runs only after every field above it, because static initializers execute in
        // textual order, so each field is already built when its name is set. A SoundEvent
        // declared below this block would still be null here, and the call would throw. Each line
        // builds a fresh ResourceLocation instead of reusing the one given to the constructor, so
        // the two locations stay equal only while their strings match.
        REACTOR_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "reactor_ambient"));
        ASSEMBLER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "assembler_ambient"));
        SMELTER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "smelter_ambient"));
        SERVER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "server_ambient"));
        TURBINE_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "turbine_ambient"));
        CRAFTER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "crafter_ambient"));
        REFINERY_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "refinery_ambient"));
        KAWAII_CRIT.setRegistryName(new ResourceLocation("veinitetech", "kawaii_crit"));
        FUSION_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "fusion_ambient"));
        IRON_BOILER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "iron_boiler_ambient"));
        STEEL_BOILER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "steel_boiler_ambient"));
        REACTOR_STEEL_BOILER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "reactor_steel_boiler_ambient"));
        COAL_BURNER_AMBIENT.setRegistryName(new ResourceLocation("veinitetech", "coal_burner_ambient"));
    }
}
