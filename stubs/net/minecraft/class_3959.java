/** Stand-in for Minecraft 1.21.5's RaycastContext (intermediary class_3959): a block ray's segment. */
package net.minecraft;

public class class_3959 {
    public final class_243 start;
    public final class_243 end;

    /**
     * Shape, fluids and entity are ignored.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** Stand-in for RaycastContext.ShapeType: every block is a full cube. */
    public enum class_3960 {
        field_17559
    }

    /** Stand-in for RaycastContext.FluidHandling: there are no fluids. */
    public enum class_242 {
        field_1348
    }
}
