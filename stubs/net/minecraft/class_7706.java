/** Stand-in for Minecraft 1.21.5's ItemGroups (intermediary class_7706): creative tab keys. */
package net.minecraft;

public final class class_7706 {
    /**
     * No registry here; Minecraft's key has one.
     */
    public static final class_5321<?> field_40202 = class_5321.method_29179(null, class_2960.method_60655("minecraft", "combat"));

    private class_7706() {
    }
}
