/*
 * Gives a heavy sword an instant right-click slash. On the server it places a slash centre two
 * blocks along the user's look, at 0.6 of the user's height, plays two sounds and draws a
 * three-block vertical particle line there. It then hits the living entities in a box around that
 * centre that are within four blocks of the user and roughly in front. Each hit deals 12 damage
 * plus 1.4 knockback, and a 100-tick cooldown follows every server-side slash.
 */
package renremex.item;

import renremex.CastlevaniaWeaponry;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

public class ClaimhSolaisItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 2.0f;
    private static final float ATTACK_SPEED = -3.1f;

    private static final int MAX_USE_TIME = 0;

    private static final int CHARGE_TICKS = 0;
    /**
     * The stack stays unusable for this many ticks after a slash; the cooldown is set only on the
     * server.
     */
    private static final int COOLDOWN_TICKS = 100;

    private static final double SLASH_RANGE = 3.0D;
    private static final float SLASH_DAMAGE = 12.0f;
    private static final float SLASH_KNOCKBACK = 1.4f;

    public ClaimhSolaisItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    /**
     * A stack on cooldown returns field_5814. Otherwise the server slashes and starts the
     * cooldown, and both sides return field_5812, so the client never performs the slash itself.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        if (!world.field_9236) {
            performSlash((class_3218) world, user);
            user.method_7357().method_62835(stack, COOLDOWN_TICKS);
        }

        return class_1269.field_5812;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    private void performSlash(class_3218 world, class_1657 player) {
        // forward is the unit look vector. right is its cross product with straight up,
        // normalised, which makes it horizontal and perpendicular to forward.
        class_243 forward = player.method_5828(1.0f).method_1029();
        class_243 right = forward.method_1036(new class_243(0, 1, 0)).method_1029();
        // For a player 1.8 tall looking level, the centre is 1.08 above the feet and two blocks
        // ahead.
        class_243 center = player.method_19538().method_1031(0, player.method_17682() * 0.6D, 0).method_1019(forward.method_1021(2.0D));

        spawnSlashParticles(world, center, forward, right);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), CastlevaniaWeaponry.CLAIMH_SOLAIS_SLASH_SOUND, class_3419.field_15248, 1.2f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 0.9f, 1.2f);

        // The box extends 1.2 each way horizontally and 1.5 vertically around the centre, giving a
        // 2.4 by 3 by 2.4 volume.
        class_238 hitBox = new class_238(
                center.field_1352 - 1.2D,
                center.field_1351 - 1.5D,
                center.field_1350 - 1.2D,
                center.field_1352 + 1.2D,
                center.field_1351 + 1.5D,
                center.field_1350 + 1.2D
        );

        // The candidates are class_1309 entities in the box, excluding the user and any for which
        // method_5805 is false.
        for (class_1309 target : world.method_8390(class_1309.class, hitBox, entity -> entity != player && entity.method_5805())) {
            class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() * 0.5D, 0).method_1020(player.method_19538().method_1031(0, player.method_17682() * 0.5D, 0));
            // A squared length over 16 means more than four blocks between the two mid-heights.
            // For example, an offset of (3, 0, 3) has a squared length of 18 and is skipped.
            if (toTarget.method_1027() > 16.0D) {
                continue;
            }

            // Only hit entities roughly in front of the player
            double dot = forward.method_1026(toTarget.method_1029());
            // dot is the cosine of the angle between forward and the offset. Below 0.2, about 78
            // degrees off, the target is skipped, so one straight to the side (dot 0) or behind is
            // never hit.
            if (dot < 0.2D) {
                continue;
            }

            class_1282 source = player.method_48923().method_48802(player);
            target.method_64397(world, source, SLASH_DAMAGE);
            // Knockback receives the negated horizontal offset, the target-to-user direction. It
            // is therefore set by where the user stands, not by where the user looks.
            target.method_6005(SLASH_KNOCKBACK, -toTarget.field_1352, -toTarget.field_1350);
        }
    }

    /**
     * Draws 29 points: t steps from 0 to 1 in 1/28 increments, so yOffset runs from -1.5 to +1.5,
     * and i = 14 lands exactly on the centre.
     */
    private void spawnSlashParticles(class_3218 world, class_243 center, class_243 forward, class_243 right) {
        int heightPoints = 28;
        double height = 3.0D;

        // Vertical line of particles centred on the slash
        for (int i = 0; i <= heightPoints; i++) {
            double t = i / (double) heightPoints;
            double yOffset = (t - 0.5D) * height;
            class_243 base = center.method_1031(0, yOffset, 0);
            world.method_65096(class_2398.field_22246, base.field_1352, base.field_1351, base.field_1350, 1, 0.01D, 0.01D, 0.01D, 0.0D);
        }
    }

    /**
     * Appends a translated summary line and a detail line, each with its own class_124 style.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.claimh_solais.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.claimh_solais.tooltip.detail").method_27692(class_124.field_1080));
    }
}
