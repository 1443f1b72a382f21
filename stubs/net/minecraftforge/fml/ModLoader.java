// Stand-in for Forge's mod loader: finds the mod through META-INF/mods.toml, starts it and subscribes its classes.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
            // Reads only the quoted value on the first modId line, whereas Forge parses the whole
            // TOML and may load several mods.
            String modId = Files.readAllLines(toml).stream().filter(line -> line.startsWith("modId")).findFirst()
                    .orElseThrow().replaceAll(".*\"(.*)\".*", "$1");
            Path root = toml.getParent().getParent();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            Object mod = null;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                        mod = type.getDeclaredConstructor().newInstance();
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
            }
            if (mod == null) {
                throw new IllegalStateException("no @Mod(\"" + modId + "\") class in " + root);
            }
            // Forge also fires other lifecycle events, client setup among them, so handlers for
            // those never run here.
            modBus.post(new FMLCommonSetupEvent());
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        } catch (Exception e) {
            throw new IllegalStateException("loading the mod failed", e);
        }
    }
}
