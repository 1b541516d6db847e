/** Stand-in for Minecraft 1.21.5's Blocks (intermediary class_2246): the blocks the mod and the host name. */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248();
    public static final class_2248 STONE = new class_2248();
    public static final class_2248 field_10576 = new class_2248();

    private class_2246() {
    }
}
