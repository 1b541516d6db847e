/*
 * Drives the thrown and orbiting weapons through game ticks and checks their flight paths, damage,
 * effects, return of the item and resumption after a save and reload. Each scenario starts its own
 * Game with holding, places mobs with spawn, calls use, and records positions with path until the
 * projectile is removed. The static block starts one Game before any test so the mod's item fields
 * are set when they are read. soaked turns slowness and fire into one string so each effect check
 * compares a single value. assertResumes compares an uninterrupted flight with flights whose
 * projectile was saved and rebuilt at a chosen tick.
 */
package renremex.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import renremex.CastlevaniaWeaponry;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_5354;

import org.junit.jupiter.api.Test;

import standin.Game;

class ProjectileJobsTest {
    /**
     * Three test-only living types, sized 0.9 by 0.9, 3.6 by 12 and 0.6 by 1.95. GIANT's height
     * lets a flask hit it while its feet lie outside the splash, and ANGRY builds Angry mobs whose
     * anger target a test can set.
     */
    private static final class_1299<class_1309> BEAST = class_1299.class_1300.method_5903(class_1309::new,
            class_1311.field_17715).method_17687(0.9F, 0.9F).method_5905(null);
    private static final class_1299<class_1588> GIANT = class_1299.class_1300.method_5903(class_1588::new,
            class_1311.field_17715).method_17687(3.6F, 12.0F).method_5905(null);
    private static final class_1299<Angry> ANGRY = class_1299.class_1300.method_5903(Angry::new,
            class_1311.field_17715).method_17687(0.6F, 1.95F).method_5905(null);

    static {
        // The mod's items are read before a test's first Game.start().
        Game.start();
    }

    @Test
    void crossIsThrownOutSixBlocksThroughAMobHoversTwelveTicksAndComesBackToTheOwner() {
        Game game = holding(CastlevaniaWeaponry.CROSS_ITEM);
        // The zombie stands on the flight line, 3.5 on z, so the cross passes through it on the
        // way out.
        class_1309 zombie = spawn(game, class_1299.field_6051, 0.5D, 64.0D, 3.5D);
        game.player.use();
        // The throw spends the held cross, so the hand is empty until it comes back.
        assertTrue(game.player.method_6047().isEmpty());
        CrossProjectileEntity cross = one(game, CrossProjectileEntity.class);
        class_243 from = cross.method_19538();
        List<class_243> path = path(game, cross, 40);
        int out = farthest(path, from);
        // The farthest recorded point must be 6.0 to 7.1 blocks from the spawn point.
        assertEquals(6.55D, path.get(out).method_1022(from), 0.55D);
        // Positions are compared as strings, so the hover must be exact. The point 12 ticks after
        // the turn is identical to it, and the point 14 ticks after has moved.
        assertEquals(path.get(out).toString(), path.get(out + 12).toString());
        assertNotEquals(path.get(out).toString(), path.get(out + 14).toString());
        assertTrue(cross.isRemoved() && cross.method_19538().method_1022(game.player.method_33571()) < 1.3D);
        assertTrue(game.player.method_6047().method_31574(CastlevaniaWeaponry.CROSS_ITEM));
        // The mob must be hurt but still alive, so the cross deals its damage without killing a
        // 20-health zombie.
        assertTrue(zombie.method_5805() && zombie.method_6032() < 20.0F, "hurt on the way, alive: " + zombie.method_6032());
    }

