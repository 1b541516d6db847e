/** Stand-in for Minecraft 1.21.5's KeyBinding (intermediary class_304): queued presses of a key; a key reaches only its last binding. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        BY_KEY.put(code, this);
    }

    /** Host side: the key goes down once. */
    public static void press(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public String translationKey() {
        return translationKey;
    }

    public int code() {
        return code;
    }

    public String category() {
        return category;
    }
}
