/*
 * Keeps an ordered list of the mod's decorative blocks, which init fills and which can be queried
 * for the whole list, for membership or for a block's position. The position is the list index, so
 * the order of the add calls defines each block's index. Inserting or removing an entry shifts
 * every index after it. The entries are read from ModBlocks fields at the moment init runs.
 */
package com.valledor.chunkminer.architect;

import com.valledor.chunkminer.init.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;

public class ArchitectRecipes {

    private static final List<Block> DECORATIVE_BLOCKS = new ArrayList<>();

    public static void init() {
        // Clearing lets init rebuild the list without doubling it; after a call it holds 55
        // entries.
        DECORATIVE_BLOCKS.clear();
        // ── CONCRETE ──
        DECORATIVE_BLOCKS.add(ModBlocks.CONCRETE_BRICKS);
        // CONCRETE_BRICKS above takes index 0 and this entry takes index 1; the concrete group
        // fills indices 0 to 7.
        DECORATIVE_BLOCKS.add(ModBlocks.CRACKED_CONCRETE);
        DECORATIVE_BLOCKS.add(ModBlocks.REINFORCED_CONCRETE);
        DECORATIVE_BLOCKS.add(ModBlocks.SMOOTH_CONCRETE);
        DECORATIVE_BLOCKS.add(ModBlocks.DARK_CONCRETE);
        DECORATIVE_BLOCKS.add(ModBlocks.CONCRETE_TILES);
        DECORATIVE_BLOCKS.add(ModBlocks.CONCRETE_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.STAINED_CONCRETE);
        // ── METAL ──
        DECORATIVE_BLOCKS.add(ModBlocks.STEEL_PLATING);
        // The metal group starts at index 8 with STEEL_PLATING, so this entry is index 9 and the
        // group ends at 15.
        DECORATIVE_BLOCKS.add(ModBlocks.DARK_STEEL_PLATING);
        DECORATIVE_BLOCKS.add(ModBlocks.RUSTED_PLATING);
        DECORATIVE_BLOCKS.add(ModBlocks.DIAMOND_PLATE);
        DECORATIVE_BLOCKS.add(ModBlocks.CORRUGATED_METAL);
        DECORATIVE_BLOCKS.add(ModBlocks.METAL_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.DARK_METAL_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.BOLTED_STEEL);
        // ── VENTS ──
        DECORATIVE_BLOCKS.add(ModBlocks.VENTILATION_GRATE);
        // Vents occupy indices 16 to 19.
        DECORATIVE_BLOCKS.add(ModBlocks.STEEL_GRATING);
        DECORATIVE_BLOCKS.add(ModBlocks.VENT_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.INDUSTRIAL_FAN);
        // ── FLOORS ──
        DECORATIVE_BLOCKS.add(ModBlocks.INDUSTRIAL_FLOOR);
        // Floors occupy indices 20 to 23.
        DECORATIVE_BLOCKS.add(ModBlocks.LAB_TILES);
        DECORATIVE_BLOCKS.add(ModBlocks.CLEAN_ROOM_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.RUBBER_FLOOR);
        // ── TILES ──
        DECORATIVE_BLOCKS.add(ModBlocks.WHITE_TILES);
        // Tiles occupy indices 24 to 27.
        DECORATIVE_BLOCKS.add(ModBlocks.CHECKERED_TILES);
        DECORATIVE_BLOCKS.add(ModBlocks.PADDED_WALL);
        DECORATIVE_BLOCKS.add(ModBlocks.CERAMIC_TILES);
        // ── WARNING ──
        DECORATIVE_BLOCKS.add(ModBlocks.HAZARD_STRIPES);
        // Warning blocks occupy indices 28 to 31.
        DECORATIVE_BLOCKS.add(ModBlocks.CAUTION_STRIPES);
        DECORATIVE_BLOCKS.add(ModBlocks.RADIATION_WARNING);
        DECORATIVE_BLOCKS.add(ModBlocks.BIOHAZARD_WARNING);
        // ── BEAMS ──
        DECORATIVE_BLOCKS.add(ModBlocks.HAZARD_BEAM);
        // Beams occupy indices 32 to 37.
        DECORATIVE_BLOCKS.add(ModBlocks.CAUTION_BEAM);
        DECORATIVE_BLOCKS.add(ModBlocks.STEEL_BEAM);
        DECORATIVE_BLOCKS.add(ModBlocks.INDUSTRIAL_COLUMN);
        DECORATIVE_BLOCKS.add(ModBlocks.SCAFFOLDING_BLOCK);
        DECORATIVE_BLOCKS.add(ModBlocks.BULKHEAD_FRAME);
        // ── GLASS ──
        DECORATIVE_BLOCKS.add(ModBlocks.INDUSTRIAL_GLASS);
        // Glass occupies indices 38 to 41.
        DECORATIVE_BLOCKS.add(ModBlocks.MESH_GLASS);
        DECORATIVE_BLOCKS.add(ModBlocks.FROSTED_GLASS);
        DECORATIVE_BLOCKS.add(ModBlocks.TINTED_GLASS);
        // ── LIGHTING ──
        DECORATIVE_BLOCKS.add(ModBlocks.CEILING_LIGHT);
        // Lighting occupies indices 42 to 49.
        DECORATIVE_BLOCKS.add(ModBlocks.INDUSTRIAL_LAMP);
        DECORATIVE_BLOCKS.add(ModBlocks.EMERGENCY_LIGHT);
        DECORATIVE_BLOCKS.add(ModBlocks.FLUORESCENT_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.FLOOR_LIGHT);
        DECORATIVE_BLOCKS.add(ModBlocks.WALL_LIGHT);
        DECORATIVE_BLOCKS.add(ModBlocks.WARNING_LAMP);
        DECORATIVE_BLOCKS.add(ModBlocks.BLUE_ACCENT_LIGHT);
        // ── TRIM ──
        DECORATIVE_BLOCKS.add(ModBlocks.STEEL_TRIM);
        // Trim occupies indices 50 and 51.
        DECORATIVE_BLOCKS.add(ModBlocks.CAUTION_TRIM);
        // ── MISC ──
        DECORATIVE_BLOCKS.add(ModBlocks.MACHINE_CASING);
        // Misc occupies indices 52 to 54, so CROSS_BRACE is the last entry.
        DECORATIVE_BLOCKS.add(ModBlocks.TECH_PANEL);
        DECORATIVE_BLOCKS.add(ModBlocks.CROSS_BRACE);

    }

    public static List<Block> getDecorativeBlocks() { return DECORATIVE_BLOCKS; }
    /**
     * Both this lookup and getIndex scan the list linearly.
     */
    public static boolean isDecorativeBlock(Block block) { return DECORATIVE_BLOCKS.contains(block); }
    /**
     * Returns -1 for a block not in the list, and the first position if the same block appears
     * twice.
     */
    public static int getIndex(Block block) { return DECORATIVE_BLOCKS.indexOf(block); }
}
