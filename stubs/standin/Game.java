/** Stand-in for Fabric Loader and Minecraft's game loop: loads each mod by its fabric.mod.json, builds a world with one player, ticks. */
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Mods are read from every fabric.mod.json on the class path once per JVM, each mod's en_us
 * strings go into one shared table, and then all main entrypoints run before any client one.
 * Unlike Fabric Loader, an entrypoint must be a plain class name with an accessible no-argument
 * constructor, not a field or method reference or an object naming an adapter.
 */
public final class Game {
    /** Mods are loaded once per JVM, as their registrations are global. */
    private static List<JsonObject> mods;

    public final class_3218 world = new class_3218();
    public final class_1657 player = new class_1657(world);
    public final class_310 client = new class_310(player);

    private Game() {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                world.setBlock(new class_2338(x, 63, z), class_2246.STONE);
            }
        }
        player.method_23327(0.5D, 64.0D, 0.5D);
        world.method_8649(player);
    }

    /** Loads the mods on the class path if not done yet, then builds a new world with its player. */
    public static Game start() {
        loadMods();
        return new Game();
    }

    private static synchronized void loadMods() {
        if (mods != null) {
            return;
        }
        mods = new ArrayList<>();
        try {
            ClassLoader loader = Game.class.getClassLoader();
            // No schema version, dependency or environment field is checked, so every mod found is
            // loaded and its client entrypoints run, unlike Fabric Loader.
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject mod = readJson(url);
                mods.add(mod);
                URL lang = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) {
                    readJson(lang).entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                }
            }
            for (String entrypoint : entrypoints("main")) {
                ((ModInitializer) create(entrypoint)).onInitialize();
            }
            for (String entrypoint : entrypoints("client")) {
                ((ClientModInitializer) create(entrypoint)).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private static JsonObject readJson(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<String> entrypoints(String side) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(side)) {
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                    names.add(name.getAsString());
                }
            }
        }
        return names;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** One game tick: the server's entities, then the client's end-of-tick listeners. */
    public void tick() {
        world.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Host side: the English name of an item. */
    public static String name(class_1792 item) {
        class_2960 id = item.id();
        return class_2561.method_43471("item." + id.namespace() + "." + id.path()).getString();
    }

    public static void main(String[] args) {
        Game game = start();
        game.tick();
        System.out.println("Items:");
        for (Map.Entry<class_2960, class_1792> item : class_7923.field_41178.entries().entrySet()) {
            System.out.println("  " + item.getKey() + "  " + name(item.getValue()));
        }
        System.out.println("Entity types:");
        class_7923.field_41177.entries().keySet().forEach(id -> System.out.println("  " + id));
        System.out.println("Sounds:");
        class_7923.field_41172.entries().keySet().forEach(id -> System.out.println("  " + id));
        System.out.println("Combat tab:");
        for (class_1799 stack : ItemGroupEvents.entries(class_7706.field_40202)) {
            System.out.println("  " + stack.getItem().id());
        }
        System.out.println("Key bindings:");
        for (class_304 binding : KeyBindingHelper.bindings()) {
            System.out.println("  " + class_2561.method_43471(binding.translationKey()).getString() + " (key code "
                    + binding.code() + ", " + class_2561.method_43471(binding.category()).getString() + ")");
        }
        System.out.println("Payloads (client to server):");
        PayloadTypeRegistry.playC2S().codecs().keySet().forEach(id -> System.out.println("  " + id.id()));
    }
}
