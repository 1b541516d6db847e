/** Stand-in for Minecraft 1.21.5's DamageSource (intermediary class_1282): the kind of damage, what dealt it and who is to blame. */
package net.minecraft;

public record class_1282(String kind, class_1297 source, class_1297 attacker) {
}
