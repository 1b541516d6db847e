/** Stand-in for Minecraft 1.21.5's ServerWorld (intermediary class_3218): the server's world, which also keeps the particles spawned. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    /** Host side: the effect of every particle spawn, in order. */
    public final List<Object> particles = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public int method_65096(Object effect, double x, double y, double z, int count, double deltaX, double deltaY,
                            double deltaZ, double speed) {
        particles.add(effect);
        return count;
    }
}
