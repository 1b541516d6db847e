/*
 * A whip whose attack mode is kept in the stack's compound under "HunterWhipMode". A missing key
 * counts as "none"; "fire", "ice" and "lightning" add effects to each hit but cost one lapis per
 * target. Holding use past SPIN_START_TICKS spins the whip: each tick draws a rotating particle
 * ring and plays a sound, and every SPIN_DAMAGE_INTERVAL ticks it damages and knocks back every
 * living entity in a box around the player. Releasing use casts one ray strike, weaker if released
 * within QUICK_RELEASE_TICKS. When use starts and no lapis is available, the mode drops back to
 * "none".
 */
package renremex.item;

import renremex.CastlevaniaWeaponry;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class HunterWhipItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 0.0F;
    private static final float ATTACK_SPEED = -2.8F;
    private static final int MAX_USE_TIME = 72000;
    private static final int QUICK_RELEASE_TICKS = 10;
    private static final double WHIP_RANGE = 7.0D;
    private static final float QUICK_DAMAGE = 4.0F;
    private static final float CHARGED_DAMAGE = 6.0F;
    private static final int SPIN_START_TICKS = 5;
    private static final int SPIN_DAMAGE_INTERVAL = 6;
    private static final double SPIN_RADIUS = 3.5D;
    private static final float SPIN_DAMAGE = 1.5F;
    private static final float SPIN_KNOCKBACK = 0.6F;
    private static final double PARTICLE_RING_RADIUS = 2.6D;
    private static final int PARTICLE_POINTS = 18;

    public HunterWhipItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52587, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // A stack that never had a mode reads as "none" through getMode and so returns false.
        String mode = getMode(stack);
        return !mode.equals("none");
    }

    @Override
    public class_1799 method_7854() {
        // A new stack is written with the mode explicitly set to "none" rather than left without
        // the key.
        class_1799 stack = new class_1799(this);
        class_2487 nbt = new class_2487();
        nbt.method_10582("HunterWhipMode", "none");
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    private String getMode(class_1799 stack) {
        // method_58695 falls back to field_49302 when the component is absent, and the Optional
        // from method_10558 falls back to "none", so this never returns null.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_10558("HunterWhipMode").orElse("none");
    }

    private void setMode(class_1799 stack, String mode) {
        // After the put, the compound is stored back on the stack with method_57379; any other
        // keys read here go back with it.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10582("HunterWhipMode", mode);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    private boolean consumeLapis(class_1657 player) {
        // When method_68878 is true, the search is skipped, nothing is taken, and the caller
        // treats the cost as paid.
        if (player.method_68878()) {
            return true;
        }

        // Slots are scanned from 0 upward, and one item is taken from the first stack matching
        // field_8759. It returns false only when no slot matches.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8759)) {
                stack.method_7934(1);
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as consumeLapis without taking anything; it lets method_7836 check the cost
     * without paying it.
     */
    private boolean hasLapis(class_1657 player) {
        if (player.method_68878()) {
            return true;
        }

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8759)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        String mode = getMode(stack);

        // When the mode needs lapis and none is available, the server resets it to "none", so
        // later hits in this use deal plain damage. Use starts in both cases.
        if (!mode.equals("none") && !hasLapis(user)) {
            if (!world.field_9236) {
                setMode(stack, "none");
            }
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
        return class_1839.field_8951;
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return;
        }

        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        // usedTicks 0 to 4 do nothing, so a short tap has no spin effects and only the release
        // strike happens.
        if (usedTicks < SPIN_START_TICKS) {
            return;
        }

        // From usedTicks 5 onward, the ring and the sound come every tick, while damage comes only
        // on multiples of 6 (6, 12, 18 …).
        spawnSpinParticles(serverWorld, player, usedTicks);
        serverWorld.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), CastlevaniaWeaponry.HUNTER_WHIP_SPIN_SOUND, class_3419.field_15248, 0.35F, 0.95F);
        if (usedTicks % SPIN_DAMAGE_INTERVAL == 0) {
            applySpinDamage(serverWorld, player, stack);
        }
    }

    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return false;
        }

        int usedTicks = method_7881(stack, player) - remainingUseTicks;
        // The boundary is inclusive: release at usedTicks 10 deals QUICK_DAMAGE 4, at 11
        // CHARGED_DAMAGE 6. Spin pulses from tick 6 onward have already landed separately.
        float damage = usedTicks <= QUICK_RELEASE_TICKS ? QUICK_DAMAGE : CHARGED_DAMAGE;

        if (!world.field_9236) {
            // The cast depends on a non-client world being a class_3218. The method returns true
            // on both sides.
            performWhipAttack((class_3218) world, player, damage, stack);
        }

        return true;
    }

    private void performWhipAttack(class_3218 world, class_1657 player, float damage, class_1799 stack) {
        class_243 start = player.method_5836(1.0F);
        class_243 direction = player.method_5828(1.0F).method_1029();
        class_243 end = start.method_1019(direction.method_1021(WHIP_RANGE));

        // Sound and particles use the full WHIP_RANGE end before the block check, so the particle
        // line can pass through a block the strike stops at.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0F, 1.0F);

        spawnWhipParticles(world, start, end);

        // Blocks shorten the whip's reach.
        class_239 blockHitResult = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        // Only a hit of type field_1332 moves the end; otherwise the full 7-block reach is kept
        // for the entity search.
        if (blockHitResult.method_17783() == class_239.class_240.field_1332) {
            end = blockHitResult.method_17784();
        }

        class_3966 entityHitResult = getEntityHit(player, start, end);
        if (entityHitResult != null) {
            class_1297 target = entityHitResult.method_17782();
            class_1282 source = player.method_48923().method_48802(player);

            String mode = getMode(stack);
            // Lapis is charged only once a target is found. With a mode set and no lapis left, the
            // strike returns here and deals no damage at all, and the mode is left unchanged.
            if (!mode.equals("none")) {
                if (!consumeLapis(player)) {
                    return;
                }
            }

            target.method_64397(world, source, damage);
            if (target instanceof class_1309 livingTarget) {
                applyModeEffect(world, livingTarget, mode, damage);
            }
        }
    }

    private void applyModeEffect(class_3218 world, class_1309 target, String mode, float baseDamage) {
        // baseDamage is passed in, but each case uses only its own fixed values. "none" and any
        // unknown string fall to default and add nothing.
        switch (mode) {
            // Fire passes 5.0F to method_5639 and deals no extra damage.
            case "fire" -> target.method_5639(5.0F);
            case "ice" -> {
                // Ice applies two status effects, each for 40 ticks at amplifier 0.
                target.method_6092(new class_1293(class_1294.field_5909, 40, 0));
                target.method_6092(new class_1293(class_1294.field_5911, 40, 0));
            }
            case "lightning" -> {
                target.method_6092(new class_1293(class_1294.field_5909, 40, 0));
                // Lightning's extra 2.0 damage uses a source from the world's method_48831,
                // separate from the player-attributed source of the main hit.
                class_1282 source = world.method_48963().method_48831();
                target.method_64397(world, source, 2.0F);
            }
            default -> {
            }
        }
    }

    private void spawnWhipParticles(class_3218 world, class_243 start, class_243 end) {
        // start plus delta times i for i = 0 to 18 places 19 particles evenly, including both
        // ends.
        int particles = 18;
        class_243 delta = end.method_1020(start).method_1021(1.0D / particles);
        for (int i = 0; i <= particles; i++) {
            class_243 pos = start.method_1019(delta.method_1021(i));
            world.method_65096(class_2398.field_11205, pos.field_1352, pos.field_1351, pos.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private void spawnSpinParticles(class_3218 world, class_1657 player, int usedTicks) {
        // The ring turns 0.25 radians per used tick, and its 18 points sit 2π/18 (20 degrees)
        // apart at radius 2.6, 0.7 of the player's height up.
        double angleOffset = usedTicks * 0.25D;
        class_243 center = player.method_19538().method_1031(0.0D, player.method_17682() * 0.7D, 0.0D);

        for (int i = 0; i < PARTICLE_POINTS; i++) {
            double angle = angleOffset + (Math.PI * 2.0D * i / PARTICLE_POINTS);
            double x = center.field_1352 + Math.cos(angle) * PARTICLE_RING_RADIUS;
            double z = center.field_1350 + Math.sin(angle) * PARTICLE_RING_RADIUS;
            world.method_65096(class_2398.field_11205, x, center.field_1351, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private void applySpinDamage(class_3218 world, class_1657 player, class_1799 stack) {
        class_243 center = player.method_19538().method_1031(0.0D, player.method_17682() * 0.5D, 0.0D);
        // The hit area is a box, not a circle: ±3.5 horizontally and −1 to +1.5 vertically around
        // half height. Its corners reach about 4.95 from the centre, beyond the 2.6 particle ring.
        class_238 hitBox = new class_238(
                center.field_1352 - SPIN_RADIUS,
                center.field_1351 - 1.0D,
                center.field_1350 - SPIN_RADIUS,
                center.field_1352 + SPIN_RADIUS,
                center.field_1351 + 1.5D,
                center.field_1350 + SPIN_RADIUS
        );

        // The player is excluded and only entities with method_5805 true are kept.
        for (class_1309 target : world.method_8390(class_1309.class, hitBox, entity -> entity != player && entity.method_5805())) {
            class_1282 source = player.method_48923().method_48802(player);
            String mode = getMode(stack);
            // Lapis is charged per target per pulse, so three targets in fire mode cost three
            // lapis. Once lapis runs out, the remaining targets are skipped rather than hit
            // without the mode.
            if (!mode.equals("none")) {
                if (!consumeLapis(player)) {
                    continue;
                }
            }

            target.method_64397(world, source, SPIN_DAMAGE);
            // The vector runs from the target to the player. When the two are within 0.01 blocks
            // (squared length under 0.0001), the look vector replaces it, so method_6005 never
            // gets a near-zero direction.
            class_243 knockDir = player.method_19538().method_1020(target.method_19538());
            if (knockDir.method_1027() < 0.0001D) {
                knockDir = player.method_5828(1.0F);
            }
            target.method_6005(SPIN_KNOCKBACK, knockDir.field_1352, knockDir.field_1350);
            applyModeEffect(world, target, mode, SPIN_DAMAGE);
        }
    }

    private class_3966 getEntityHit(class_1657 player, class_243 start, class_243 end) {
        class_243 delta = end.method_1020(start);
        double distance = delta.method_1033();
        class_243 direction = delta.method_1029();
        // start plus the normalized delta times its own length lands back on end, so the search
        // runs along the block-shortened segment in a box swept by it and grown by 1.
        class_243 range = start.method_1019(direction.method_1021(distance));
        return class_1675.method_18077(
                player.method_37908(),
                player,
                start,
                range,
                player.method_5829().method_18804(direction.method_1021(distance)).method_1014(1.0D),
            entity -> !entity.method_7325() && entity instanceof class_1309
        );
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.hunter_whip.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.hunter_whip.tooltip.detail").method_27692(class_124.field_1080));
        String mode = getMode(stack);
        // Unknown modes get field_1080, the same colour as the detail line.
        class_124 modeColor = switch (mode) {
            case "fire" -> class_124.field_1061;
            case "ice" -> class_124.field_1075;
            case "lightning" -> class_124.field_1054;
            default -> class_124.field_1080;
        };
        // The mode name is looked up by adding the stored string to the key, so whatever string is
        // stored forms the key.
        textConsumer.accept(class_2561.method_43469("item.castlevania-weaponry-vcf2qopn.hunter_whip.mode", class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.mode." + mode)).method_27692(modeColor));
    }
}
