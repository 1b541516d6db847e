/*
 * Implements a hold-and-release strike. Starting use begins an open-ended hold, and releasing it
 * turns the ticks held into one of two damage values. On the server, performWhipAttack plays two
 * sounds and draws a particle line along the full look ray. It then clips that ray at the first
 * block and asks getEntityHit for an accepted entity along the shortened ray, which takes the
 * damage and a method_5639(5.0f) call. Nothing is kept between calls; the class holds only
 * constants.
 */
package renremex.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_9886;

/**
 * Morning Star.
 * Damage: 6 (Quick) / 8 (Charged). Range: 8 blocks. Speed: -2.8.
 * Releasing the use key performs the whip attack on the server and sets the
 * struck target on fire.
 */
public class MorningStarItem extends class_1792 {

    private static final float EXTRA_DAMAGE   = 0.0f;
    private static final float ATTACK_SPEED   = -2.8f;
    /**
     * Returned as the use duration so a hold practically never runs out; method_7840 subtracts the
     * remaining ticks from it to recover how long the key was held.
     */
    private static final int   MAX_USE_TIME   = 72000;

    /**
     * Inclusive bound: a release after exactly 10 held ticks still counts as quick.
     */
    private static final int    QUICK_RELEASE_TICKS = 10;
    /**
     * Measured from the eye position along the normalized look vector, before any block clipping
     * shortens it.
     */
    private static final double WHIP_RANGE          = 8.0;
    private static final float  QUICK_DAMAGE        = 6.0f;
    private static final float  CHARGED_DAMAGE      = 8.0f;

    private static final int FIRE_TICKS = 100;

    public MorningStarItem(class_1792.class_1793 settings) {
        // Passes zero extra damage and -2.8 speed, together with class_9886.field_52587, into the
        // settings before they reach the parent constructor.
        super(settings.method_66333(class_9886.field_52587, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    // On right-click: start charging the whip motion.
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Begins the continuous use that method_7840 later ends; no damage is dealt on press, only
        // on release.
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    // Allow use to continue so the player can keep charging.
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    // When use ends: calculate ticks held and (if server) fire the whip attack.
    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Non-player users get no strike and a false result.
        if (!(user instanceof class_1657 player)) return false;

        // Example: releasing with 71992 ticks remaining gives 72000 - 71992 = 8 held ticks, at
        // most 10, so 6.0 damage; 71980 remaining gives 20 ticks and 8.0 damage.
        int ticksUsed = method_7881(stack, player) - remainingUseTicks;
        float dmg = ticksUsed <= QUICK_RELEASE_TICKS ? QUICK_DAMAGE : CHARGED_DAMAGE;

        // The damage tier is computed on both sides, but the strike runs only where field_9236 is
        // false; the cast to class_3218 relies on this check.
        if (!world.field_9236) {
            performWhipAttack((class_3218) world, player, dmg);
        }
        return true;
    }

    // -----------------------------------------------------------------------
    // Whip attack (server-side)
    // -----------------------------------------------------------------------

    private void performWhipAttack(class_3218 world, class_1657 player, float damage) {
        class_243 eye = player.method_5836(1.0f);
        class_243 look = player.method_5828(1.0f).method_1029();
        // Example: eye at (0, 65.6, 0) looking along +X gives far = (8, 65.6, 0); the block check
        // below may pull it closer.
        class_243 far = eye.method_1019(look.method_1021(WHIP_RANGE));

        // Played at the player's position with a null player argument, so no nearby player is
        // excluded; the second sound plays at 0.9 volume.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14670, class_3419.field_15248, 0.9f, 1.0f);

        // Drawn before clipping, so the particle line always spans the full 8 blocks even when a
        // block stops the strike sooner.
        spawnWhipParticles(world, eye, far);

        // Check block collision first to limit range to walls/floors.
        class_239 blockHit = world.method_17742(new class_3959(
            eye, far,
            class_3959.class_3960.field_17559,
            class_3959.class_242.field_1348,
            player
        ));
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            // Moving far to the block hit point keeps getEntityHit from searching past the first
            // block on the ray.
            far = blockHit.method_17784();
        }

        class_3966 hit = getEntityHit(player, eye, far);
        // With no entity on the clipped ray, the sounds and particles have already played but
        // nothing is damaged.
        if (hit == null) return;

        class_1297 target = hit.method_17782();
        class_1282 source = player.method_48923().method_48802(player);
        target.method_64397(world, source, damage);
        // getEntityHit only returns class_1309 entities, so this pattern mainly provides the typed
        // reference for method_5639.
        if (target instanceof class_1309 living) {
            living.method_5639(5.0f);
        }
    }

    private void spawnWhipParticles(class_3218 world, class_243 from, class_243 to) {
        // Gives 19 points (i runs 0 to 18 inclusive) spaced one eighteenth of the ray apart, about
        // 0.44 blocks over 8 blocks, with the first at from and the last at to.
        int steps = 18;
        class_243 step = to.method_1020(from).method_1021(1.0 / steps);
        for (int i = 0; i <= steps; i++) {
            class_243 pos = from.method_1019(step.method_1021(i));
            // One particle per point with zero spread and speed, so each sits on the line.
            world.method_65096(class_2398.field_11205,
                pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private class_3966 getEntityHit(class_1657 player, class_243 from, class_243 to) {
        class_243 lookDir = to.method_1020(from);
        double range = lookDir.method_1033();
        class_243 dir = lookDir.method_1029();
        // endPos is from + normalized(to - from) * |to - from|, which lands back on to; range and
        // dir are reused to size the search box.
        class_243 endPos = from.method_1019(dir.method_1021(range));

        // The search box is the player's bounding box stretched along the ray and grown by 1.0 on
        // every side; a null result is handled by the caller as a miss.
        return class_1675.method_18077(
            player.method_37908(),
            player,
            from,
            endPos,
            player.method_5829()
                .method_18804(dir.method_1021(range))
                .method_1014(1.0),
            entity -> !entity.method_7325() && entity instanceof class_1309
        );
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                              Consumer<class_2561> textConsumer, class_1836 type) {
        // Two fixed translation keys, resolved when the tooltip is shown, styled field_1079 then
        // field_1080.
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.morning_star.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.morning_star.tooltip.detail").method_27692(class_124.field_1080));
    }
}
