/** Stand-in for Minecraft 1.21.5's Angerable (intermediary class_5354): a mob that can be angry at someone. */
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    UUID method_29508();
}
