/*
 * Moves a projectile around its owner on a circle set directly each tick rather than by velocity.
 * The angle advances by ANGLE_SPEED_DEGREES in the given direction, and the radius grows from
 * START_RADIUS to MAX_RADIUS over OUT_TICKS, stays there for HOLD_TICKS, then shrinks over
 * RETURN_TICKS. That is 50 ticks before removal. When field_9236 is false, living entities other
 * than the owner that touch it take damage on each tick. The owner comes from method_24921 or,
 * failing that, from ownerUuid; without one the entity is removed.
 */
package renremex.entity;

import renremex.CastlevaniaWeaponry;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3857;

public class ScytheOrbitProjectileEntity extends class_3857 {
    /**
     * This is the radius at spawn and at the end of the return; the second constructor places the
     * entity at it immediately.
     */
    private static final double START_RADIUS = 1.2;
    private static final double MAX_RADIUS = 4.5;
    private static final int OUT_TICKS = 20;
    private static final int HOLD_TICKS = 10;
    private static final int RETURN_TICKS = 20;
    /**
     * 16 degrees per tick is about 0.279 radians. A full circle therefore takes 22.5 ticks, about
     * 2.2 circles over the 50-tick life.
     */
    private static final float ANGLE_SPEED_DEGREES = 16.0f;
    private static final float DAMAGE_ON_CONTACT = 4.0f;

    private State state = State.OUT;
    private int stateTicks = 0;
    private double angleRadians = 0.0;
    /**
     * The angle step is multiplied by this value as given, so 1 and -1 turn in opposite ways.
     */
    private int direction = 1;
    private UUID ownerUuid;

