/*
 * Drives each whip item through a simulated game and checks what happens to the mobs. Every test
 * builds a Game whose player holds the item, spawns mobs at set distances, starts using the item,
 * advances ticks and releases it. It then reads health, fire ticks, effects, the lapis stack's
 * count or the spin sounds the world logged. Mobs start at 20 health, so each expected value is 20
 * less the damage. The mod must load once before any test, because the item constants are filled
 * in at load.
 */
package renremex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static renremex.item.Play.BEAST;
import static renremex.item.Play.ZOMBIE;
import static renremex.item.Play.holding;
import static renremex.item.Play.spawn;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import renremex.CastlevaniaWeaponry;
import standin.Game;

class WhipJobsTest {
    /** The mod's items are set when it loads. */
    @BeforeAll
    static void load() {
        Game.start();
    }

    @Test
    void leatherWhipLashesForFourQuickOrSixHeldWithinSixBlocks() {
        assertLash(CastlevaniaWeaponry.CASTLEVANIA_WEAPONRY_ITEM, ZOMBIE, 6.0D, 4.0F, 6.0F);
    }

    @Test
    void vampireKillerLashesForFiveOrSevenWithinSevenBlocksAndTwoMoreOnEvilTypes() {
        // BEAST takes 5 and 7 while ZOMBIE takes 7 and 9, so the zombie counts among the types
        // that take the extra 2.
        assertLash(CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM, BEAST, 7.0D, 5.0F, 7.0F);
        assertLash(CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM, ZOMBIE, 7.0D, 7.0F, 9.0F);
    }

    @Test
    void morningStarLashesForSixOrEightWithinEightBlocksAndSetsTheTargetBurning() {
        // The returned mob is the one lashed after 11 ticks, so these 100 fire ticks (five seconds
        // at 20 ticks a second) come from the charged lash.
        assertEquals(100, assertLash(CastlevaniaWeaponry.MORNING_STAR_ITEM, ZOMBIE, 8.0D, 6.0F, 8.0F).getFireTicks());
    }

    @Test
    void hunterWhipLashesForFourOrSixWithinSevenBlocks() {
        assertLash(CastlevaniaWeaponry.HUNTER_WHIP_ITEM, ZOMBIE, 7.0D, 4.0F, 6.0F);
    }

    @Test
    void combatCrossLashesForFiveOrSevenWithinEightBlocks() {
        assertLash(CastlevaniaWeaponry.COMBAT_CROSS_ITEM, ZOMBIE, 8.0D, 5.0F, 7.0F);
    }

    @Test
    void aLashStopsAtItsRangeAtABlockAndAtTheFirstMob() {
        // Each item is checked in three new games: a zombie 1.2 past the range, one behind a stone
        // block, and two in a line. Map iteration order is unspecified, which does no harm because
        // each game is new.
        Map.of(CastlevaniaWeaponry.CASTLEVANIA_WEAPONRY_ITEM, 6.0D, CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM, 7.0D,
                CastlevaniaWeaponry.MORNING_STAR_ITEM, 8.0D, CastlevaniaWeaponry.HUNTER_WHIP_ITEM, 7.0D,
                CastlevaniaWeaponry.COMBAT_CROSS_ITEM, 8.0D).forEach((item, range) -> {
                    Game beyond = holding(item);
                    class_1309 far = spawn(beyond, ZOMBIE, range + 1.2D);
                    lash(beyond, 0);
                    Game walled = holding(item);
                    walled.world.setBlock(new class_2338(0, 65, 2), class_2246.STONE);
                    class_1309 hidden = spawn(walled, ZOMBIE, 4.0D);
                    lash(walled, 0);
                    Game queue = holding(item);
                    class_1309 first = spawn(queue, ZOMBIE, 2.5D);
                    class_1309 second = spawn(queue, ZOMBIE, 4.0D);
                    lash(queue, 0);
                    // The item's path labels each assertion, so a failure names the whip.
                    String name = item.id().path();
                    assertEquals(20.0F, far.method_6032(), name);
                    assertEquals(20.0F, hidden.method_6032(), name);
                    assertTrue(first.method_6032() < 20.0F, name);
                    // The second zombie, at 4.0, is inside every range but stays untouched,
                    // because the lash ends at the first mob at 2.5.
                    assertEquals(20.0F, second.method_6032(), name);
                });
    }

    @Test
    void hunterWhipSpinsFromItsFifthTickHittingAroundThePlayerEverySixTicks() {
        class_1799 whip = moded("fire");
        Game game = holding(whip);
        class_1799 lapis = lapis(game, 3);
        // The two zombies straddle the spin's reach: the one at 4.25 is hit and the one at 4.35
        // never is.
        class_1309 near = spawn(game, ZOMBIE, 4.25D);
        class_1309 out = spawn(game, ZOMBIE, 4.35D);
        game.player.use();
        // No spin sound has been logged after five ticks, and two have been logged by tick 7.
        game.tick(5);
        assertEquals(0, spins(game));
        game.tick(2);
        assertEquals(2, spins(game));
        // Each spin hit costs 1.5 and one lapis. Health falls from 20 to 18.5 here and to 17.0 at
        // tick 13, six ticks later, while lapis goes from 3 to 2 to 1.
        assertEquals(18.5F, near.method_6032());
        assertEquals(0.6D, near.getVelocity().field_1350, 1.0E-6D);
        assertTrue(near.getFireTicks() > 0);
        assertEquals(2, lapis.getCount());
        game.tick(5);
        assertEquals(18.5F, near.method_6032());
        game.tick(1);
        assertEquals(8, spins(game));
        assertEquals(17.0F, near.method_6032());
        assertEquals(1, lapis.getCount());
        assertEquals(20.0F, out.method_6032());
        // method_7886 gives true for this moded stack; the lapis test shows it gives false once
        // the mode is none.
        assertTrue(whip.getItem().method_7886(whip));
    }

