// Stand-in for Forge's mod loader: finds the mod through META-INF/mods.toml, starts it and subscribes its classes.
package net.minecraftforge.fml;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml, StandardCharsets.UTF_8));
            if (!modId.find()) {
                throw new IllegalStateException("no modId in " + toml);
            }
            Path root = toml.getParent().getParent();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) {
                        modClass = type;
                    }
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                        subscribers.add(type);
                    }
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("no @Mod class for " + modId.group(1) + " in " + root);
            }
            modClass.getDeclaredConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : subscribers) {
                boolean onModBus = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            modBus.post(new FMLCommonSetupEvent());
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
            loaded = true;
        } catch (Exception e) {
            throw new IllegalStateException("loading the mod failed", e);
        }
    }
}
