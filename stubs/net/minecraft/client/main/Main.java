// Stand-in for the Minecraft client's start with Forge, not the game: it loads the mods of its own
// class-path entry from their annotations, as Forge does, then takes chat lines and key presses
// from standard input.
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's Main takes named options and opens the game; this one takes five positional arguments
 * and adds start, input and post, which the game's Main lacks.
 */
public class Main {
    /** The static @SubscribeEvent methods of each bus. */
    public static final Map<Bus, List<Method>> BUSES = new EnumMap<>(Bus.class);
    public static final List<KeyMapping> KEYS = new ArrayList<>();
    /** The en_us.json texts of the loaded mods, as the Controls screen shows them. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length < 5) {
            System.err.println("usage: Main <name> <x> <y> <z> <held item id> [<nbt key>=<value> ...]");
            System.exit(2);
        }
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) input(line);
    }

    /** Makes the player, loads the mods and registers their key mappings. */
    public static void start(String... args) throws Exception {
        CompoundTag tag = args.length > 5 ? new CompoundTag() : null;
        for (int i = 5; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            tag.put(pair[0], pair[1].matches("-?\\d{1,9}") ? (Object) Integer.valueOf(pair[1]) : pair[1]);
        }
        Item item = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation(args[4]), item);
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[0]).getBytes(UTF_8));
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(args[0], uuid, Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                Double.parseDouble(args[3]), new ItemStack(item, tag));

        loadMods();
        KEYS.clear();
        KEYS.addAll(post(Bus.MOD, new RegisterKeyMappingsEvent()).mappings);
        for (KeyMapping key : KEYS)
            System.out.println("Key mapping " + LANGUAGE.getOrDefault(key.name, key.name) + " (" + key.name + "), key " + key.key + ", in "
                    + LANGUAGE.getOrDefault(key.category, key.category) + " (" + key.category + ")");
    }

    /** Constructs each @Mod class that mods.toml declares, and registers its mod's client subscribers. */
    static void loadMods() throws Exception {
        BUSES.clear();
        LANGUAGE.clear();
        Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String modsToml = Files.readString(root.resolve("META-INF/mods.toml"));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        List<String> mods = new ArrayList<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(mod.value()) + "\"").matcher(modsToml).find()) continue;
            type.getConstructor().newInstance();
            mods.add(mod.value());
            Path lang = root.resolve("assets/" + mod.value() + "/lang/en_us.json");
            if (Files.exists(lang)) {
                Matcher text = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"").matcher(Files.readString(lang));
                while (text.find()) LANGUAGE.put(text.group(1), text.group(2));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !mods.contains(subscriber.modid()) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            for (Method method : type.getMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                    BUSES.computeIfAbsent(subscriber.bus(), bus -> new ArrayList<>()).add(method);
        }
    }

    /** Hands the event to each handler on the bus whose parameter type accepts it. */
    public static <E extends Event> E post(Bus bus, E event) throws ReflectiveOperationException {
        // Forge's bus orders handlers by priority and skips those that do not receive cancelled
        // events once one cancels; this loop calls every matching handler, in the order found.
        for (Method method : BUSES.getOrDefault(bus, List.of()))
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
        return event;
    }

    /** A registered mapping's name presses that key; any other line is typed into chat. */
    public static void input(String line) throws ReflectiveOperationException {
        for (KeyMapping key : KEYS)
            if (key.name.equals(line)) {
                key.click();
                post(Bus.FORGE, new InputEvent.Key());
                return;
            }
        if (!post(Bus.FORGE, new ClientChatEvent(line)).isCanceled())
            System.out.println("<" + Minecraft.m_91087_().f_91074_.m_5446_().getString() + "> " + line);
    }
}