    @Test
    void hunterWhipModesAddTheirEffectForOneLapisAHitAndCreativePlayersPayNone() {
        // Each mode is tried in survival and in creative, with two lapis and one quick lash (0
        // ticks, 4 damage from the hunter whip).
        for (String mode : List.of("fire", "ice", "lightning")) {
            for (boolean creative : new boolean[] {false, true}) {
                Game game = holding(moded(mode));
                game.player.setCreative(creative);
                class_1799 lapis = lapis(game, 2);
                class_1309 mob = spawn(game, ZOMBIE, 3.0D);
                lash(game, 0);
                assertEquals(creative ? 2 : 1, lapis.getCount());
                // Lightning deals 2 more: 20 - 4 - 2 = 14, against 16 for fire and ice.
                assertEquals(mode.equals("lightning") ? 14.0F : 16.0F, mob.method_6032());
                assertEquals(mode.equals("fire") ? 100 : 0, mob.getFireTicks());
                // Fire sets 100 fire ticks and adds no slowness; ice and lightning add slowness,
                // and ice also adds weakness. Weakness is not checked for lightning.
                assertEquals(!mode.equals("fire"), mob.getEffect(class_1294.field_5909) != null);
                if (!mode.equals("lightning")) {
                    assertEquals(mode.equals("ice"), mob.getEffect(class_1294.field_5911) != null);
                }
            }
        }
    }

    @Test
    void hunterWhipWithoutLapisSkipsUnpaidHitsAndTurnsBackToNoneOnTheNextUse() {
        class_1799 whip = moded("ice");
        Game game = holding(whip);
        lapis(game, 1);
        class_1309 a = spawn(game, ZOMBIE, 2.0D);
        // b at -1.0 is on the other side of the player from a, so the spin finds two targets but
        // there is only one lapis.
        class_1309 b = spawn(game, ZOMBIE, -1.0D);
        game.player.use();
        game.tick(7);
        game.player.method_6075();
        // Only one hit of 1.5 was paid for: 20 + 20 - 1.5 = 38.5, and the unpaid hit was skipped.
        assertEquals(38.5F, a.method_6032() + b.method_6032());
        assertEquals("ice", Play.data(whip).method_10558("HunterWhipMode").orElseThrow());
        lash(game, 0);
        // Using the whip with no lapis left turns the mode back to none, and the lash still deals
        // 4: 38.5 - 4 = 34.5.
        assertEquals("none", Play.data(whip).method_10558("HunterWhipMode").orElseThrow());
        assertFalse(whip.getItem().method_7886(whip));
        assertEquals(34.5F, a.method_6032() + b.method_6032());
    }

    /** Lashes a mob of the type at the edge of the range (its box 0.1 inside), held 10 then 11 ticks; returns the last. */
    private static class_1309 assertLash(class_1792 item, class_1299<? extends class_1309> type, double range, float quick,
                                         float charged) {
        class_1309 mob = null;
        // Ten ticks of use give the quick damage and eleven give the charged damage, so the loop
        // ends with the mob from the charged game.
        for (int ticks = 10; ticks <= 11; ticks++) {
            Game game = holding(item);
            mob = spawn(game, type, range + 1.0D);
            lash(game, ticks);
            // For the leather whip, this is 20 - 4 = 16 at 10 ticks and 20 - 6 = 14 at 11 ticks.
            assertEquals(20.0F - (ticks == 10 ? quick : charged), mob.method_6032(), item.id().path() + " held " + ticks);
        }
        return mob;
    }

    private static void lash(Game game, int ticks) {
        // Use starts, the ticks run, and then the item is released. Release hands the remaining
        // use ticks to the item, so with 0 ticks the lash comes at once.
        game.player.use();
        game.tick(ticks);
        game.player.method_6075();
    }

    private static class_1799 moded(String mode) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("HunterWhipMode", mode);
        // The mode travels in the stack's data under HunterWhipMode, the same key the tests read
        // back.
        return Play.withData(CastlevaniaWeaponry.HUNTER_WHIP_ITEM.method_7854(), nbt);
    }

    private static class_1799 lapis(Game game, int count) {
        class_1799 lapis = new class_1799(class_1802.field_8759, count);
        // Tests read the count of this returned stack to see how much lapis the whip spent.
        game.player.method_31548().setStack(9, lapis);
        return lapis;
    }

    private static int spins(Game game) {
        // Counts how many times the world logged the spin sound.
        return Collections.frequency(game.world.sounds, CastlevaniaWeaponry.HUNTER_WHIP_SPIN_SOUND);
    }
}
