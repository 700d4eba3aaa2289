// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected int field_70728_aV;
    private EntityLivingBase attackTarget;

    public EntityLiving(World world) { super(world); }

    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT(SharedMonsterAttributes.field_111265_b);
    }

    public EntityLivingBase func_70638_az() { return attackTarget; }
    public void func_70624_b(EntityLivingBase target) { this.attackTarget = target; }
    /**
     * Drop chances are ignored.
     */
    public void func_184642_a(EntityEquipmentSlot slot, float chance) {}
    protected ResourceLocation func_184647_J() { return null; }

    /** Runs the AI: target tasks, then the other tasks (the game's updateEntityActionState). */
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K || field_70128_L) return;
        if (attackTarget != null && !attackTarget.func_70089_S()) attackTarget = null;
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
    }

    /**
     * Deals no damage and returns false; the game hits the target for its attack damage attribute.
     */
    public boolean func_70652_k(Entity target) { return false; }
}
