/** Stand-in for Minecraft 1.21.5's EndRodBlock (intermediary class_5551). */
package net.minecraft;

public class class_5551 extends class_2248 {
}
