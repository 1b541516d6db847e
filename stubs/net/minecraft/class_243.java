/** Stand-in for Minecraft 1.21.5's Vec3d (intermediary class_243): an immutable 3D vector. */
package net.minecraft;

/**
 * No equals or hashCode is defined, so two vectors with the same coordinates compare by identity,
 * unlike Minecraft's Vec3d, which compares coordinates.
 */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0.0D, 0.0D, 0.0D);

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 v) {
        return method_1031(v.field_1352, v.field_1351, v.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 v) {
        return method_1031(-v.field_1352, -v.field_1351, -v.field_1350);
    }

    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** A vector too short to have a direction stays zero. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-5D ? field_1353 : method_1021(1.0D / length);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    public double method_1027() {
        return method_1026(this);
    }

    public double method_1022(class_243 v) {
        return method_1020(v).method_1033();
    }

    public double method_1026(class_243 v) {
        return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350;
    }

    public class_243 method_1036(class_243 v) {
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351,
                field_1350 * v.field_1352 - field_1352 * v.field_1350,
                field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }

    /** Turns about the Y axis; a positive angle turns +X toward -Z. */
    public class_243 method_1024(float radians) {
        // Exact double sine and cosine are used, while Minecraft takes them in float from its
        // MathHelper table, so results can differ slightly.
        double c = Math.cos(radians);
        double s = Math.sin(radians);
        return new class_243(field_1352 * c + field_1350 * s, field_1351, field_1350 * c - field_1352 * s);
    }

    /** Turns about the X axis; a positive angle turns +Y toward -Z. */
    public class_243 method_1037(float radians) {
        double c = Math.cos(radians);
        double s = Math.sin(radians);
        return new class_243(field_1352, field_1351 * c + field_1350 * s, field_1350 * c - field_1351 * s);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
