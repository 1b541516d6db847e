/** Stand-in for Minecraft 1.21.5's StatusEffects (intermediary class_1294); each entry is itself the effect. */
package net.minecraft;

public final class class_1294 {
    public static final class_1294 field_5909 = new class_1294("slowness");
    public static final class_1294 field_5910 = new class_1294("strength");
    public static final class_1294 field_5911 = new class_1294("weakness");

    private final String name;

    private class_1294(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
