/** Stand-in for Minecraft 1.21.5's Random (intermediary class_5819): a seeded random source. */
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        this.random = new Random(seed);
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
