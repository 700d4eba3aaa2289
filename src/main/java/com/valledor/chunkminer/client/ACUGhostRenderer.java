/*
 * Each frame, this code scans loaded tile entities for unformed multiblock controllers near the
 * player and outlines every expected block position that does not yet hold the right block.
 * onRenderWorldLast maps each controller class to a type string and passes it, with the
 * controller's expected position-to-block map, to renderGhostBlocks. renderGhostBlocks sets up
 * shared render state once, compares each expected block with the world, and picks a color from
 * the per-type palette helpers. It then draws a faint filled cube and a brighter outline at that
 * position. The helpers share no state; each builds and draws its own batch through the
 * tessellator.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TileAlloySmelterController;
import com.valledor.chunkminer.tile.TileAssemblerController;
import com.valledor.chunkminer.tile.TileBoilerController;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileCokeOvenController;
import com.valledor.chunkminer.tile.TileCrafterController;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;
import com.valledor.chunkminer.tile.TileFusionController;
import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileReactorController;
import com.valledor.chunkminer.tile.TileRefineryController;
import com.valledor.chunkminer.tile.TileResearchServer;
import com.valledor.chunkminer.tile.TileTurbineController;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.opengl.GL11;

/**
 * Renders translucent ghost blocks with a wireframe for every missing block of an unformed
 * multiblock structure near the player.
 *
 * <p>ACU color coding: - Orange: I/O ports - Yellow: Energy ports - Cyan: Data Bank - Gray: Frame
 * blocks
 */
@Mod.EventBusSubscriber(
    modid = "veinitetech",
    value = Side.CLIENT)
public class ACUGhostRenderer {

  /**
   * Radius in blocks around the player. Callers compare it squared against a squared distance, so
   * 32 becomes 1024 and no square root is needed.
   */
  private static final double SEARCH_RANGE = 32.0D;

