/** Stand-in for Minecraft 1.21.5's TorchBlock (intermediary class_2527). */
package net.minecraft;

public class class_2527 extends class_2248 {
}
