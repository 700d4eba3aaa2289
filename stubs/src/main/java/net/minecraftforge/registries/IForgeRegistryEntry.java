// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();
    Class<V> getRegistryType();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) {
            int i = name.indexOf(':');
            String domain = i > 0 ? name.substring(0, i) : net.minecraftforge.fml.common.Loader.activeModId();
            return setRegistryName(new ResourceLocation(domain, i > 0 ? name.substring(i + 1) : name));
        }

        public final T setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }

        @Override public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
            registryName = name;
            return (T) this;
        }

        @Override public final ResourceLocation getRegistryName() { return registryName; }

        /**
         * Gives the runtime subclass, unlike Forge, which resolves the type parameter T, e.g.
         * Block for any Block subclass.
         */
        @Override public Class<T> getRegistryType() { return (Class<T>) getClass(); }
    }
}