    @Test
    void crossHurtsWhatItTouchesButTheOwnerTurnsAtABlockDropsWhenFullAndTurnsSixBlocksFromTheThrowPoint() {
        Game game = holding(CastlevaniaWeaponry.CROSS_ITEM);
        class_1309 zombie = spawn(game, class_1299.field_6051, 0.5D, 64.0D, 6.94D);
        class_1309 beast = spawn(game, BEAST, -0.3D, 65.0D, 6.94D);
        game.player.use();
        // All 36 slots are filled after the throw, so the returning cross has no room and must
        // drop as an item.
        for (int slot = 0; slot < 36; slot++) {
            game.player.method_31548().setStack(slot, new class_1799(class_1802.field_8759, 64));
        }
        game.tick(7);
        // Both mobs at z 6.94, one on the line and one 0.8 off it and a block higher, lose exactly
        // 4 within 7 ticks.
        assertEquals(List.of(16.0F, 16.0F), List.of(zombie.method_6032(), beast.method_6032()));
        game.tick(30);
        // The owner stays at full 20 health even though the returning cross reaches them.
        assertEquals(20.0F, game.player.method_6032());
        class_1542 drop = one(game, class_1542.class);
        assertTrue(drop.getStack().method_31574(CastlevaniaWeaponry.CROSS_ITEM));
        // The dropped cross appears at the player's exact position.
        assertEquals(game.player.method_19538().toString(), drop.method_19538().toString());

        game = holding(CastlevaniaWeaponry.CROSS_ITEM);
        game.world.setBlock(new class_2338(0, 65, 3), class_2246.STONE);
        game.player.use();
        CrossProjectileEntity cross = one(game, CrossProjectileEntity.class);
        // With stone at z 3, no point on the path may pass z 3.0, and within six ticks the cross
        // must be back in hand.
        assertTrue(path(game, cross, 6).stream().allMatch(pos -> pos.field_1350 <= 3.0D));
        assertTrue(cross.isRemoved() && game.player.method_6047().method_31574(CastlevaniaWeaponry.CROSS_ITEM));

        game = holding(CastlevaniaWeaponry.CROSS_ITEM);
        // A pitch of -90 throws the cross straight up, and the turning point must still fall 6.0
        // to 7.1 blocks from the start.
        game.player.method_36457(-90.0F);
        game.player.use();
        cross = one(game, CrossProjectileEntity.class);
        class_243 from = cross.method_19538();
        List<class_243> path = path(game, cross, 40);
        assertEquals(6.55D, path.get(farthest(path, from)).method_1022(from), 0.55D, "thrown straight up");
    }

    @Test
    void deathScytheCostsNothingAndSpawnsTwoScythesThatHurtWhatTheyTouchEachTick() {
        Game game = holding(CastlevaniaWeaponry.DEATH_SCYTHE_ITEM);
        class_1309 zombie = spawn(game, class_1299.field_6051, -0.6D, 64.0D, -0.3D);
        class_1309 beast = spawn(game, BEAST, 2.0D, 64.0D, 1.0D);
        game.player.use();
        // Use leaves the scythe in hand, so nothing is spent.
        assertTrue(game.player.method_6047().method_31574(CastlevaniaWeaponry.DEATH_SCYTHE_ITEM));
        assertEquals(2, all(game, ScytheOrbitProjectileEntity.class).size());
        game.tick(2);
        // Each mob, one on either side of the player, goes from 20 to 12 over two ticks.
        assertEquals(List.of(12.0F, 12.0F), List.of(zombie.method_6032(), beast.method_6032()));
    }

    @Test
    void scythesCircleOnOppositeSidesWideningOverTwentyTicksHoldingTenAndNarrowingOverTwenty() {
        Game game = holding(CastlevaniaWeaponry.DEATH_SCYTHE_ITEM);
        game.player.use();
        List<ScytheOrbitProjectileEntity> scythes = all(game, ScytheOrbitProjectileEntity.class);
        class_243 centre = game.player.method_19538();
        double[] radius = new double[51];
        Set<Integer> quarters = new HashSet<>();
        for (int tick = 0; tick <= 50; tick++) {
            // Offsets are taken from the player's position before the first tick; the player is
            // never moved.
            class_243 a = scythes.get(0).method_19538().method_1020(centre);
            class_243 b = scythes.get(1).method_19538().method_1020(centre);
            radius[tick] = Math.hypot(a.field_1352, a.field_1350);
            // Quarter codes 0 to 3: x above 0 adds 1, z above 0 adds 2. All four must appear, so
            // scythe a goes fully round.
            quarters.add((a.field_1352 > 0 ? 1 : 0) + (a.field_1350 > 0 ? 2 : 0));
            // The offsets of a and b must sum to zero within 1e-9, so the two scythes stay exactly
            // opposite.
            assertEquals(0.0D, Math.hypot(a.field_1352 + b.field_1352, a.field_1350 + b.field_1350), 1.0E-9D);
            // Both scythes exist through tick 49 and are both gone at tick 50.
            assertEquals(tick < 50 ? 2 : 0, all(game, ScytheOrbitProjectileEntity.class).size(), "tick " + tick);
            game.tick();
        }
        assertEquals(4, quarters.size());
        StringBuilder steps = new StringBuilder();
        for (int tick = 2; tick <= 50; tick++) {
            double step = radius[tick] - radius[tick - 1];
            steps.append(step > 1.0E-9D ? '+' : step < -1.0E-9D ? '-' : '=');
        }
        // Forty-nine steps from tick 2 to tick 50: 20 growing, 10 constant and 19 shrinking. A
        // step within 1e-9 of zero counts as constant.
        assertEquals("+".repeat(20) + "=".repeat(10) + "-".repeat(19), steps.toString());
        // The radius starts at 1.2 one tick in and reaches 4.5 at tick 21, the end of the
        // widening.
        assertEquals(1.2D, radius[1], 1.0E-9D);
        assertEquals(4.5D, radius[21], 1.0E-9D);
    }

