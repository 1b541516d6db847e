/*
 * Each tick after the base update, the flask spawns two single particles at its position when the
 * world is a class_3218. On a collision where field_9236 is false, the base handler runs first,
 * then every eligible living entity within the splash radius is affected. After that, impact
 * particles are spawned and the flask is removed. isEligibleTarget is shared by the direct hit in
 * method_7454 and by the splash, so a directly hit entity inside the radius receives the effects
 * through both paths.
 */
package renremex.entity;

import renremex.CastlevaniaWeaponry;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3966;
import net.minecraft.class_5354;

/**
 * Thrown flask that splashes on impact, giving slowness and fire to eligible living entities
 * nearby.
 */
public class HolyWaterProjectileEntity extends class_3857 {
    /**
     * Both the direct hit and the splash use this duration, each with amplifier 1 and 10.0 passed
     * to method_5639.
     */
    private static final int EFFECT_DURATION_TICKS = 200;

    public HolyWaterProjectileEntity(class_1299<? extends HolyWaterProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public HolyWaterProjectileEntity(class_1937 world, class_1309 owner, class_1799 stack) {
        super(CastlevaniaWeaponry.HOLY_WATER_PROJECTILE_ENTITY_TYPE, owner, world, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return CastlevaniaWeaponry.HOLY_WATER_ITEM;
    }

    @Override
    protected double method_7490() {
        return 0.09;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Particles need a class_3218; in any other world the tick ends after the base update.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        spawnTrailParticles(serverWorld);
    }

    private void spawnTrailParticles(class_3218 world) {
        class_243 pos = this.method_19538();
        // The two calls differ only in their first integer. Each spawns one particle with a spread
        // of 0.02 on every axis and a speed of 0.
        world.method_65096(new class_2390(2801364, 1.0f), pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
        world.method_65096(new class_2390(15902794, 1.0f), pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // When field_9236 is true the collision is ignored entirely, so effects and removal come
        // only from the other side.
        if (this.method_37908().field_9236) {
            return;
        }

        // Hands an entity hit on to method_7454 first.
        super.method_7488(hitResult);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            applySplashEffects(serverWorld);
            spawnImpactParticles(serverWorld);
        }

        // The flask is removed after every handled collision, block or entity, so it splashes only
        // once.
        this.method_31472();
    }

    // Affects every eligible living entity within the splash radius
    private void applySplashEffects(class_3218 world) {
        // The value both grows the search box and caps the distance. The box is square, so the
        // distance check trims its corners: a target offset by (3,0,3) is inside the box but about
        // 4.24 away, so it is skipped.
        double radius = 3.5;
        class_243 center = this.method_19538();

        // The filter also requires the entity to be alive and eligible against method_24921, which
        // may be null.
        for (class_1309 target : world.method_8390(
                class_1309.class,
                this.method_5829().method_1014(radius),
                entity -> entity.method_5805() && isEligibleTarget(entity, this.method_24921())
        )) {
            double distance = target.method_19538().method_1022(center);
            if (distance <= radius) {
                target.method_6092(new class_1293(class_1294.field_5909, EFFECT_DURATION_TICKS, 1));
                target.method_5639(10.0f);
            }
        }
    }

    private void spawnImpactParticles(class_3218 world) {
        // 60 particles each, with spreads of 0.3, 0.2 and 0.3 and a second argument of 1.4 instead
        // of the trail's 1.0.
        world.method_65096(new class_2390(2801364, 1.4f), this.method_23317(), this.method_23318(), this.method_23321(), 60, 0.3, 0.2, 0.3, 0.0);
        world.method_65096(new class_2390(15902794, 1.4f), this.method_23317(), this.method_23318(), this.method_23321(), 60, 0.3, 0.2, 0.3, 0.0);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // The base handling runs before any check, so it happens even for targets that receive no
        // effect.
        super.method_7454(entityHitResult);

        class_1297 entity = entityHitResult.method_17782();
        if (!(entity instanceof class_1309 target)) {
            return;
        }

        if (!(this.method_37908() instanceof class_3218)) {
            return;
        }

        if (!isEligibleTarget(target, this.method_24921())) {
            return;
        }

        target.method_6092(new class_1293(class_1294.field_5909, EFFECT_DURATION_TICKS, 1));
        target.method_5639(10.0f);
    }

    // Hostile mobs always qualify; angerable mobs only when angry at the throwing player
    private boolean isEligibleTarget(class_1309 target, class_1297 owner) {
        // class_1588 targets qualify whatever the owner is, even when there is no owner.
        if (target instanceof class_1588) {
            return true;
        }

        // Without a class_1657 owner, only the class_1588 branch above can pass.
        if (!(owner instanceof class_1657 player)) {
            return false;
        }

        if (!(target instanceof class_5354 angerable)) {
            return false;
        }

        // A null result from method_29508 fails the check; otherwise its id must equal the
        // player's.
        return angerable.method_29508() != null && angerable.method_29508().equals(player.method_5667());
    }
}
