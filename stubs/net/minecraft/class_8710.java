/** Stand-in for Minecraft 1.21.5's CustomPayload (intermediary class_8710): a packet with an id. */
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** Stand-in for CustomPayload.Id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
