/** Stand-in for Minecraft 1.21.5's ProjectileUtil (intermediary class_1675): entity hit tests along a segment. */
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /**
     * Among the entities in the box other than except that pass the predicate, the one whose box,
     * grown by 0.3, the segment enters first; null when none.
     */
    public static class_3966 method_18077(class_1937 world, class_1297 except, class_243 start, class_243 end,
                                          class_238 box, Predicate<class_1297> predicate) {
        class_3966 closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (class_1297 entity : world.method_8333(except, box, predicate)) {
            Optional<class_243> hit = entity.method_5829().method_1014(0.3D).raycast(start, end);
            if (hit.isPresent() && start.method_1022(hit.get()) < closestDistance) {
                closestDistance = start.method_1022(hit.get());
                closest = new class_3966(entity, hit.get());
            }
        }
        return closest;
    }
}
