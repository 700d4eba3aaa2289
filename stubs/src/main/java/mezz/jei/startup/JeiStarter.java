// Stand-in for the JEI 4 API, written from this project's callers.
package mezz.jei.startup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JEIPlugin;

/**
 * Does what JEI does at start (the loader calls it on the client side once loading is done): finds the @JEIPlugin
 * classes among the mod's classes, then runs registerCategories and register on each.
 */
public final class JeiStarter {
    private static JeiRegistry started;

    private JeiStarter() {
    }

    /** Host hook: the categories, recipes and catalysts of the JEI that started, or null before it starts. */
    public static JeiRegistry started() {
        return started;
    }

    public static void start(Collection<Class<?>> classes) {
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(JEIPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
                try {
                    plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to create JEI plugin " + c.getName(), e);
                }
            }
        }
        JeiRegistry registry = new JeiRegistry(plugins);
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(registry);
        }
        for (IModPlugin plugin : plugins) {
            plugin.register(registry);
        }
        started = registry;
    }
}
