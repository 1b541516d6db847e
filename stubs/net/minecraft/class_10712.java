/** Stand-in for Minecraft 1.21.5's TooltipDisplayComponent (intermediary class_10712): shows every tooltip line. */
package net.minecraft;

public class class_10712 {
}