    public ScytheOrbitProjectileEntity(class_1299<? extends ScytheOrbitProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    /**
     * The angle and direction are set before placement, so the first position already sits at the
     * start angle on START_RADIUS.
     */
    public ScytheOrbitProjectileEntity(class_1937 world, class_1309 owner, class_1799 stack, double startAngleRadians, int direction) {
        super(CastlevaniaWeaponry.SCYTHE_ORBIT_ENTITY_TYPE, owner, world, stack);
        this.method_5875(true);
        this.ownerUuid = owner.method_5667();
        this.angleRadians = startAngleRadians;
        this.direction = direction;
        updateOrbitPosition(owner, START_RADIUS);
    }

    @Override
    protected class_1792 method_16942() {
        return CastlevaniaWeaponry.DEATH_SCYTHE_ITEM;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Velocity is zeroed after the base update, so the position comes only from
        // updateOrbitPosition.
        this.method_18799(class_243.field_1353);

        class_1309 owner = getOwnerEntity();
        // Without an owner the entity is removed when field_9236 is false; otherwise the tick
        // simply stops.
        if (owner == null) {
            if (!this.method_37908().field_9236) {
                this.method_31472();
            }
            return;
        }

        // The angle is never wrapped; cos and sin accept any value.
        this.angleRadians += Math.toRadians(ANGLE_SPEED_DEGREES) * this.direction;
        // The radius is read before advanceState, so the first OUT tick uses t = 0 and gives 1.2.
        double radius = getCurrentRadius();
        updateOrbitPosition(owner, radius);
        advanceState();

        if (!this.method_37908().field_9236) {
            damageEntitiesInContact(owner);
        }
    }

    // Places the scythe on a horizontal circle around the owner
    private void updateOrbitPosition(class_1309 owner, double radius) {
        double x = owner.method_23317() + Math.cos(this.angleRadians) * radius;
        double z = owner.method_23321() + Math.sin(this.angleRadians) * radius;
        // Only x and z follow the angle. The height comes from the owner's method_23323(0.6), so
        // the circle rises and falls with the owner.
        double y = owner.method_23323(0.6);
        this.method_23327(x, y, z);
    }

    private double getCurrentRadius() {
        return switch (this.state) {
            // At stateTicks 10, t is 0.5 and the radius is 1.2 + 3.3 × 0.5 = 2.85.
            case OUT -> lerp(START_RADIUS, MAX_RADIUS, this.stateTicks / (double) OUT_TICKS);
            case HOLD -> MAX_RADIUS;
            case RETURN -> lerp(MAX_RADIUS, START_RADIUS, this.stateTicks / (double) RETURN_TICKS);
        };
    }

    private void advanceState() {
        this.stateTicks++;

        // Each phase change resets the count to 0. The early returns stop two changes from
        // happening in the same tick.
        if (this.state == State.OUT && this.stateTicks >= OUT_TICKS) {
            this.state = State.HOLD;
            this.stateTicks = 0;
            return;
        }

        if (this.state == State.HOLD && this.stateTicks >= HOLD_TICKS) {
            this.state = State.RETURN;
            this.stateTicks = 0;
            return;
        }

        // Removal needs field_9236 to be false. Without it stateTicks keeps growing, and lerp
        // keeps the radius clamped at START_RADIUS.
        if (this.state == State.RETURN && this.stateTicks >= RETURN_TICKS && !this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    private class_1309 getOwnerEntity() {
        // The saved id is used only when method_24921 gives no class_1309, and only in a
        // class_3218.
        if (this.method_24921() instanceof class_1309 livingOwner) {
            return livingOwner;
        }

        if (!(this.method_37908() instanceof class_3218 serverWorld) || this.ownerUuid == null) {
            return null;
        }

        return serverWorld.method_18470(this.ownerUuid);
    }

    private void damageEntitiesInContact(class_1309 owner) {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // Only a class_1657 owner is credited with the damage; any other owner leaves the scythe
        // as its own attacker.
        class_1282 source = owner instanceof class_1657 player
                ? player.method_48923().method_48811(this, player)
                : this.method_48923().method_48811(this, this);

        class_238 box = this.method_5829().method_1014(0.35);
        List<class_1297> targets = this.method_37908().method_8333(this, box, entity -> entity instanceof class_1309);

        for (class_1297 target : targets) {
            // method_5773 returns early when there is no owner, so owner is non-null here and is
            // skipped by id.
            if (owner != null && target.method_5667().equals(owner.method_5667())) {
                continue;
            }
            target.method_64397(serverWorld, source, DAMAGE_ON_CONTACT);
        }
    }

    private double lerp(double start, double end, double t) {
        // t is clamped to the range 0 to 1, so counts past a phase's length give that phase's end
        // radius.
        double clamped = Math.max(0.0, Math.min(1.0, t));
        return start + (end - start) * clamped;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10582("State", this.state.name());
        nbt.method_10569("StateTicks", this.stateTicks);
        // The angle is saved so a reloaded scythe resumes from the same point on its circle.
        nbt.method_10549("AngleRadians", this.angleRadians);
        nbt.method_10569("Direction", this.direction);
        if (this.ownerUuid != null) {
            nbt.method_10582("OwnerUUID", this.ownerUuid.toString());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);

        if (nbt.method_10545("State")) {
            this.state = State.valueOf(nbt.method_10558("State").orElse(State.OUT.name()));
        }

        // Missing values fall back to 0 ticks, an angle of 0.0 and a direction of 1.
        this.stateTicks = nbt.method_10550("StateTicks").orElse(0);
        this.angleRadians = nbt.method_10574("AngleRadians").orElse(0.0);
        this.direction = nbt.method_10550("Direction").orElse(1);

        if (nbt.method_10545("OwnerUUID")) {
            String uuidString = nbt.method_10558("OwnerUUID").orElse("");
            // An empty string leaves ownerUuid as it was.
            if (!uuidString.isEmpty()) {
                this.ownerUuid = UUID.fromString(uuidString);
            }
        }
    }

    private enum State {
        OUT,
        HOLD,
        RETURN
    }
}
