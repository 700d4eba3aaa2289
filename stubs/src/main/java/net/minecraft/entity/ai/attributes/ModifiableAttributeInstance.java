// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** An attribute's base value and modifiers: op 0 adds, op 1 adds base * amount, op 2 multiplies by 1 + amount. */
public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.base = attribute.func_111110_b();
    }

    @Override public IAttribute func_111123_a() { return attribute; }
    @Override public double func_111125_b() { return base; }
    @Override public void func_111128_a(double value) { base = value; }
    /**
     * Replaces a modifier with the same id, where Minecraft throws.
     */
    @Override public void func_111121_a(AttributeModifier m) { modifiers.put(m.func_111167_a(), m); }
    @Override public void func_188479_b(UUID id) { modifiers.remove(id); }

    /**
     * Unclamped here, while Minecraft clamps the result to the attribute's range.
     */
    @Override public double func_111126_e() {
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) v += m.func_111164_d();
        double r = v;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) r += v * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) r *= 1.0D + m.func_111164_d();
        return r;
    }
}
