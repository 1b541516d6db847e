/** Stand-in for Minecraft 1.21.5's DustParticleEffect (intermediary class_2390): a coloured dust particle. */
package net.minecraft;

public record class_2390(int color, float scale) {
}
