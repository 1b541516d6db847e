/** Stand-in for Minecraft 1.21.5's Formatting (intermediary class_124): text colours. */
package net.minecraft;

public enum class_124 {
    field_1079,
    field_1080,
    field_1061,
    field_1075,
    field_1054,
    field_1065
}
