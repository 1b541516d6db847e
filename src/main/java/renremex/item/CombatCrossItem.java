/*
 * Implements a whip with two actions. Holding use and then releasing swings it over eight blocks
 * on the server, dealing 5 damage for holds of ten ticks or less and 7 for longer ones. The swing
 * hits the first living entity on the eye line before any block. handleGrapple is a public static
 * entry point taking a server world and a player. It traces blocks for ten blocks and, when the
 * hit block passes isGrappleBlock, sets the player's velocity toward the hit point with a sound
 * and a trail. Both actions share the static trail drawer, which is why that drawer uses no
 * instance state.
 */
package renremex.item;

import renremex.CastlevaniaWeaponry;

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
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2527;
import net.minecraft.class_2544;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3749;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5551;
import net.minecraft.class_9886;

public class CombatCrossItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 0.0f;
    private static final float ATTACK_SPEED = -2.8f;

    private static final int MAX_USE_TIME = 72000;
    private static final int QUICK_RELEASE_TICKS = 10;
    /**
     * This is the whip reach: it sets the trail length and the segment clipped by blocks.
     */
    private static final double WHIP_RANGE = 8.0D;

    private static final float QUICK_DAMAGE = 5.0f;
    private static final float CHARGED_DAMAGE = 7.0f;

    /**
     * Length of the grapple ray; with no block within it, nothing happens.
     */
    private static final double GRAPPLE_RANGE = 10.0D;
    /**
     * Launch speed along the unit direction, applied before the small upward boost.
     */
    private static final double GRAPPLE_SPEED = 1.2D;

    public CombatCrossItem(class_1792.class_1793 settings) {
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

    /**
     * Pressing only starts the use; damage is dealt on release in method_7840.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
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

    /**
     * Non-player users return false. With 71990 of 72000 ticks left, usedTicks is 10, still quick,
     * giving 5 damage; with 71989 left it is 11, giving 7. Only the server attacks.
     */
    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return false;
        }

        // A quick release deals less damage than a charged one
        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        float damage = usedTicks <= QUICK_RELEASE_TICKS ? QUICK_DAMAGE : CHARGED_DAMAGE;

        if (!world.field_9236) {
            performWhipAttack((class_3218) world, player, damage);
        }

        return true;
    }

    /**
     * Plays the sound and draws the full eight-block trail before clipping at a block. It then
     * damages at most one entity along what remains.
     */
    private void performWhipAttack(class_3218 world, class_1657 player, float damage) {
        class_243 start = player.method_5836(1.0f);
        class_243 direction = player.method_5828(1.0f).method_1029();
        class_243 end = start.method_1019(direction.method_1021(WHIP_RANGE));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);

        spawnWhipParticles(world, start, end);

        // Blocks cut the whip short
        class_239 blockHit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Only a field_1332 result shortens the segment; otherwise the full eight blocks are
        // searched.
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            end = blockHit.method_17784();
        }

        class_3966 entityHit = getEntityHit(player, start, end);
        if (entityHit != null) {
            class_1297 target = entityHit.method_17782();
            class_1282 source = player.method_48923().method_48802(player);
            target.method_64397(world, source, damage);
        }
    }

    /**
     * The method is static so handleGrapple can call it. delta is one eighteenth of end minus
     * start, so 19 particles run from start to end inclusive; over eight blocks they are 0.44
     * apart.
     */
    private static void spawnWhipParticles(class_3218 world, class_243 start, class_243 end) {
        int particles = 18;
        class_243 delta = end.method_1020(start).method_1021(1.0D / particles);
        for (int i = 0; i <= particles; i++) {
            class_243 pos = start.method_1019(delta.method_1021(i));
            world.method_65096(class_2398.field_11205, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * reach is rebuilt as start plus the unit direction times the length, which equals end. The
     * box is the player's box stretched by that offset and grown by one block.
     */
    private class_3966 getEntityHit(class_1657 player, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double length = direction.method_1033();
        class_243 normalized = direction.method_1029();
        class_243 reach = start.method_1019(normalized.method_1021(length));

        return class_1675.method_18077(
                player.method_37908(),
                player,
                start,
                reach,
                player.method_5829().method_18804(normalized.method_1021(length)).method_1014(1.0D),
                entity -> !entity.method_7325() && entity instanceof class_1309
        );
    }

    /**
     * Only blocks are traced. If the ray misses, or the hit block fails isGrappleBlock, the method
     * returns before any velocity change, sound or particles.
     */
    public static void handleGrapple(class_3218 world, class_1657 player) {
        class_243 start = player.method_5836(1.0f);
        class_243 direction = player.method_5828(1.0f).method_1029();
        class_243 end = start.method_1019(direction.method_1021(GRAPPLE_RANGE));

        class_3965 hit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        if (hit.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        class_2338 blockPos = hit.method_17777();
        class_2680 state = world.method_8320(blockPos);
        if (!isGrappleBlock(state.method_26204())) {
            return;
        }

        // Launch the player toward the hooked block
        class_243 targetPos = hit.method_17784();
        // The direction runs from the player's position, not the eyes, to the exact hit point. A
        // level pull along (1, 0, 0) becomes a velocity of (1.2, 0.1, 0).
        class_243 leapDirection = targetPos.method_1020(player.method_19538()).method_1029();
        class_243 velocity = leapDirection.method_1021(GRAPPLE_SPEED).method_1031(0.0D, 0.1D, 0.0D);
        player.method_18799(velocity);
        player.field_6037 = true;
        player.field_6017 = 0.0D;

        // The sound and the eye-to-hit-point trail follow only a successful launch.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), CastlevaniaWeaponry.COMBAT_CROSS_WHIP_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        spawnWhipParticles(world, start, targetPos);
    }

    // Blocks the whip can latch onto
    private static boolean isGrappleBlock(class_2248 block) {
        // A block is accepted when it is an instance of any of seven block classes, subclasses
        // included, or is exactly class_2246.field_10576.
        return block instanceof class_2354
                || block instanceof class_2544
                || block instanceof class_2349
                || block instanceof class_2527
                || block instanceof class_2555
                || block instanceof class_3749
                || block instanceof class_5551
                || block == class_2246.field_10576;
    }

    /**
     * Appends a translated summary line and a detail line, each with its own class_124 style.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.combat_cross.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.combat_cross.tooltip.detail").method_27692(class_124.field_1080));
    }
}
