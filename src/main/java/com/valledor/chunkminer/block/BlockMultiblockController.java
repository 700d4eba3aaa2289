/*
 * Shared right-click handling for multiblock controllers. Subclasses say whether the structure is
 * formed and try to auto-build it. On the server, a sneaking click on an unformed structure tries
 * the auto-build and reports success or failure. A plain click opens the GUI once the structure is
 * formed. Otherwise it prints a not-formed message: the subclass's last failure reason if there is
 * one, else the shape text, then a requirements line. Hardness is 5 for every controller;
 * resistance and harvest level come from the subclass.
 */
package com.valledor.chunkminer.block;

import java.util.function.Supplier;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Controller of a machine multiblock. Sneak-click while unformed auto-builds the structure from the
 * player's inventory; click opens the GUI when formed, else tells what the structure needs.
 */
public abstract class BlockMultiblockController<T extends TileEntity> extends BlockFacingGuiMachine<T> {

    /** The usual shape of the structure. */
    protected static final String CUBE = "Build a 3x3x3 cube with the controller at the center of one face.";

    /**
     * Structure name shown in the auto-build success message and the not-formed message.
     */
    private final String title;
    /**
     * Fallback hint, shown only when getLastFailReason gives nothing.
     */
    private final String shape;
    /**
     * Printed after every not-formed message, followed by the sneak hint.
     */
    private final String requirements;

    protected BlockMultiblockController(String name, float resistance, int harvestLevel, Class<T> tileClass,
                                        Supplier<? extends T> tile, int guiId, String title, String shape,
                                        String requirements) {
        // Hardness is fixed at 5 here, not a constructor parameter.
        super(name, 5.0F, resistance, harvestLevel, tileClass, tile, guiId);
        this.title = title;
        this.shape = shape;
        this.requirements = requirements;
    }

    /**
     * Checked on every server-side click; decides between auto-build, opening the GUI and the
     * not-formed message.
     */
    protected abstract boolean isFormed(T controller);

    /**
     * True when the structure was built from the player's inventory; false sends the
     * missing-blocks message.
     */
    protected abstract boolean tryAutoBuild(T controller, EntityPlayer player);

    /** Why the last structure check failed, for controllers that keep it. */
    protected String getLastFailReason(T controller) {
        // Null by default, so the shape text is shown.
        return null;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        // All work happens on the server; the client claims the click so held items are not used.
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        // A missing or wrong tile consumes the click without doing anything.
        if (!tileClass.isInstance(te)) return true;

        T controller = tileClass.cast(te);

        // Sneaking on a formed structure skips this and falls through to open the GUI.
        if (player.func_70093_af() && !isFormed(controller)) {
            if (tryAutoBuild(controller, player)) {
                player.func_145747_a(new TextComponentString("§a" + title + " multiblock auto-built successfully!"));
            } else {
                player.func_145747_a(new TextComponentString("§cMissing blocks or obstructed positions. Check your inventory."));
            }
            return true;
        }

        if (isFormed(controller)) {
            openGui(world, pos, player);
        } else {
            String reason = getLastFailReason(controller);
            // Null and an empty string both count as no reason and lead to the shape text.
            if (reason != null && !reason.isEmpty()) {
                player.func_145747_a(new TextComponentString("§c" + title + " Not Formed: §e" + reason));
            } else {
                player.func_145747_a(new TextComponentString("§c" + title + " Not Formed. §e" + shape));
            }
            // Sent after either not-formed message.
            player.func_145747_a(new TextComponentString("§7Requires: " + requirements + " Sneak+click to auto-build."));
        }
        // Always true, so the controller never passes the click on to the held item.
        return true;
    }
}