    @Test
    void aReloadedCrossOrScytheResumesItsPhase() {
        // The cross is reloaded at ticks 3, 10 and 20 and the scythe at 10, 25 and 40, so each
        // phase of the flight is checked.
        assertResumes(CastlevaniaWeaponry.CROSS_ITEM, 3, 10, 20);
        assertResumes(CastlevaniaWeaponry.DEATH_SCYTHE_ITEM, 10, 25, 40);
    }

    @Test
    void holyWaterIsThrownInAnArcAndItsSplashSlowsAndBurnsAHostileMob() {
        Game game = holding(CastlevaniaWeaponry.HOLY_WATER_ITEM);
        class_1309 zombie = spawn(game, class_1299.field_6051, 0.5D, 64.0D, 7.0D);
        game.player.use();
        // The throw spends the single flask, leaving the hand empty.
        assertTrue(game.player.method_6047().isEmpty());
        HolyWaterProjectileEntity flask = one(game, HolyWaterProjectileEntity.class);
        game.tick();
        // After the first tick the flask's vertical velocity must be exactly -0.09 within 1e-9,
        // which shows it falls in an arc.
        assertEquals(-0.09D, flask.getVelocity().field_1351, 1.0E-9D);
        path(game, flask, 40);
        assertTrue(all(game, HolyWaterProjectileEntity.class).isEmpty());
        // Slowness with amplifier 1 (shown as II) for 200 ticks and fire for 200 ticks.
        assertEquals("slowness II 200, fire 200", soaked(zombie));
    }

    @Test
    void holyWaterSplashReachesHostileMobsWithinThreeAndAHalfBlocksAndMobsAngryAtTheThrowerOnly() {
        Game game = holding(CastlevaniaWeaponry.HOLY_WATER_ITEM);
        double z = 5.45D;
        // The near and far zombies sit 3.0 and 3.8 blocks either side of the x 0.5 line that these
        // tests use as the flight line, bracketing the 3.5-block reach.
        class_1309 near = spawn(game, class_1299.field_6051, 3.5D, 64.0D, z);
        class_1309 far = spawn(game, class_1299.field_6051, -3.3D, 64.0D, z);
        class_1309 beast = spawn(game, BEAST, -1.0D, 64.0D, z);
        Angry angry = spawn(game, ANGRY, -1.5D, 64.0D, z);
        Angry other = spawn(game, ANGRY, 2.5D, 64.0D, z);
        Angry calm = spawn(game, ANGRY, 2.0D, 64.0D, z + 1.0D);
        // Only the first Angry targets the thrower. other targets a random id and calm has none,
        // and both must stay dry.
        angry.target = game.player.method_5667();
        other.target = UUID.randomUUID();
        game.player.use();
        path(game, one(game, HolyWaterProjectileEntity.class), 40);
        assertEquals(List.of("slowness II 200, fire 200", "slowness II 200, fire 200"), List.of(soaked(near),
                soaked(angry)));
        // "fire 0" means neither slowness nor burning, so the out-of-range zombie, the non-hostile
        // beast and the two other Angry mobs are all untouched.
        assertEquals(List.of("fire 0", "fire 0", "fire 0", "fire 0"), List.of(soaked(far), soaked(beast),
                soaked(other), soaked(calm)));

        game = holding(CastlevaniaWeaponry.HOLY_WATER_ITEM);
        // The player is raised to y 70 so the flask comes down onto the 12-tall giant from above.
        game.player.method_23327(0.5D, 70.0D, 0.5D);
        class_1309 giant = spawn(game, GIANT, 0.5D, 64.0D, 5.0D);
        game.player.use();
        path(game, one(game, HolyWaterProjectileEntity.class), 40);
        assertEquals("slowness II 200, fire 200", soaked(giant), "hit directly, feet out of the splash");
    }