  /**
   * Runs on the client after the world has rendered each frame. The chain below picks one branch
   * per tile entity, and the first instanceof that matches wins. If one controller class extends
   * another, reordering the branches would change which palette applies.
   */
  @SubscribeEvent
  public static void onRenderWorldLast(RenderWorldLastEvent event) {
    // The player is null before a world has loaded, such as on the main menu, so the null check
    // below guards every later field access.
    EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
    if (player == null) return;

    // Walks the tile entity collection of the player's current world. Each qualifying controller
    // causes its own renderGhostBlocks call, so every ghost structure in range is drawn, not just
    // the nearest one.
    for (TileEntity te : player.field_70170_p.field_147482_g) {
      if (te instanceof TileACUController) {
        TileACUController controller = (TileACUController) te;
        // Formed structures are skipped outright. The distance is measured to the controller's own
        // position, not to each ghost block, so parts of a large structure can be drawn beyond 32
        // blocks from the player.
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "acu");
        }
      } else if (te instanceof TileAlloySmelterController) {
        TileAlloySmelterController controller = (TileAlloySmelterController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "smelter");
        }
      } else if (te instanceof TileAssemblerController) {
        TileAssemblerController controller = (TileAssemblerController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "assembler");
        }
      } else if (te instanceof TileReactorController) {
        TileReactorController controller = (TileReactorController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "reactor");
        }
      } else if (te instanceof TileResearchServer) {
        // The research server is handled like the controllers, but renderGhostBlocks has no
        // "research" case. Its ghosts fall through to the default branch and are drawn white.
        TileResearchServer server = (TileResearchServer) te;
        if (!server.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, server.getExpectedPositions(), "research");
        }
      } else if (te instanceof TileTurbineController) {
        TileTurbineController controller = (TileTurbineController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "turbine");
        }
      } else if (te instanceof TileCrafterController) {
        TileCrafterController controller = (TileCrafterController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "crafter");
        }
      } else if (te instanceof TileRefineryController) {
        TileRefineryController controller = (TileRefineryController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "refinery");
        }
      } else if (te instanceof TileGrowerController) {
        TileGrowerController controller = (TileGrowerController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "grower");
        }
      } else if (te instanceof TileDimensionalPortalController) {
        TileDimensionalPortalController controller = (TileDimensionalPortalController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "portal");
        }
      } else if (te instanceof TileBoilerController) {
        TileBoilerController controller = (TileBoilerController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          // The boiler and the coke oven below both use "powergen", so they share one palette.
          // getPowerGenColors covers the blocks of both.
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "powergen");
        }
      } else if (te instanceof TileCokeOvenController) {
        TileCokeOvenController controller = (TileCokeOvenController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "powergen");
        }
      } else if (te instanceof TileFusionController) {
        TileFusionController controller = (TileFusionController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "fusion");
        }
      } else if (te instanceof TileChemicalFactoryController) {
        TileChemicalFactoryController controller = (TileChemicalFactoryController) te;
        if (!controller.isFormed() && player.func_174818_b(te.func_174877_v()) <= SEARCH_RANGE * SEARCH_RANGE) {
          renderGhostBlocks(player, event, controller.getExpectedPositions(), "factory");
        }
      }
    }
  }

  /**
   * The expected map is keyed by world position, and each value is the block that should stand
   * there. The type string only selects a palette and enables the reactor leniency rule, so an
   * unknown string still renders in white.
   */
  private static void renderGhostBlocks(EntityPlayer player, RenderWorldLastEvent event,
                                        Map<BlockPos, Block> expected, String type) {
    // With an empty map, returning here avoids changing the render state and translating the
    // matrix for nothing.
    if (expected.isEmpty()) return;

    // Interpolates between the previous and current tick positions by the partial tick, so the
    // ghosts stay fixed in the world while the camera moves smoothly. For example, a previous x of
    // 10, a current x of 11 and a partial tick of 0.25 give px = 10.25.
    double px = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * event.getPartialTicks();
    double py = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * event.getPartialTicks();
    double pz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * event.getPartialTicks();

    // The matrix push here is paired with the pop at the end of the method. Translating by the
    // negative camera position lets the draw helpers use raw block coordinates.
    GlStateManager.func_179094_E();
    GlStateManager.func_179137_b(-px, -py, -pz);
    GlStateManager.func_179090_x();
    GlStateManager.func_179147_l();
    // 770 and 771 are the OpenGL constants for source alpha and one minus source alpha. This is
    // standard alpha blending, so the 0.15 and 0.6 alphas passed below take effect.
    GlStateManager.func_179112_b(770, 771);
    GlStateManager.func_179097_i();
    GlStateManager.func_187441_d(2.0F);

    // The state set above is shared by every block in the loop. Each block still costs two
    // separate tessellator draws, one filled and one outlined.
    for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
      BlockPos pos = entry.getKey();
      Block expectedBlock = entry.getValue();
      // Reads the live block at the position on every frame, so a ghost disappears as soon as the
      // right block is placed.
      Block currentBlock = player.field_70170_p.func_180495_p(pos).func_177230_c();

      // Skip if correct block or reactor special case
      if (currentBlock == expectedBlock ||
          (type.equals("reactor") && isValidReactorBlock(currentBlock))) {
        // For a reactor, any reactor-family block counts as present, even a different one than
        // expected. Casing placed where glass is expected therefore shows no ghost. VEINITE_CORE
        // is not in that family, so a core position is only cleared by the exact block.
        continue;
      }

      // Every branch of the switch assigns a three-element RGB array, so c is never null when
      // indexed below.
      float[] c = null;

      switch (type) {
        case "acu":
          c = getACUColors(expectedBlock);
          break;
        case "smelter":
          c = getSmelterColors(expectedBlock);
          break;
        case "assembler":
          c = getAssemblerColors(expectedBlock);
          break;
        case "reactor":
          c = getReactorColors(expectedBlock);
          break;
        case "turbine":
          c = getTurbineColors(expectedBlock);
          break;
        case "crafter":
          c = getCrafterColors(expectedBlock);
          break;
        case "refinery":
          c = getRefineryColors(expectedBlock);
          break;
        case "grower":
          c = getGrowerColors(expectedBlock);
          break;
        // The portal, fusion and factory types ignore the expected block and use one flat color
        // for every position.
        case "portal":
          c = new float[] {0.6f, 0.3f, 0.8f};
          break;
        case "powergen":
          c = getPowerGenColors(expectedBlock);
          break;
        case "fusion":
          c = new float[] {0.3f, 0.3f, 0.8f};
          break;
        case "factory":
          c = new float[] {0.3f, 0.6f, 0.7f};
          break;
        // Reached for "research" and for any type string without a case. The result is white.
        default:
          c = new float[] {1.0f, 1.0f, 1.0f};
      }

      // The fill gets alpha 0.15 and the outline 0.6, so the edges read clearly while blocks
      // behind the ghost stay visible.
      drawGhostBlock(pos, c[0], c[1], c[2], 0.15F);
      drawWireframe(pos, c[0], c[1], c[2], 0.6F);
    }

    // Reverses each state change made before the loop, then pops the matrix. Later renderers
    // therefore see the state they expect. An early return between the push and this point would
    // leave the state altered.
    GlStateManager.func_179126_j();
    GlStateManager.func_179084_k();
    GlStateManager.func_179098_w();
    GlStateManager.func_179121_F();
  }

  /**
   * Palette lookups compare block identity with ==, which works because each block is a single
   * registered instance. A block that is not listed falls through to white.
   */
  private static float[] getACUColors(Block block) {
    if (block == ModBlocks.ACU_FRAME) {
      return new float[]{0.5f, 0.5f, 0.6f};  // Gray
    } else if (block == ModBlocks.ACU_IO_PORT) {
      return new float[]{1.0f, 0.6f, 0.1f};  // Orange
    } else if (block == ModBlocks.ACU_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow
    } else if (block == ModBlocks.ACU_DATABANK) {
      return new float[]{0.2f, 0.8f, 0.9f};  // Cyan
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getAssemblerColors(Block block) {
    if (block == ModBlocks.ASSEMBLER_FRAME) {
      return new float[]{0.3f, 0.5f, 0.6f};  // Steel blue frame
    } else if (block == ModBlocks.ASSEMBLER_INPUT_PORT) {
      return new float[]{0.2f, 0.7f, 0.3f};  // Green input
    } else if (block == ModBlocks.ASSEMBLER_OUTPUT_PORT) {
      return new float[]{0.3f, 0.6f, 1.0f};  // Blue output
    } else if (block == ModBlocks.ASSEMBLER_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow energy
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getSmelterColors(Block block) {
    if (block == ModBlocks.SMELTER_FRAME) {
      return new float[]{0.6f, 0.4f, 0.2f};  // Copper frame
    } else if (block == ModBlocks.SMELTER_INPUT_PORT) {
      return new float[]{0.2f, 0.7f, 0.3f};  // Green input
    } else if (block == ModBlocks.SMELTER_OUTPUT_PORT) {
      return new float[]{1.0f, 0.5f, 0.1f};  // Orange output
    } else if (block == ModBlocks.SMELTER_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow energy
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  /**
   * Accepts the controller block itself as well as the structural and port blocks. This list is
   * only used by the leniency check in renderGhostBlocks, not for coloring.
   */
  private static boolean isValidReactorBlock(Block block) {
    return block == ModBlocks.REACTOR_CASING
        || block == ModBlocks.REINFORCED_REACTOR_GLASS
        || block == ModBlocks.REACTOR_CONTROLLER
        || block == ModBlocks.REACTOR_ENERGY_PORT
        || block == ModBlocks.REACTOR_FUEL_PORT
        || block == ModBlocks.REACTOR_COOLANT_INPUT
        || block == ModBlocks.REACTOR_COOLANT_OUTPUT;
  }

  /**
   * VEINITE_CORE has a color here even though isValidReactorBlock does not accept it. Core
   * positions can therefore show dark red ghosts whenever the exact block is missing.
   */
  private static float[] getReactorColors(Block block) {
    if (block == ModBlocks.REACTOR_CASING) {
      return new float[]{0.3f, 0.3f, 0.35f};  // Dark gray
    } else if (block == ModBlocks.REINFORCED_REACTOR_GLASS) {
      return new float[]{0.5f, 0.7f, 0.9f};  // Light blue
    } else if (block == ModBlocks.REACTOR_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow
    } else if (block == ModBlocks.REACTOR_FUEL_PORT) {
      return new float[]{0.8f, 0.15f, 0.15f};  // Red
    } else if (block == ModBlocks.REACTOR_COOLANT_INPUT) {
      return new float[]{0.2f, 0.8f, 0.9f};  // Cyan
    } else if (block == ModBlocks.REACTOR_COOLANT_OUTPUT) {
      return new float[]{1.0f, 0.6f, 0.2f};  // Orange
    } else if (block == ModBlocks.VEINITE_CORE) {
      return new float[]{0.6f, 0.1f, 0.1f};  // Dark red
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getTurbineColors(Block block) {
    if (block == ModBlocks.TURBINE_CASING) {
      return new float[]{0.4f, 0.4f, 0.45f};  // Steel gray
    } else if (block == ModBlocks.TURBINE_STEAM_INPUT) {
      return new float[]{0.2f, 0.8f, 0.9f};  // Cyan
    } else if (block == ModBlocks.TURBINE_STEAM_OUTPUT) {
      return new float[]{0.9f, 0.5f, 0.2f};  // Orange
    } else if (block == ModBlocks.TURBINE_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getCrafterColors(Block block) {
    if (block == ModBlocks.CRAFTER_FRAME) {
      return new float[]{0.4f, 0.5f, 0.4f};  // Green-gray frame
    } else if (block == ModBlocks.CRAFTER_INPUT_PORT) {
      return new float[]{0.2f, 0.7f, 0.3f};  // Green input
    } else if (block == ModBlocks.CRAFTER_OUTPUT_PORT) {
      return new float[]{0.3f, 0.6f, 1.0f};  // Blue output
    } else if (block == ModBlocks.CRAFTER_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow energy
    } else if (block == ModBlocks.CRAFTER_FLUID_INPUT) {
      return new float[]{0.2f, 0.8f, 0.9f};  // Cyan fluid
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getRefineryColors(Block block) {
    if (block == ModBlocks.REFINERY_FRAME) {
      return new float[]{0.5f, 0.4f, 0.3f};  // Brown frame
    } else if (block == ModBlocks.REFINERY_FLUID_INPUT) {
      return new float[]{0.2f, 0.8f, 0.9f};  // Cyan input
    } else if (block == ModBlocks.REFINERY_FLUID_OUTPUT) {
      return new float[]{0.9f, 0.5f, 0.2f};  // Orange output
    } else if (block == ModBlocks.REFINERY_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  private static float[] getGrowerColors(Block block) {
    if (block == ModBlocks.GROWER_FRAME) {
      return new float[]{0.3f, 0.6f, 0.3f};  // Green frame
    } else if (block == ModBlocks.GROWER_INPUT_PORT) {
      return new float[]{0.2f, 0.7f, 0.3f};  // Green input
    } else if (block == ModBlocks.GROWER_OUTPUT_PORT) {
      return new float[]{0.3f, 0.6f, 1.0f};  // Blue output
    } else if (block == ModBlocks.GROWER_ENERGY_PORT) {
      return new float[]{1.0f, 0.9f, 0.2f};  // Yellow energy
    }
    return new float[]{1.0f, 1.0f, 1.0f};
  }

  /**
   * Serves both the boiler and coke oven controllers. Related port blocks share one color per
   * role: every listed fluid port is blue, item ports are amber and energy ports are red.
   */
  private static float[] getPowerGenColors(Block block) {
    if (block == ModBlocks.COKE_OVEN_BRICK) {
      return new float[]{0.55f, 0.35f, 0.25f};
    } else if (block == ModBlocks.IRON_BOILER_CASING) {
      return new float[]{0.51f, 0.53f, 0.55f};
    } else if (block == ModBlocks.STEEL_BOILER_CASING) {
      return new float[]{0.35f, 0.37f, 0.40f};
    } else if (block == ModBlocks.REACTOR_STEEL_BOILER_CASING) {
      return new float[]{0.25f, 0.34f, 0.32f};
    } else if (block == ModBlocks.IRON_FLUID_PORT || block == ModBlocks.STEEL_FLUID_PORT
        || block == ModBlocks.REACTOR_STEEL_FLUID_PORT || block == ModBlocks.FUSION_FLUID_PORT
        || block == ModBlocks.COKE_OVEN_FLUID_PORT) {
      return new float[]{0.24f, 0.47f, 0.90f};
    } else if (block == ModBlocks.IRON_ITEM_PORT || block == ModBlocks.COKE_OVEN_ITEM_PORT) {
      return new float[]{0.90f, 0.59f, 0.16f};
    } else if (block == ModBlocks.IRON_ENERGY_PORT || block == ModBlocks.FUSION_ENERGY_PORT) {
      return new float[]{0.90f, 0.25f, 0.16f};
    }
    // Unlike the other palettes, an unlisted block here falls back to mid-gray rather than white.
    return new float[]{0.5f, 0.5f, 0.5f};
  }

  /**
   * Draws a unit cube whose minimum corner is the block position, so it fills exactly one block
   * cell. The quad batch holds 24 vertices, four per face, all in the same color and alpha.
   */
  private static void drawGhostBlock(BlockPos pos, float r, float g, float b, float a) {
    Tessellator tess = Tessellator.func_178181_a();
    BufferBuilder buf = tess.func_178180_c();

    double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
    // Cube edge length in blocks. Changing it moves the far corners but not the minimum corner, so
    // the cube would grow or shrink away from the block origin instead of around its center.
    double s = 1.0;

    // Opens a quad batch in the position-and-color format. Each vertex below must supply a
    // position, then a color, then end, in that order, to match the format.
    buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

    // All 6 faces
    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
    // Bottom face, at y. The next groups are the top face, the north face at z, the south face at
    // z + s, the west face at x and the east face at x + s.
    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();

    // Submits and draws the batch. It must run before the shared buffer is started again by
    // drawWireframe.
    tess.func_78381_a();
  }

  /**
   * Outlines the same unit cell as drawGhostBlock with its 12 edges. In line mode every two
   * consecutive vertices form one segment, so shared corners are repeated and no strip is formed.
   */
  private static void drawWireframe(BlockPos pos, float r, float g, float b, float a) {
    Tessellator tess = Tessellator.func_178181_a();
    BufferBuilder buf = tess.func_178180_c();

    double x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
    double s = 1.0;

    // Uses the same vertex format and per-vertex call order as the quad batch, but in line mode.
    buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);

    // Bottom face edges
    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
    // Edges come in pairs: the four bottom edges, then the four top edges at y + s, then the four
    // vertical edges that join matching corners. That gives 24 vertices in all.
    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();

    // Top face edges
    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    // Vertical edges
    buf.func_181662_b(x, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y, z).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x + s, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();

    buf.func_181662_b(x, y, z + s).func_181666_a(r, g, b, a).func_181675_d();
    buf.func_181662_b(x, y + s, z + s).func_181666_a(r, g, b, a).func_181675_d();

    // Draws the line batch. Because the depth test is already off, the edges stay visible through
    // any blocks in front of them.
    tess.func_78381_a();
  }
}
