/** Stand-in for Minecraft 1.21.5's Hand (intermediary class_1268); the stand-in's players have only a main hand. */
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}
