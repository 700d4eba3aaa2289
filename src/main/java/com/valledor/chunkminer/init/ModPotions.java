/*
 * Holds six Potion constants, one per effect subclass, each created once when this class is first
 * initialized.
 */
package com.valledor.chunkminer.init;

import com.valledor.chunkminer.effect.PotionFlashed;
import com.valledor.chunkminer.effect.PotionGoblinCurse;
import com.valledor.chunkminer.effect.PotionRage;
import com.valledor.chunkminer.effect.PotionVeiniteGlitch;
import com.valledor.chunkminer.effect.PotionVeinitePoisoning;
import com.valledor.chunkminer.effect.PotionWellFed;

import net.minecraft.potion.Potion;

public class ModPotions {

    /**
     * The fields are typed as Potion, so code that needs a member specific to one effect class
     * must cast.
     */
    public static final Potion VEINITE_POISONING = new PotionVeinitePoisoning();

    public static final Potion VEINITE_GLITCH = new PotionVeiniteGlitch();

    public static final Potion GOBLIN_CURSE = new PotionGoblinCurse();

    public static final Potion RAGE = new PotionRage();

    public static final Potion WELL_FED = new PotionWellFed();

    public static final Potion FLASHED = new PotionFlashed();

}
