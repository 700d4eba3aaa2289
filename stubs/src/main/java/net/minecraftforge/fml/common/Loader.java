// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import mezz.jei.startup.JeiStarter;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Loads a mod as FML does: creates the @Mod class, sets its @Mod.Instance and @SidedProxy fields, registers the
 * @Mod.EventBusSubscriber classes of the side (found by scanning the mod's package), calls the @Mod.EventHandler
 * methods for pre-init, posts RegistryEvent.Register for blocks, items, potions and sounds (after pre-init, as 1.12
 * does), then calls those for init and server starting (on the client side, the model and texture events come
 * between the registry events and init, and once loading is done JEI, a mod loaded beside this one, starts the
 * @JEIPlugin classes it finds among the scanned ones).
 */
public class Loader {
    private static String activeModId = "minecraft";

    public static String activeModId() { return activeModId; }

    public static MinecraftServer load(Class<?> modClass, Side side, IFMLSidedHandler clientHandler) throws Exception {
        // Bootstrap: the vanilla blocks and items are registered before any mod loads
        Class.forName("net.minecraft.init.Blocks");
        Class.forName("net.minecraft.init.Items");
        MinecraftServer server = new MinecraftServer();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        FMLCommonHandler.instance().setSidedDelegate(side == Side.CLIENT ? clientHandler : null);
        server.func_71218_a(0);
        Mod mod = modClass.getAnnotation(Mod.class);
        activeModId = mod.modid();

        Object instance = modClass.getDeclaredConstructor().newInstance();
        for (Field f : modClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
            if (inst != null && (inst.value().isEmpty() || inst.value().equals(mod.modid()))) f.set(null, instance);
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide())
                    .getDeclaredConstructor().newInstance());
        }

        List<Class<?>> classes = modClasses(modClass);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) MinecraftForge.EVENT_BUS.register(c);
        }

        callHandlers(instance, new FMLPreInitializationEvent());
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Potion.class, ForgeRegistries.POTIONS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
        if (side == Side.CLIENT) clientHandler.finishMinecraftLoading();
        callHandlers(instance, new FMLInitializationEvent());
        if (side == Side.CLIENT) JeiStarter.start(classes);
        callHandlers(instance, new FMLServerStartingEvent(server));
        return server;
    }

    private static void callHandlers(Object instance, Object event) throws Exception {
        for (Method m : instance.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(event)) m.invoke(instance, event);
        }
    }

    /** Every class in the mod's package and below, from its directory or jar, loaded without initialising it. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        String pkg = modClass.getPackage().getName().replace('.', '/');
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(pkg) && n.endsWith(".class")) names.add(n);
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
        return classes;
    }
}
