// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Movement and looking are not simulated by the stand-in. */
public class EntityAILookIdle extends EntityAIBase {
    public EntityAILookIdle(EntityLiving entity) {}

    @Override public boolean func_75250_a() { return false; }
}
