/** Stand-in for Minecraft 1.21.5's ScreenHandler (intermediary class_1703). */
package net.minecraft;

public abstract class class_1703 {
    protected class_1703(Object type, int syncId) {
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);
}
