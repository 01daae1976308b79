// Stand-in machinery: Forge's mod loading, registries, configs and client setup, in the game's order.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.JeiPlugin;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import wallywhip.resourcechickens.init.initItems;

public final class ModLoader {
    public static final EventBus MOD_BUS = new EventBus();
    public static final EventBus FORGE_BUS = new EventBus();
    /** The @JeiPlugin classes found beside the mods. */
    public static final List<Class<?>> JEI_PLUGINS = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads everything once; prints one line per loaded mod. */
    public static synchronized void load(Path gameDir) {
        if (loaded) {
            return;
        }
        loaded = true;
        List<String> modIds = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        for (Path modsToml : Resources.roots("META-INF/mods.toml")) {
            modIds.addAll(readModIds(modsToml));
            classes.addAll(scanClasses(modsToml.getParent().getParent()));
        }
        // These four ids are listed even when no jar on the class path declares them, where Forge
        // lists only the mods it found.
        List.of("minecraft", "forge", "resourcechickens", "jei").forEach(ModList.get()::add);
        modIds.forEach(ModList.get()::add);

        Blocks.AIR.toString();
        Items.bootstrap();
        EntityType.bootstrap();
        initItems.register();

        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && modIds.contains(mod.value())) {
                ModLoadingContext.get().setActiveModId(mod.value());
                construct(type);
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the side is checked: the subscriber's modid is ignored, so any scanned class
            // subscribes, where Forge registers it only for the mod it names.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscribe(type, subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : FORGE_BUS);
            }
            if (type.isAnnotationPresent(JeiPlugin.class)) {
                JEI_PLUGINS.add(type);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.IN_ORDER) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        loadConfigs(gameDir);
        // No FMLCommonSetupEvent is posted before client setup here, unlike Forge, which fires
        // common setup first.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        MOD_BUS.post(setup);
        setup.runWork();
        ModList.get().getModIds().forEach(modId -> System.out.println("Loaded mod " + modId));
    }

    /** Reads (or writes) each registered config file under gameDir/config and posts Loading. */
    public static void loadConfigs(Path gameDir) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Configs.load(gameDir.resolve("config"), config);
            // The event is built without its config and goes to every listener on the shared mod
            // bus, where Forge fires it with the config on the owning mod's bus only.
            MOD_BUS.post(new ModConfigEvent.Loading());
        }
    }

    /** Sets a config value as the config screen does and posts Reloading; returns the value kept. */
    public static Object setConfig(Path gameDir, String key, String value) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getSpec().getValues().stream().anyMatch(entry -> entry.getPath().equals(key))) {
                Object kept = Configs.set(gameDir.resolve("config"), config, key, value);
                MOD_BUS.post(new ModConfigEvent.Reloading());
                return kept;
            }
        }
        throw new IllegalArgumentException("Unknown config key " + key);
    }

    private static List<String> readModIds(Path modsToml) {
        try (Reader reader = Files.newBufferedReader(modsToml)) {
            List<String> ids = new ArrayList<>();
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            mods.forEach(mod -> ids.add(mod.get("modId")));
            return ids;
        } catch (IOException exception) {
            throw new IllegalStateException("Unreadable " + modsToml, exception);
        }
    }

    private static List<Class<?>> scanClasses(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException exception) {
            throw new IllegalStateException("Cannot scan " + root, exception);
        }
        return classes;
    }

    private static void construct(Class<?> type) {
        try {
            type.getConstructor().newInstance();
        } catch (InvocationTargetException exception) {
            throw new IllegalStateException("Mod constructor failed: " + type.getName(), exception.getCause());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot construct " + type.getName(), exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, EventBus bus) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                bus.addListener((Class<Event>) method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(exception.getCause());
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    }
                });
            }
        }
    }
}
