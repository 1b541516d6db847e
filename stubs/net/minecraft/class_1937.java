/** Stand-in for Minecraft 1.21.5's World (intermediary class_1937): blocks, entities, rays and the sounds played. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
    public final boolean field_9236;

    /** Host side: every sound played, in order. */
    public final List<class_3414> sounds = new ArrayList<>();

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    /**
     * The random source always starts from seed 0, so every world draws the same sequence, unlike
     * Minecraft's world random, which is not fixed.
     */
    private final class_5819 random = new class_5819(0L);
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /**
     * The entity is always added and true returned, even a second time, while Minecraft's server
     * world refuses an entity whose UUID is already present and then returns false.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.getDefaultState());
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        if (block == class_2246.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, block.getDefaultState());
        }
    }

    /** The first block the segment enters, each block being a full cube; a miss ends at the segment's end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.start;
        class_243 end = context.end;
        class_3965 closest = new class_3965(end, class_2338.containing(end), class_239.class_240.MISS);
        double closestDistance = Double.MAX_VALUE;
        for (class_2338 pos : blocksAround(new class_238(start.field_1352, start.field_1351, start.field_1350,
                end.field_1352, end.field_1351, end.field_1350))) {
            var hit = cube(pos).raycast(start, end);
            if (hit.isPresent() && start.method_1022(hit.get()) < closestDistance) {
                closestDistance = start.method_1022(hit.get());
                closest = new class_3965(hit.get(), pos, class_239.class_240.field_1332);
            }
        }
        return closest;
    }

    /** True when no block overlaps the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        for (class_2338 pos : blocksAround(box)) {
            // Every set block collides as a full cube here, torches and fence gates included,
            // unlike Minecraft, which tests each block's own collision shape.
            if (cube(pos).intersects(box)) {
                return false;
            }
        }
        return true;
    }

    private static class_238 cube(class_2338 pos) {
        return new class_238(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    /** The set blocks in the grid cells that the box touches. */
    private List<class_2338> blocksAround(class_238 box) {
        List<class_2338> found = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (blocks.containsKey(pos)) {
                        found.add(pos);
                    }
                }
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        // Only the sound is recorded; position, category, volume, pitch and the excepted player
        // are ignored, whereas Minecraft plays it to players nearby.
        sounds.add(sound);
    }

    /** Host side: the entities in the world. */
    public List<class_1297> entities() {
        return entities;
    }

    void remove(class_1297 entity) {
        entities.remove(entity);
    }

    /** Host side: ticks every entity, then removes the dead. */
    public void tick() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
        entities.removeIf(entity -> entity instanceof class_1309 living && living.method_29504());
    }
}
