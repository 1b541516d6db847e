/** Stand-in for Minecraft 1.21.5's FlyingItemEntityRenderer (intermediary class_953): draws a thrown entity as its item. */
package net.minecraft;

public class class_953 {
    public class_953(class_5617.class_5618 context) {
    }
}
