/** Stand-in for Minecraft 1.21.5's Block (intermediary class_2248): a kind of block with one state. */
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 getDefaultState() {
        return defaultState;
    }
}
