/*
 * Drives a thrown cross through three phases: it flies out until it is MAX_RANGE from where it
 * started, holds still for HOVER_TICKS ticks, then homes on the owning player and ends once close
 * enough. Each tick, method_5773 records the origin once, spins the entity, and then runs
 * handleMovementState and damageEntitiesInContact when field_9236 is false. getOwnerPlayer looks
 * the owner up again from ownerUuid on every call. The origin, phase, hover count and owner id are
 * written to and read from NBT.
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
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3857;

public class CrossProjectileEntity extends class_3857 {
    /**
     * The outbound flight ends on the first tick whose distance from startPos is at or beyond this
     * value, because the check uses >=.
     */
    private static final double MAX_RANGE = 6.0;
    /**
     * hoverTicks is incremented before it is compared, so the switch to RETURNING happens on the
     * 12th HOVER tick.
     */
    private static final int HOVER_TICKS = 12;
    /**
     * Only getOutboundSpeed reads this; handleMovementState sets no velocity in OUTBOUND.
     */
    private static final double OUTBOUND_SPEED = 1.1;
    /**
     * The direction is normalised before it is scaled, so the returning cross moves at this rate
     * at any distance from its owner.
     */
    private static final double RETURN_SPEED = 1.3;
    /**
     * method_64397 is called with this amount on every tick a target overlaps the box, so three
     * ticks of contact ask for 6.0 in total.
     */
    private static final float DAMAGE_PER_TICK = 2.0f;

    /**
     * Within a flight the phase only moves toward RETURNING, and method_7488 can jump straight
     * there.
     */
    private State state = State.OUTBOUND;
    /**
     * Null until the first tick. It is restored from NBT only when StartX was saved.
     */
    private class_243 startPos;
    private int hoverTicks;
    private UUID ownerUuid;

    public CrossProjectileEntity(class_1299<? extends CrossProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    /**
     * Keeps the thrower's id for getOwnerPlayer; the type-and-world constructor leaves ownerUuid
     * null unless NBT supplies it.
     */
    public CrossProjectileEntity(class_1937 world, class_1309 owner, class_1799 stack) {
        super(CastlevaniaWeaponry.CROSS_PROJECTILE_ENTITY_TYPE, owner, world, stack);
        this.method_5875(true);
        this.ownerUuid = owner.method_5667();
    }

    @Override
    protected class_1792 method_16942() {
        return CastlevaniaWeaponry.CROSS_ITEM;
    }

    @Override
    public void method_5773() {
        // The first tick, before the first move, takes the current position as the origin for the
        // range check, so the range counts from where the cross was thrown.
        if (this.startPos == null) {
            this.startPos = this.method_19538();
        }

        // The base update runs first, so the range and homing checks below read the position as it
        // stands afterwards.
        super.method_5773();

        // Spin the cross while it flies
        this.method_36456(this.method_36454() + 25.0f);
        // Yaw grows by 25 and pitch by 10 on each tick, so after 20 ticks the yaw is 500 above
        // where it started.
        this.method_36457(this.method_36455() + 10.0f);

        // The spin above runs regardless of field_9236; movement and damage run only when it is
        // false.
        if (!this.method_37908().field_9236) {
            handleMovementState();
            damageEntitiesInContact();
        }
    }

    private void handleMovementState() {
        class_1657 owner = getOwnerPlayer();

        switch (this.state) {
            case OUTBOUND -> {
                // At a steady 1.1 per tick in a straight line, the distance is 5.5 after five
                // ticks and 6.6 after six, so HOVER begins on the sixth tick.
                if (this.method_19538().method_1022(this.startPos) >= MAX_RANGE) {
                    this.state = State.HOVER;
                    this.method_18799(class_243.field_1353);
                }
            }
            case HOVER -> {
                // Velocity is zeroed again on every HOVER tick, which holds the cross in place
                // through the pause.
                this.method_18799(class_243.field_1353);
                this.hoverTicks++;
                if (this.hoverTicks >= HOVER_TICKS) {
                    this.state = State.RETURNING;
                }
            }
            case RETURNING -> {
                // A null owner means ownerUuid is unset, the world is not a class_3218, or
                // method_18470 returned nothing. In each case the cross is removed without giving
                // an item back.
                if (owner == null || !owner.method_5805()) {
                    this.method_31472();
                    return;
                }

                // Fly back toward the owner's eyes and hand the item back on arrival
                class_243 target = owner.method_33571();
                // For an owner 10 away along x, the difference is (10,0,0), which normalises to
                // (1,0,0) and scales to (1.3,0,0).
                class_243 direction = target.method_1020(this.method_19538()).method_1029();
                this.method_18799(direction.method_1021(RETURN_SPEED));

                if (this.method_19538().method_1022(target) < 1.2) {
                    // A new single cross stack is given back, not the stack the entity was built
                    // from. If method_7394 refuses it, method_7328 is called instead.
                    class_1799 returnStack = new class_1799(CastlevaniaWeaponry.CROSS_ITEM);
                    if (!owner.method_31548().method_7394(returnStack)) {
                        owner.method_7328(returnStack, false);
                    }
                    this.method_31472();
                }
            }
        }
    }

    private void damageEntitiesInContact() {
        // The damage call needs a class_3218, so any other world returns early.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        class_1657 owner = getOwnerPlayer();
        // With a known owner the damage is credited to that player; otherwise the cross is both
        // source and attacker.
        class_1282 source = owner != null
                ? owner.method_48923().method_48811(this, owner)
                : this.method_48923().method_48811(this, this);

        class_238 box = this.method_5829().method_1014(0.3);
        // This entity is excluded and the filter keeps only class_1309 instances, so non-living
        // entities are never hit.
        List<class_1297> targets = this.method_37908().method_8333(this, box, entity -> entity instanceof class_1309);

        for (class_1297 target : targets) {
            // The owner is skipped by id, so a returning cross that passes through the thrower
            // does no damage.
            if (owner != null && target.method_5667().equals(owner.method_5667())) {
                continue;
            }
            target.method_64397(serverWorld, source, DAMAGE_PER_TICK);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Hitting a block sends the cross back early
        if (hitResult.method_17783() == class_239.class_240.field_1332 && this.state != State.RETURNING) {
            this.state = State.RETURNING;
        }
    }

    private class_1657 getOwnerPlayer() {
        if (!(this.method_37908() instanceof class_3218 serverWorld) || this.ownerUuid == null) {
            return null;
        }
        return serverWorld.method_18470(this.ownerUuid);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // If no origin was saved, the first tick after loading takes the loaded position as a
        // fresh origin.
        if (this.startPos != null) {
            nbt.method_10549("StartX", this.startPos.field_1352);
            nbt.method_10549("StartY", this.startPos.field_1351);
            nbt.method_10549("StartZ", this.startPos.field_1350);
        }
        // The phase is saved by enum name, so these names must stay in step with what
        // State.valueOf accepts on load.
        nbt.method_10582("State", this.state.name());
        nbt.method_10569("HoverTicks", this.hoverTicks);
        if (this.ownerUuid != null) {
            nbt.method_10582("OwnerUUID", this.ownerUuid.toString());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);

        if (nbt.method_10545("StartX")) {
            this.startPos = new class_243(
                    nbt.method_10574("StartX").orElse(0.0),
                    nbt.method_10574("StartY").orElse(0.0),
                    nbt.method_10574("StartZ").orElse(0.0)
            );
        }

        if (nbt.method_10545("State")) {
            this.state = State.valueOf(nbt.method_10558("State").orElse(State.OUTBOUND.name()));
        }

        // A missing HoverTicks value gives 0, so the hover pause starts over in full.
        this.hoverTicks = nbt.method_10550("HoverTicks").orElse(0);

        if (nbt.method_10545("OwnerUUID")) {
            String uuidString = nbt.method_10558("OwnerUUID").orElse("");
            // An empty string counts as no owner and leaves ownerUuid unchanged.
            if (!uuidString.isEmpty()) {
                this.ownerUuid = UUID.fromString(uuidString);
            }
        }
    }

    public static double getOutboundSpeed() {
        return OUTBOUND_SPEED;
    }

    private enum State {
        OUTBOUND,
        HOVER,
        RETURNING
    }
}
