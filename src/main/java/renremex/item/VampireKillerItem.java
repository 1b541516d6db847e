/*
 * Implements a hold-and-release strike with extra damage for a fixed set of entity types. Starting
 * use begins an open-ended hold; on release the ticks held pick 5.0 or 7.0 damage. On the server,
 * performWhipAttack plays a sound, draws particles along the full 7-block look ray, clips that ray
 * at the first block and passes it to getEntityHit. The accepted entity it returns takes the
 * chosen damage, plus 2.0 when isEvilTarget finds its type in EVIL_TYPES. Nothing is stored
 * between calls.
 */
package renremex.item;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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
 * Vampire Killer — Castlevania leather whip.
 * Speed: -2.8.
 *
 * Quick release (held up to 10 ticks): 5.0 damage.
 * Held longer (charged swing): 7.0 damage.
 * Range: 7 blocks. Listed evil mobs take 2.0 extra damage.
 */
public class VampireKillerItem extends class_1792 {

    private static final float EXTRA_DAMAGE      = 0.0f;
    private static final float ATTACK_SPEED      = -2.8f;
    /**
     * Serves as the use duration so holding practically never times out; the release handler
     * subtracts remaining ticks from it to get the hold length.
     */
    private static final int   MAX_USE_TIME      = 72000;

    private static final int    QUICK_RELEASE_TICKS = 10; // ~0.5 s
    /**
     * Reach along the normalized look vector from the eye, before a block can shorten it.
     */
    private static final double WHIP_RANGE          = 7.0;
    private static final float  QUICK_DAMAGE        = 5.0f;
    private static final float  CHARGED_DAMAGE      = 7.0f;

    /**
     * Added on top of either tier, never multiplied, and only for types listed in EVIL_TYPES.
     */
    private static final float EVIL_BONUS_DAMAGE = 2.0f;

    /**
     * Set.of builds an immutable set and throws at class initialization if an entry is repeated or
     * null, so additions must be distinct.
     */
    private static final Set<class_1299<?>> EVIL_TYPES = Set.of(
        class_1299.field_6107,
        class_1299.field_6099,
        class_1299.field_6091,
        class_1299.field_6119,
        class_1299.field_6102,
        class_1299.field_6078,
        class_1299.field_6051,
        class_1299.field_6054,
        class_1299.field_6071,
        class_1299.field_6123,
        class_1299.field_6137,
        class_1299.field_6098,
        class_1299.field_6076,
        class_1299.field_49148,
        class_1299.field_23696,
        class_1299.field_6050,
        class_1299.field_38095
    );

    public VampireKillerItem(class_1792.class_1793 settings) {
        // Zero extra damage and -2.8 speed go into the settings with class_9886.field_52587 before
        // the parent constructor sees them.
        super(settings.method_66333(class_9886.field_52587, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns false for every stack, whatever data it carries.
        return false;
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts the continuous use; the strike waits for method_7840.
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // A non-player user gets neither a strike nor a true result.
        if (!(user instanceof class_1657 player)) return false;

        // Example: 71995 remaining gives 72000 - 71995 = 5 ticks, so 5.0 damage; 71900 remaining
        // gives 100 ticks, past 10, so 7.0 damage.
        int ticksUsed = method_7881(stack, player) - remainingUseTicks;
        float dmg = ticksUsed <= QUICK_RELEASE_TICKS ? QUICK_DAMAGE : CHARGED_DAMAGE;

        // Both sides compute the tier, but only the side where field_9236 is false runs the
        // strike; the class_3218 cast depends on that guard.
        if (!world.field_9236) {
            performWhipAttack((class_3218) world, player, dmg);
        }
        return true;
    }

    private void performWhipAttack(class_3218 world, class_1657 player, float damage) {
        class_243 eye  = player.method_5836(1.0f);
        class_243 look = player.method_5828(1.0f).method_1029();
        // Example: eye at (0, 70, 0) looking along +Z gives far = (0, 70, 7) before any clipping.
        class_243 far  = eye.method_1019(look.method_1021(WHIP_RANGE));

        // Played at the player's position with a null player argument, so no nearby player is
        // excluded.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);

        // Particles use the unclipped ray, so they always trace the full 7 blocks even if a block
        // cuts the reach short.
        spawnWhipParticles(world, eye, far);

        // Check block collision first to limit range to walls/floors.
        class_239 blockHit = world.method_17742(new class_3959(
            eye, far,
            class_3959.class_3960.field_17559,
            class_3959.class_242.field_1348,
            player
        ));
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            // Pulling far back to the block hit stops getEntityHit from reaching entities behind
            // that block.
            far = blockHit.method_17784();
        }

        class_3966 hit = getEntityHit(player, eye, far);
        // A miss still leaves the sound and particles in place; only the damage is skipped.
        if (hit == null) return;

        class_1297 target = hit.method_17782();
        class_1282 source = player.method_48923().method_48802(player);
        float finalDamage = damage;
        // Example: a charged release on a listed type deals 7.0 + 2.0 = 9.0, a quick one 5.0 + 2.0
        // = 7.0; unlisted types take the base value.
        if (target instanceof class_1309 living && isEvilTarget(living)) {
            finalDamage += EVIL_BONUS_DAMAGE;
        }
        target.method_64397(world, source, finalDamage);
    }

    private boolean isEvilTarget(class_1309 target) {
        // Matches on the exact type returned by method_5864, so a type not in EVIL_TYPES gets no
        // bonus however related it seems.
        return EVIL_TYPES.contains(target.method_5864());
    }

    private void spawnWhipParticles(class_3218 world, class_243 from, class_243 to) {
        int steps = 18;
        // 18 segments give 19 points (i from 0 to 18 inclusive), about 0.39 blocks apart over 7
        // blocks, the last landing exactly on to.
        class_243 step = to.method_1020(from).method_1021(1.0 / steps);
        for (int i = 0; i <= steps; i++) {
            class_243 pos = from.method_1019(step.method_1021(i));
            // Count 1 with zero offsets and speed places each particle on the line.
            world.method_65096(class_2398.field_11205,
                pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private class_3966 getEntityHit(class_1657 player, class_243 from, class_243 to) {
        class_243 lookDir = to.method_1020(from);
        double range      = lookDir.method_1033();
        class_243 dir     = lookDir.method_1029();
        // Rebuilding from + normalized direction * length lands back on to; dir and range are also
        // reused for the search box below.
        class_243 endPos  = from.method_1019(dir.method_1021(range));
        // The box is the player's bounding box swept along the ray and grown by 1.0 on each side;
        // the predicate admits only class_1309 entities for which method_7325 is false, and null
        // means no match.
        return class_1675.method_18077(
            player.method_37908(), player, from, endPos,
            player.method_5829()
                  .method_18804(dir.method_1021(range))
                  .method_1014(1.0),
            entity -> !entity.method_7325() && entity instanceof class_1309
        );
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                              Consumer<class_2561> textConsumer, class_1836 type) {
        // Two fixed translation keys styled field_1079 and field_1080; unlike the damage
        // constants, nothing here is computed from the stack.
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.vampire_killer.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.vampire_killer.tooltip.detail").method_27692(class_124.field_1080));
    }
}
