/** Stand-in for Minecraft 1.21.5's EntityType (intermediary class_1299): an entity kind's factory, size and registry key. */
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER =
            new class_1299<>((type, world) -> new class_1657(world), 0.6F, 1.8F);
    public static final class_1299<class_1542> ITEM =
            new class_1299<>((type, world) -> new class_1542(world, 0.0D, 0.0D, 0.0D, class_1799.field_8037), 0.25F, 0.25F);

    // The vanilla monsters the mod names; each is a plain hostile mob of zombie size.
    public static final class_1299<class_1588> field_6107 = monster();
    public static final class_1299<class_1588> field_6099 = monster();
    public static final class_1299<class_1588> field_6091 = monster();
    public static final class_1299<class_1588> field_6119 = monster();
    public static final class_1299<class_1588> field_6102 = monster();
    public static final class_1299<class_1588> field_6078 = monster();
    public static final class_1299<class_1588> field_6051 = monster();
    public static final class_1299<class_1588> field_6054 = monster();
    public static final class_1299<class_1588> field_6071 = monster();
    public static final class_1299<class_1588> field_6123 = monster();
    public static final class_1299<class_1588> field_6137 = monster();
    public static final class_1299<class_1588> field_6098 = monster();
    public static final class_1299<class_1588> field_6076 = monster();
    public static final class_1299<class_1588> field_49148 = monster();
    public static final class_1299<class_1588> field_23696 = monster();
    public static final class_1299<class_1588> field_6050 = monster();
    public static final class_1299<class_1588> field_38095 = monster();

    private final class_4049<T> factory;
    private final float width;
    private final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static class_1299<class_1588> monster() {
        return new class_1299<>(class_1588::new, 0.6F, 1.95F);
    }

    /** Host side: a new entity of this kind in the world, not yet spawned. */
    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /**
     * Stand-in for EntityType.EntityFactory. The type is raw so that a constructor reference of a
     * class with several constructors still tells the builder its entity class.
     */
    @SuppressWarnings("rawtypes")
    public interface class_4049<T extends class_1297> {
        T create(class_1299 type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored; Minecraft's builder keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The key is ignored, unlike Minecraft, which derives the type's translation key from it.
         */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height);
        }
    }
}
