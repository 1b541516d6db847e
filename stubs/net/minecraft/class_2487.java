/** Stand-in for Minecraft 1.21.5's NbtCompound (intermediary class_2487): named strings and numbers. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public Optional<String> method_10558(String key) {
        return get(key, String.class);
    }

    public Optional<Double> method_10574(String key) {
        return get(key, Double.class);
    }

    public Optional<Integer> method_10550(String key) {
        return get(key, Integer.class);
    }

    /**
     * The stored value must already have the requested class, so an int read as a double gives
     * empty, unlike Minecraft, which converts between number tags.
     */
    private <T> Optional<T> get(String key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
