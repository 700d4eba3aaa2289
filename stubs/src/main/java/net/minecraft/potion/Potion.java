// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final Map<IAttribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    private String name = "";

    /**
     * Both arguments are dropped here, while Minecraft's Potion keeps them as its harmful-effect
     * flag and its liquid colour.
     */
    protected Potion(boolean badEffect, int liquidColor) {}

    public Potion func_76390_b(String name) { this.name = name; return this; }

    public Potion func_111184_a(IAttribute attribute, String uuid, double amount, int operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, operation));
        return this;
    }

    /** Adds this potion's modifiers, scaled by (amplifier + 1), to the entity's attributes. */
    public void func_111185_a(EntityLivingBase entity, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeModifier m = e.getValue();
            entity.func_110148_a(e.getKey()).func_188479_b(m.func_111167_a());
            entity.func_110148_a(e.getKey()).func_111121_a(new AttributeModifier(m.func_111167_a(), name,
                    m.func_111164_d() * (amplifier + 1), m.func_111169_c()));
        }
    }

    public void func_111187_a(EntityLivingBase entity, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : modifiers.entrySet())
            entity.func_110148_a(e.getKey()).func_188479_b(e.getValue().func_111167_a());
    }

    public void func_76394_a(EntityLivingBase entity, int amplifier) {}

    public boolean func_76397_a(int duration, int amplifier) { return false; }
}
