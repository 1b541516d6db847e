/** Stand-in for Minecraft 1.21.5's ItemEntity (intermediary class_1542): a stack lying on the ground. */
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        this.stack = stack;
        method_23327(x, y, z);
    }

    public class_1799 getStack() {
        return stack;
    }
}
