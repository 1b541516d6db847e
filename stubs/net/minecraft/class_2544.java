/** Stand-in for Minecraft 1.21.5's WallBlock (intermediary class_2544). */
package net.minecraft;

public class class_2544 extends class_2248 {
}
