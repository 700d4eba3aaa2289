// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Enumerates every combination of property values once, so states compare by identity as in the game. */
public class BlockStateContainer {
    private final Block block;
    private final List<IProperty<?>> properties;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> table = new LinkedHashMap<>();

    /**
     * Unlike Minecraft, this stub does not check property or value names and accepts a property
     * with only one value. It also keeps the order given instead of sorting properties by name.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        this.properties = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(properties)));
        build(0, new LinkedHashMap<>());
    }

    private void build(int index, Map<IProperty<?>, Comparable<?>> values) {
        if (index == properties.size()) {
            Map<IProperty<?>, Comparable<?>> key = new LinkedHashMap<>(values);
            table.put(key, createState(block, key));
            return;
        }
        IProperty<?> prop = properties.get(index);
        for (Comparable<?> v : prop.func_177700_c()) {
            values.put(prop, v);
            build(index + 1, values);
        }
        values.remove(prop);
    }

    protected StateImplementation createState(Block block, Map<IProperty<?>, Comparable<?>> values) {
        return new StateImplementation(block, values);
    }

    public Block getBlock() { return block; }
    public IBlockState func_177621_b() { return table.values().iterator().next(); }
    public Collection<IProperty<?>> func_177623_d() { return properties; }

    public class StateImplementation implements IBlockState {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> values;

        protected StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        @Override public Block func_177230_c() { return block; }
        @Override public Collection<IProperty<?>> func_177227_a() { return properties; }

        @Override public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> v = values.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return property.func_177699_b().cast(v);
        }

        @Override public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property))
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
            if (!property.func_177700_c().contains(value))
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
            Map<IProperty<?>, Comparable<?>> key = new LinkedHashMap<>(values);
            key.put(property, value);
            return table.get(key);
        }

        @Override public <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property) {
            List<T> all = new ArrayList<>(property.func_177700_c());
            return func_177226_a(property, all.get((all.indexOf(func_177229_b(property)) + 1) % all.size()));
        }

        @Override public Material func_185904_a() { return block.func_149688_o(this); }
        @Override public float func_185887_b(World world, BlockPos pos) { return block.func_176195_g(this, world, pos); }
        @Override public boolean func_185914_p() { return block.func_149662_c(this); }
        @Override public boolean func_185917_h() { return block.func_149686_d(this); }
        @Override public boolean isSideSolid(net.minecraft.world.IBlockAccess world, BlockPos pos, net.minecraft.util.EnumFacing side) {
            return block.isSideSolid(this, world, pos, side);
        }
        public Map<IProperty<?>, Comparable<?>> getProperties() { return Collections.unmodifiableMap(values); }
        /**
         * This prints the value map in braces using each value's toString. Minecraft prints
         * name=value pairs in square brackets using the property's value names.
         */
        @Override public String toString() { return block.getRegistryName() + values.toString(); }
    }
}
