/** Stand-in for Minecraft 1.21.5's Identifier (intermediary class_2960): a namespaced id. */
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
