/** Stand-in for Minecraft 1.21.5's WallTorchBlock (intermediary class_2555). */
package net.minecraft;

public class class_2555 extends class_2248 {
}
