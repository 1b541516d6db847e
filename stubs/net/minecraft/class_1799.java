/** Stand-in for Minecraft 1.21.5's ItemStack (intermediary class_1799): an item, a count and data components. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0 || item == class_1802.AIR;
    }

    public class_1792 getItem() {
        return isEmpty() ? class_1802.AIR : item;
    }

    public int getCount() {
        return count;
    }

    public boolean method_31574(class_1792 item) {
        return getItem() == item;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /**
     * Components set on this stack are the only ones it holds, so this gives the fallback for a
     * component the item supplies by default, unlike Minecraft, where a stack also reads its
     * item's default components.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }
}
