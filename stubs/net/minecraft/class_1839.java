/** Stand-in for Minecraft 1.21.5's UseAction (intermediary class_1839). */
package net.minecraft;

public enum class_1839 {
    field_8951,
    field_8952
}
