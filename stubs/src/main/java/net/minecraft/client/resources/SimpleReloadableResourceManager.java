// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.InputStream;
import net.minecraft.util.ResourceLocation;

/** Serves assets/<domain>/<path> from the classpath. */
public class SimpleReloadableResourceManager implements IResourceManager {
    @Override
    public IResource func_110536_a(ResourceLocation location) throws FileNotFoundException {
        // Only the classpath is searched here, not resource packs.
        InputStream in = SimpleReloadableResourceManager.class.getClassLoader()
                .getResourceAsStream("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null) throw new FileNotFoundException(location.toString());
        return new SimpleResource(in);
    }
}
