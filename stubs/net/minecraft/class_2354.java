/** Stand-in for Minecraft 1.21.5's FenceBlock (intermediary class_2354). */
package net.minecraft;

public class class_2354 extends class_2248 {
}
