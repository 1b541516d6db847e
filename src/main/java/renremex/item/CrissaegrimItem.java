/*
 * Runs a slash barrage for as long as the item stays in use, with all effects issued from the
 * server. method_7836 starts use unless the held stack is on cooldown. method_7881 reports
 * MAX_USE_TIME, so method_7852 can turn remainingUseTicks into a count of ticks used. On every
 * BARRAGE_DAMAGE_INTERVAL-th used tick, method_7852 draws two particle arcs ahead of the player
 * and casts one jittered ray that deals BARRAGE_DAMAGE to the first living entity it finds. A hit
 * taken during use ends the use and sets the cooldown that the next method_7836 checks.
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
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_9886;

public class CrissaegrimItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 0.0F;
    private static final float ATTACK_SPEED = -2.4F;
    /**
     * Starting value of remainingUseTicks, which counts down during use; usedTicks is this minus
     * the remaining count, so it starts at 0.
     */
    private static final int MAX_USE_TIME = 72000;
    private static final double BARRAGE_RANGE = 4.0D;
    /**
     * Shared by the particle and hit checks so both land on the same ticks: usedTicks 0, 2, 4 draw
     * and strike, while odd ticks do neither.
     */
    private static final int BARRAGE_DAMAGE_INTERVAL = 2;
    private static final float BARRAGE_DAMAGE = 6.0F;
    private static final int COOLDOWN_TICKS = 40;
    /**
     * Sound plays on usedTicks 0, 6, 12 and so on; since 6 is a multiple of 2, every third barrage
     * tick also gets a sound.
     */
    private static final int SOUND_INTERVAL = 6;

    public CrissaegrimItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52587, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A stack still cooling down from the hit-interrupt branch below returns field_5814 here,
        // before method_6019 is called, so no use begins.
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Non-player users and client-side worlds return here, so particles, sound and damage are
        // produced once, by the server.
        if (!(user instanceof class_1657 player)) {
            return;
        }

        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // Taking a hit interrupts the barrage and puts the item on cooldown.
        if (player.field_6235 > 0) {
            player.method_6075();
            player.method_7357().method_62835(stack, COOLDOWN_TICKS);
            return;
        }

        // Example: remainingUseTicks 71995 gives usedTicks 5, which is odd and not a multiple of
        // 6, so this tick does nothing.
        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        if (usedTicks % BARRAGE_DAMAGE_INTERVAL == 0) {
            spawnBarrageParticles(serverWorld, player);
        }
        if (usedTicks % SOUND_INTERVAL == 0) {
            serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), CastlevaniaWeaponry.CRISSAEGRIM_SLASH_SOUND, class_3419.field_15248, 0.6F, 1.1F);
        }
        if (usedTicks % BARRAGE_DAMAGE_INTERVAL == 0) {
            performBarrageHit(serverWorld, player);
        }
    }

    private void spawnBarrageParticles(class_3218 world, class_1657 player) {
        // Builds a frame around the look direction: right is forward crossed with world up, and up
        // is right crossed with forward, so all three are perpendicular.
        class_243 basePos = player.method_5836(1.0F);
        class_243 forward = player.method_5828(1.0F).method_1029();
        class_243 right = forward.method_1036(new class_243(0.0D, 1.0D, 0.0D)).method_1029();
        class_243 up = right.method_1036(forward).method_1029();

        for (int i = 0; i < 2; i++) {
            // Random centre for each arc: sideways within ±1.1, vertically within ±0.55, and 1.2
            // to 2.1 along the look direction.
            double lateralOffset = (world.method_8409().method_43058() - 0.5D) * 2.2D;
            double verticalOffset = (world.method_8409().method_43058() - 0.5D) * 1.1D;
            double forwardOffset = 1.2D + world.method_8409().method_43058() * 0.9D;
            class_243 center = basePos.method_1019(right.method_1021(lateralOffset)).method_1019(up.method_1021(verticalOffset)).method_1019(forward.method_1021(forwardOffset));

            // Turns each arc up to 5 degrees either way about the vertical axis, so the two arcs
            // are not parallel.
            double yawShift = (world.method_8409().method_43058() - 0.5D) * 10.0D;
            class_243 slashDir = forward.method_1024((float) Math.toRadians(yawShift)).method_1029();
            double slashLength = 1.6D + world.method_8409().method_43058() * 0.6D;
            double slashHeight = 0.7D + world.method_8409().method_43058() * 0.4D;
            double bend = 0.35D + world.method_8409().method_43058() * 0.2D;

            int points = 9;
            // The loop is inclusive, so each arc is 10 particles and each barrage tick is 20.
            for (int p = 0; p <= points; p++) {
                double t = (double) p / points;
                // As t goes from 0 to 1, the point runs from −length/2 to +length/2 along slashDir
                // and drops from +slashHeight to −slashHeight, bowing sideways by up to bend; at t
                // = 0.5 the offset is just right times bend.
                double arc = Math.sin(t * Math.PI) * bend;
                class_243 offset = slashDir.method_1021((t - 0.5D) * slashLength)
                        .method_1019(up.method_1021(Math.cos(t * Math.PI) * slashHeight))
                        .method_1019(right.method_1021(arc));
                class_243 pos = center.method_1019(offset);

                world.method_65096(class_2398.field_22246, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            }
        }
    }

    private void performBarrageHit(class_3218 world, class_1657 player) {
        class_243 start = player.method_5836(1.0F);
        // The strike ray is jittered up to ±10 degrees in yaw and ±6 degrees in pitch, then runs
        // BARRAGE_RANGE (4) from the eye position.
        double yawOffset = (world.method_8409().method_43058() - 0.5D) * 20.0D;
        double pitchOffset = (world.method_8409().method_43058() - 0.5D) * 12.0D;
        class_243 dir = player.method_5828(1.0F)
                .method_1024((float) Math.toRadians(yawOffset))
                .method_1037((float) Math.toRadians(pitchOffset))
                .method_1029();
        class_243 end = start.method_1019(dir.method_1021(BARRAGE_RANGE));

        // Looks for entities met by the segment start→end inside the player's box swept along the
        // ray and grown by 1. The filter keeps only class_1309 entities for which method_7325 is
        // false, and the player passed in is left out.
        class_3966 entityHitResult = class_1675.method_18077(
                player.method_37908(),
                player,
                start,
                end,
                player.method_5829().method_18804(dir.method_1021(BARRAGE_RANGE)).method_1014(1.0D),
            entity -> !entity.method_7325() && entity instanceof class_1309
        );

        // A null result means nothing was in reach, so this barrage tick deals no damage.
        if (entityHitResult != null) {
            class_1297 target = entityHitResult.method_17782();
            class_1282 source = player.method_48923().method_48802(player);
            // Clears the damage cooldown the last hit set, so each hit of the barrage lands.
            target.field_6008 = 0;
            target.method_64397(world, source, BARRAGE_DAMAGE);
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.crissaegrim.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.crissaegrim.tooltip.detail").method_27692(class_124.field_1080));
    }
}