    private static Game holding(class_1792 item) {
        Game game = Game.start();
        game.player.method_31548().setStack(0, new class_1799(item));
        return game;
    }

    private static <T extends class_1309> T spawn(Game game, class_1299<T> type, double x, double y, double z) {
        T mob = type.create(game.world);
        mob.method_23327(x, y, z);
        game.world.method_8649(mob);
        return mob;
    }

    /**
     * Filters the world's entities by class and keeps world order, so index 0 is the first
     * matching entity spawned.
     */
    private static <T> List<T> all(Game game, Class<T> type) {
        return game.world.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Fails the test unless exactly one entity of the type exists.
     */
    private static <T> T one(Game game, Class<T> type) {
        List<T> found = all(game, type);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Its position after each tick until it is gone. */
    private static List<class_243> path(Game game, class_1297 entity, int ticks) {
        List<class_243> path = new ArrayList<>();
        // The loop stops once the entity is removed, so the last entry is its position on the tick
        // it vanished.
        for (int tick = 0; tick < ticks && !entity.isRemoved(); tick++) {
            game.tick();
            path.add(entity.method_19538());
        }
        return path;
    }

    /**
     * Uses a strict comparison, so ties keep the earlier index. A one-entry path returns 0, and an
     * empty path also returns 0, which fails on the caller's get.
     */
    private static int farthest(List<class_243> path, class_243 from) {
        int far = 0;
        for (int i = 1; i < path.size(); i++) {
            far = path.get(i).method_1022(from) > path.get(far).method_1022(from) ? i : far;
        }
        return far;
    }

    private static String soaked(class_1309 mob) {
        class_1293 slowness = mob.getEffect(class_1294.field_5909);
        // The count of I's is the amplifier plus 1, so amplifier 1 prints "slowness II 200, ".
        // Without slowness only "fire N" remains.
        return (slowness == null ? "" : "slowness " + "I".repeat(slowness.amplifier() + 1) + " "
                + slowness.duration() + ", ") + "fire " + mob.getFireTicks();
    }

    /** Saves the first projectile the use makes, discards it and spawns it again from the save before the tick. */
    private static void assertResumes(class_1792 item, int... reloads) {
        // Reload 0 never matches a tick from 1 to 60, so this is the uninterrupted flight that
        // every reload is compared with.
        List<String> whole = flight(item, 0);
        for (int reload : reloads) {
            assertEquals(whole, flight(item, reload), "reloaded before tick " + reload);
        }
    }

    private static List<String> flight(class_1792 item, int reload) {
        Game game = holding(item);
        game.player.use();
        // Relies on the world list putting the first projectile from the use at index 1.
        class_1297 projectile = game.world.entities().get(1);
        List<String> flight = new ArrayList<>();
        for (int tick = 1; tick <= 60; tick++) {
            if (tick == reload) {
                // The rebuild happens before this tick, so the recreated entity makes the same
                // move the original would have.
                class_2487 saved = projectile.save();
                projectile.method_31472();
                projectile = projectile.method_5864().create(game.world);
                projectile.load(saved);
                game.world.method_8649(projectile);
            }
            game.tick();
            flight.add(projectile.isRemoved() ? "gone" : projectile.method_19538().toString());
        }
        // A final entry records the held item and count, so the item must also come back, or stay,
        // the same way after a reload.
        flight.add(game.player.method_6047().getItem() + " x" + game.player.method_6047().getCount());
        return flight;
    }

    /**
     * An angerable mob whose anger target is just the target field, which is null until a test
     * sets it.
     */
    static class Angry extends class_1309 implements class_5354 {
        UUID target;

        Angry(class_1299<? extends class_1309> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public UUID method_29508() {
            return target;
        }
    }
}
