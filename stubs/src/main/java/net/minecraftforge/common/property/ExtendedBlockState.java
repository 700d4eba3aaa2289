// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.common.property;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/** A state container whose states also carry unlisted values (a copy is made for each unlisted change). */
public class ExtendedBlockState extends BlockStateContainer {
    private final Collection<IUnlistedProperty<?>> unlisted;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlisted) {
        super(block, properties);
        this.unlisted = Arrays.asList(unlisted);
    }


    /**
     * Every state is extended here, even with no unlisted properties, while Forge's container
     * makes plain states in that case.
     */
    @Override protected StateImplementation createState(Block block, Map<IProperty<?>, Comparable<?>> values) {
        return new ExtendedStateImplementation(block, values, new HashMap<>(), null);
    }

    protected class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final Map<IUnlistedProperty<?>, Object> unlistedValues;
        private final IBlockState clean;

        ExtendedStateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values,
                                    Map<IUnlistedProperty<?>, Object> unlistedValues, IBlockState clean) {
            super(block, values);
            this.unlistedValues = unlistedValues;
            this.clean = clean == null ? this : clean;
        }

        @Override public <V> V getValue(IUnlistedProperty<V> property) { return property.getType().cast(unlistedValues.get(property)); }

        @Override public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!unlisted.contains(property) || !property.isValid(value))
                throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " to " + value);
            Map<IUnlistedProperty<?>, Object> copy = new HashMap<>(unlistedValues);
            copy.put(property, value);
            return new ExtendedStateImplementation(func_177230_c(), getProperties(), copy, clean);
        }

        @Override public IBlockState getClean() { return clean; }
    }
}
