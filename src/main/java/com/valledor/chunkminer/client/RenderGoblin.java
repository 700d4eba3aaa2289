/*
 * Renders goblins with a player-shaped biped model, a shadow radius of 0.5, and one fixed texture
 * shared by every goblin.
 */
package com.valledor.chunkminer.client;

import com.valledor.chunkminer.entity.EntityGoblin;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

public class RenderGoblin extends RenderBiped<EntityGoblin> {

    private static final ResourceLocation TEX = new ResourceLocation("veinitetech", "textures/entity/goblin.png");

    public RenderGoblin(RenderManager rm) {
        super(rm, new ModelPlayer(0.0F, false), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGoblin entity) {
        return TEX;
    }
}
