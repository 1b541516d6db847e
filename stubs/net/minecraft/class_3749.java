/** Stand-in for Minecraft 1.21.5's LanternBlock (intermediary class_3749). */
package net.minecraft;

public class class_3749 extends class_2248 {
}
