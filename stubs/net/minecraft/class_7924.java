/** Stand-in for Minecraft 1.21.5's RegistryKeys (intermediary class_7924): the keys of the registries. */
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 =
            class_5321.method_29179(null, class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 =
            class_5321.method_29179(null, class_2960.method_60655("minecraft", "entity_type"));

    private class_7924() {
    }
}
