/*
 * Implements a whip that attacks when use is released rather than when it is pressed. Right-click
 * starts a use reported as 72000 ticks long, and on release the held time picks the damage: 4 for
 * ten ticks or less, 6 for longer holds. The server then plays a sound and draws a six-block
 * particle trail from the eyes. It clips the segment at the first block and damages the single
 * living entity found on the remaining segment.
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

public class CastlevaniaWeaponryItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 0.0f;
    private static final float ATTACK_SPEED = -2.8f;

    /**
     * This is the reported use length; method_7840 subtracts the remaining ticks from it to get
     * how long use was held.
     */
    private static final int MAX_USE_TIME = 72000;
    /**
     * Holds up to and including this many ticks count as quick.
     */
    private static final int QUICK_RELEASE_TICKS = 10;
    private static final double WHIP_RANGE = 6.0D;

    private static final float QUICK_DAMAGE = 4.0f;
    private static final float CHARGED_DAMAGE = 6.0f;

    public CastlevaniaWeaponryItem(class_1792.class_1793 settings) {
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
     * Pressing only starts the use with method_6019 and reports field_21466. No damage happens
     * here; all of it comes on release in method_7840.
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
     * Non-player users return false and nothing happens. Released with 71995 of 72000 ticks left,
     * usedTicks is 5 and the damage is 4. With 71980 left it is 20 and the damage is 6. A hold of
     * exactly 10 still counts as quick.
     */
    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return false;
        }

        // A quick release deals less damage than a charged one
        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        float damage = usedTicks <= QUICK_RELEASE_TICKS ? QUICK_DAMAGE : CHARGED_DAMAGE;

        // Damage is chosen on both sides, but only the server runs the attack. The client still
        // returns true.
        if (!world.field_9236) {
            performWhipAttack((class_3218) world, player, damage);
        }

        return true;
    }

    /**
     * The steps run in a fixed order: sound, then the full-range trail, then clipping at a block,
     * then the entity search on the clipped segment. At most one entity is damaged, with a source
     * built from the player by method_48802.
     */
    private void performWhipAttack(class_3218 world, class_1657 player, float damage) {
        class_243 start = player.method_5836(1.0f);
        class_243 direction = player.method_5828(1.0f).method_1029();
        class_243 end = start.method_1019(direction.method_1021(WHIP_RANGE));

        // The sound plays at the player's position on every swing, whether or not anything is hit.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);

        // Particles are drawn before the block check, so they always span the full six blocks,
        // even when a block stops the hit shorter.
        spawnWhipParticles(world, start, end);

        // Blocks cut the whip short
        class_239 blockHit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Only a result of type field_1332 moves end to the hit point; any other result keeps the
        // full six-block end.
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
     * delta is one eighteenth of end minus start, so i from 0 to 18 places 19 single particles
     * evenly from start to end inclusive. Over six blocks they sit a third of a block apart.
     */
    private void spawnWhipParticles(class_3218 world, class_243 start, class_243 end) {
        int particles = 18;
        class_243 delta = end.method_1020(start).method_1021(1.0D / particles);
        for (int i = 0; i <= particles; i++) {
            class_243 pos = start.method_1019(delta.method_1021(i));
            world.method_65096(class_2398.field_11205, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Recomputing reach as start plus the unit direction times the length lands back on end. The
     * candidate box is the player's box stretched by that same offset and grown by one block. Any
     * class_1309 for which method_7325 is false qualifies.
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
     * Appends a translated summary line and a detail line, each with its own class_124 style.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.renremex.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.renremex.tooltip.detail").method_27692(class_124.field_1080));
    }
}
