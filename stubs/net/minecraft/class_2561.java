/** Stand-in for Minecraft 1.21.5's Text (intermediary class_2561): translatable text resolved from the loaded language. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
    /** Host side: translation key to English text, from the loaded mods' en_us.json. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    /** Host side: the text as shown; a key with no translation shows as itself. */
    String getString();
}
