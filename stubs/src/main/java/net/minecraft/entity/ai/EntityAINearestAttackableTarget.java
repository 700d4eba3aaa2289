// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.ai;

import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;

/** Picks the nearest living entity of the class that the selector accepts, within follow range, as the attack target. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private final EntityLiving taskOwner;
    private final Class<T> targetClass;
    private final Predicate<? super T> targetEntitySelector;

    /**
     * The chance, checkSight and onlyNearby arguments are ignored here; in the game a nonzero
     * chance makes only about one call in that many search, and checkSight needs the target in
     * sight.
     */
    public EntityAINearestAttackableTarget(EntityLiving owner, Class<T> targetClass, int chance, boolean checkSight,
                                           boolean onlyNearby, Predicate<? super T> selector) {
        this.taskOwner = owner;
        this.targetClass = targetClass;
        this.targetEntitySelector = selector;
    }

    @Override public boolean func_75250_a() {
        double range = taskOwner.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
        List<T> list = taskOwner.field_70170_p.func_175647_a(targetClass, taskOwner.func_174813_aQ().func_72314_b(range, 4.0D, range),
                e -> e != taskOwner && e.func_70089_S() && (targetEntitySelector == null || targetEntitySelector.apply(e)));
        T best = null;
        for (T e : list) {
            if (best == null || taskOwner.func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v)
                    < taskOwner.func_70092_e(best.field_70165_t, best.field_70163_u, best.field_70161_v)) best = e;
        }
        if (best != null && taskOwner.func_70638_az() == null) taskOwner.func_70624_b(best);
        return best != null;
    }
}
