/*
 * A hostile EntityMob that spawns holding an item in MAINHAND and sets its attribute base values
 * in func_110147_ax. It targets the nearest living entity that passes func_70089_S, is not another
 * EntityGoblin and does not match ownerUuid. The owner UUID comes from setOwner and is written to
 * NBT as two longs and read back, so the exclusion survives a save and load. Its drop override
 * always yields one item, whatever the looting modifier.
 */
package com.valledor.chunkminer.entity;

import com.google.common.base.Predicate;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityGoblin extends EntityMob {

    /**
     * A null value means no owner, in which case the target predicate excludes only goblins and
     * entities for which func_70089_S is false.
     */
    private UUID ownerUuid;

    public EntityGoblin(World world) {
        super(world);
        func_70105_a(0.6F, 1.95F);
        field_70728_aV = 5;
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
        func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
        setupAI();
    }

    /**
     * setupAI is called from the constructor, so every goblin, including one built during loading,
     * gets the same tasks before any owner is known. The predicate reads ownerUuid on each check
     * rather than capturing it, so a later setOwner or NBT read still takes effect.
     */
    private void setupAI() {
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, true));
        field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 0.8D));
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityLivingBase.class, 8.0F));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        // Attacks any living thing except other goblins and its owner
        field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<EntityLivingBase>(
                this, EntityLivingBase.class, 10, true, false, new Predicate<EntityLivingBase>() {
            @Override
            public boolean apply(@Nullable EntityLivingBase e) {
                // A null candidate is rejected before any call is made on it, and the owner test
                // compares the UUID from func_110124_au using equals.
                return e != null && e.func_70089_S() && !(e instanceof EntityGoblin)
                        && (ownerUuid == null || !ownerUuid.equals(e.func_110124_au()));
            }
        }));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(14.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.32D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
    }

    /**
     * Passing null clears the owner; nothing here checks that the UUID belongs to an existing
     * entity.
     */
    public void setOwner(UUID owner) { this.ownerUuid = owner; }
    public UUID getOwner() { return ownerUuid; }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        func_145779_a(Items.field_151042_j, 1);
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        // Nothing is written when there is no owner, and this is how func_70037_a later leaves
        // ownerUuid null.
        if (ownerUuid != null) {
            nbt.func_74772_a("ownerM", ownerUuid.getMostSignificantBits());
            nbt.func_74772_a("ownerL", ownerUuid.getLeastSignificantBits());
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        // Only the presence of ownerM is tested, which relies on the two keys always being written
        // together above.
        if (nbt.func_74764_b("ownerM")) {
            ownerUuid = new UUID(nbt.func_74763_f("ownerM"), nbt.func_74763_f("ownerL"));
        }
    }
}
