/** Stand-in for Minecraft 1.21.5's EntityRendererFactory (intermediary class_5617): makes an entity type's renderer. */
package net.minecraft;

public interface class_5617 {
    Object create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context. */
    final class class_5618 {
    }
}
