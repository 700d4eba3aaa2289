// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final List<T> values = new ArrayList<>();

    /**
     * Unlike Minecraft, this stub does not check for duplicate value names, and it returns its
     * values as a mutable list instead of an immutable set.
     */
    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed) {
        super(name, valueClass);
        values.addAll(allowed);
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return new PropertyEnum<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz,
                                                                                         Predicate<T> filter) {
        List<T> allowed = new ArrayList<>();
        for (T t : clazz.getEnumConstants()) if (filter.apply(t)) allowed.add(t);
        return new PropertyEnum<>(name, clazz, allowed);
    }

    @Override public Collection<T> func_177700_c() { return values; }
    @Override public String func_177702_a(T value) { return value.func_176610_l(); }
}
