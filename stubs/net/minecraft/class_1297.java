/** Stand-in for Minecraft 1.21.5's Entity (intermediary class_1297): position, look, velocity, fire and saving of a thing in a world. */
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    /** Velocity changed this tick, so it must reach the client. */
    public boolean field_6037;
    public double field_6017;
    /** Ticks left of the damage cooldown; the stand-in keeps none, so only the mod writes it. */
    public int field_6008;

    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity;
    private boolean removed;
    private int fireTicks;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_17682() {
        return type.height();
    }

    public float method_5751() {
        return method_17682() * 0.85F;
    }

    public double method_23320() {
        return y + method_5751();
    }

    public double method_23323(double heightScale) {
        return y + method_17682() * heightScale;
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public class_243 method_5836(float tickDelta) {
        // tickDelta is ignored here and the current eye position is returned, whereas Minecraft
        // interpolates from the previous tick's position.
        return method_33571();
    }

    /** Centred on x and z, from the feet up. */
    public class_238 method_5829() {
        double half = type.width() / 2.0D;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** Yaw 0 looks along +Z, yaw 90 along -X; pitch 90 looks straight down. */
    public class_243 method_5828(float tickDelta) {
        // This is the same formula as Minecraft's rotation vector, but here tickDelta is ignored
        // instead of being used to interpolate pitch and yaw.
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        double horizontal = Math.cos(pitchRad);
        return new class_243(Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_7325() {
        return false;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_31472() {
        removed = true;
        world.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void method_5773() {
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    public void method_5639(float seconds) {
        fireTicks = Math.max(fireTicks, (int) (seconds * 20.0F));
    }

    public int getFireTicks() {
        return fireTicks;
    }

    /** Only living entities take damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch,
                                boolean resetCamera) {
        // The world, flags and resetCamera are ignored here and the move always succeeds, whereas
        // Minecraft can change worlds and treats the flags as relative coordinates.
        method_23327(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        return true;
    }

    /**
     * Empty here; in Minecraft's Entity these custom-data hooks are abstract.
     */
    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    /** Host side: position, velocity and the entity's own custom data. */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        method_5652(nbt);
        return nbt;
    }

    /** Host side: the reverse of save. */
    public void load(class_2487 nbt) {
        method_23327(nbt.method_10574("PosX").orElse(0.0D), nbt.method_10574("PosY").orElse(0.0D),
                nbt.method_10574("PosZ").orElse(0.0D));
        method_18799(new class_243(nbt.method_10574("MotionX").orElse(0.0D), nbt.method_10574("MotionY").orElse(0.0D),
                nbt.method_10574("MotionZ").orElse(0.0D)));
        method_5749(nbt);
    }
}
