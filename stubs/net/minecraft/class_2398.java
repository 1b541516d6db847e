/** Stand-in for Minecraft 1.21.5's ParticleTypes (intermediary class_2398); each entry is itself the particle. */
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_11205 = new class_2398("field_11205");
    public static final class_2398 field_11237 = new class_2398("field_11237");
    public static final class_2398 field_17430 = new class_2398("field_17430");
    public static final class_2398 field_22246 = new class_2398("field_22246");

    private final String name;

    private class_2398(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
