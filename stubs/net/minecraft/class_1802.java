/** Stand-in for Minecraft 1.21.5's Items (intermediary class_1802): the vanilla items the mod and the host name. */
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8759 = new class_1792(new class_1792.class_1793());

    private class_1802() {
    }
}
