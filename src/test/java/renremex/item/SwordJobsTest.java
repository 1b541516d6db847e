/*
 * Tests the melee and right-click effects of the swords and whips, each in a fresh Game whose
 * player holds the weapon in slot 0. Mobs are placed on the player's line of sight with
 * Play.spawn. Outcomes are read from mob health, player position and effects, cooldowns, use
 * results, and the Muramasa bonus in the stack's custom data. The mod is loaded once before any
 * test, and each test builds its own Game, so no state carries over.
 */
package renremex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static renremex.item.Play.BEAST;
import static renremex.item.Play.ZOMBIE;
import static renremex.item.Play.holding;
import static renremex.item.Play.spawn;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_5354;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import renremex.CastlevaniaWeaponry;
import standin.Game;

class SwordJobsTest {
    /**
     * The custom-data key in which the Muramasa keeps its accumulated bonus damage.
     */
    private static final String BONUS = "MuramasaBonusDamage";

    /** The mod's items are set when it loads. */
    @BeforeAll
    static void load() {
        Game.start();
    }

    @Test
    void crissaegrimStrikesTheClosestMobForSixEveryOtherTickWhileHeld() {
        Game game = holding(CastlevaniaWeaponry.CRISSAEGRIM_ITEM);
        class_1309 near = spawn(game, ZOMBIE, 2.5D);
        class_1309 behind = spawn(game, ZOMBIE, 3.5D);
        game.player.use();
        game.tick(2);
        assertEquals(14.0F, near.method_6032());
        game.tick(1);
        assertEquals(8.0F, near.method_6032());
        assertEquals(20.0F, behind.method_6032());
    }

    @Test
    void crissaegrimReachesFourBlocks() {
        // Nine ticks give several strike chances, so a zombie at z 4.9 must be hurt and one at z
        // 5.2 must stay at 20.
        for (double z : new double[] {4.9D, 5.2D}) {
            Game game = holding(CastlevaniaWeaponry.CRISSAEGRIM_ITEM);
            class_1309 mob = spawn(game, ZOMBIE, z);
            game.player.use();
            game.tick(9);
            assertEquals(z < 5.0D, mob.method_6032() < 20.0F);
        }
    }

    @Test
    void crissaegrimStopsWhenThePlayerIsHurtAndRefusesUseForFortyTicks() {
        Game game = holding(CastlevaniaWeaponry.CRISSAEGRIM_ITEM);
        class_1309 mob = spawn(game, ZOMBIE, 2.5D);
        game.player.use();
        game.tick(1);
        // The player is hurt one tick in, after a single hit has landed (the mob is at 14).
        game.player.method_64397(game.world, game.world.method_48963().method_48831(), 1.0F);
        game.tick(39);
        assertFalse(game.player.isUsingItem());
        assertEquals(14.0F, mob.method_6032());
        // Thirty-nine ticks after the hurt, use is still refused. One tick later it is accepted,
        // and the next tick lands a hit, taking the mob to 8.
        assertEquals(class_1269.field_5814, game.player.use());
        game.tick(1);
        assertEquals(class_1269.field_21466, game.player.use());
        game.tick(1);
        assertEquals(8.0F, mob.method_6032());
    }

    @Test
    void alucardSwordBlinksBehindTheMobFacingItWithStrengthTwo() {
        Game game = holding(CastlevaniaWeaponry.ALUCARD_SWORD_ITEM);
        class_1309 mob = spawn(game, ZOMBIE, 5.5D);
        // The mob is given a yaw of 90, which decides which side counts as behind it.
        mob.method_36456(90.0F);
        assertEquals(class_1269.field_21466, game.player.use());
        // The player ends at x 2.0, y 64 and the mob's z of 5.5, so 1.5 blocks from it along x.
        assertEquals(2.0D, game.player.method_23317(), 1.0E-9D);
        assertEquals(64.0D, game.player.method_23318(), 1.0E-9D);
        assertEquals(5.5D, game.player.method_23321(), 1.0E-9D);
        // The vector from the eye to a point 0.975 above the mob's feet, dotted with the look
        // vector, must be 1, so the player is looking straight at it.
        class_243 toMob = mob.method_19538().method_1031(0.0D, 0.975D, 0.0D).method_1020(game.player.method_33571()).method_1029();
        assertEquals(1.0D, toMob.method_1026(game.player.method_5828(1.0F)), 1.0E-6D);
        class_1293 strength = game.player.getEffect(class_1294.field_5910);
        // Strength for 40 ticks with amplifier 1, that is level two, and a cooldown on the held
        // sword.
        assertEquals(List.of(40, 1), List.of(strength.duration(), strength.amplifier()));
        assertTrue(game.player.method_7357().method_7904(game.player.method_6047()));
    }

    @Test
    void alucardSwordFailsAndChangesNothingWithNoMobWithinTenBlocksOrNoRoomBehindIt() {
        // A mob at z 11.0 still lets the blink succeed, while one at 11.2 does not.
        Game inside = holding(CastlevaniaWeaponry.ALUCARD_SWORD_ITEM);
        spawn(inside, ZOMBIE, 11.0D);
        assertEquals(class_1269.field_21466, inside.player.use());
        Game beyond = holding(CastlevaniaWeaponry.ALUCARD_SWORD_ITEM);
        spawn(beyond, ZOMBIE, 11.2D);
        Game walled = holding(CastlevaniaWeaponry.ALUCARD_SWORD_ITEM);
        // Stone at (0, 64, 4) on the way to a mob at 5.5 must also make the blink fail.
        walled.world.setBlock(new class_2338(0, 64, 4), class_2246.STONE);
        spawn(walled, ZOMBIE, 5.5D);
        // A failed use must leave the player at z 0.5, with no strength and no cooldown.
        for (Game game : List.of(beyond, walled)) {
            assertEquals(class_1269.field_5814, game.player.use());
            assertEquals(0.5D, game.player.method_23321());
            assertNull(game.player.getEffect(class_1294.field_5910));
            assertFalse(game.player.method_7357().method_7904(game.player.method_6047()));
        }
    }

    @Test
    void claimhSolaisSlashesMobsInFrontForTwelveAndKnocksThemAway() {
        Game game = holding(CastlevaniaWeaponry.CLAIMH_SOLAIS_ITEM);
        class_1309 front = spawn(game, ZOMBIE, 2.5D);
        class_1309 behind = spawn(game, ZOMBIE, -1.5D);
        // The first use hits the mob in front for 12 (20 to 8) and throws it along z faster than
        // 1, while the mob behind at -1.5 is untouched.
        assertEquals(class_1269.field_5812, game.player.use());
        assertEquals(8.0F, front.method_6032());
        assertTrue(front.getVelocity().field_1350 > 1.0D);
        assertEquals(20.0F, behind.method_6032());
        // The second use is refused, so the mob stays at 8.
        assertEquals(class_1269.field_5814, game.player.use());
        assertEquals(8.0F, front.method_6032());
    }

    @Test
    void cooldownsRefuseUseUntilTheirLastTick() {
        // Cooldowns: 40 ticks for one sword and 100 for the other. Use is refused after ticks
        // minus one and allowed after one more tick.
        Map.of(CastlevaniaWeaponry.ALUCARD_SWORD_ITEM, 40, CastlevaniaWeaponry.CLAIMH_SOLAIS_ITEM, 100).forEach((item, ticks) -> {
            Game game = holding(item);
            spawn(game, ZOMBIE, 5.5D);
            game.player.use();
            game.tick(ticks - 1);
            assertEquals(class_1269.field_5814, game.player.use(), item.id().path());
            game.tick(1);
            assertTrue(game.player.use() != class_1269.field_5814, item.id().path());
        });
    }

    @Test
    void muramasaKillsOfHostileAngerableOrPlayerMobsGrowItsBonusAndHeal() {
        Game game = holding(CastlevaniaWeaponry.MURAMASA_ITEM);
        game.player.setHealth(10.0F);
        // Each victim is set to 6 health and killed. A zombie, an angerable mob with no target and
        // a player count; the plain BEAST does not.
        for (class_1309 victim : List.of(ZOMBIE.create(game.world), new Angry(game.world), new class_1657(game.world),
                BEAST.create(game.world))) {
            victim.setHealth(6.0F);
            game.world.method_8649(victim);
            game.player.attack(victim);
            assertTrue(victim.method_29504());
        }
        // Three counted kills give a 1.5 bonus and heal the player from 10 to 16, consistent with
        // 0.5 bonus and 2 health per counted kill.
        assertEquals(1.5D, bonus(game));
        assertEquals(16.0F, game.player.method_6032());
        class_1309 mob = spawn(game, ZOMBIE, 1.5D);
        game.player.attack(mob);
        // The next hit deals 7.5 (20 to 12.5), which is the base 6 plus the 1.5 bonus.
        assertEquals(12.5F, mob.method_6032());
    }

    @Test
    void muramasaBonusStopsAtNinetyFour() {
        class_2487 nbt = new class_2487();
        // Starting at 93.8, one more kill would give 94.3, but the bonus must stop at 94.0.
        nbt.method_10549(BONUS, 93.8D);
        Game game = holding(Play.withData(new class_1799(CastlevaniaWeaponry.MURAMASA_ITEM), nbt));
        game.player.attack(spawn(game, ZOMBIE, 1.5D));
        assertEquals(94.0D, bonus(game));
    }

    @Test
    void meleeHitsForOnePlusMaterialBonusPlusSwordDamage() {
        // Expected damage per weapon against a 20-health zombie. The map's iteration order does
        // not matter, because each entry builds its own game.
        Map.of(CastlevaniaWeaponry.CASTLEVANIA_WEAPONRY_ITEM, 3.0F, CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM, 3.0F,
                CastlevaniaWeaponry.MORNING_STAR_ITEM, 3.0F, CastlevaniaWeaponry.HUNTER_WHIP_ITEM, 3.0F,
                CastlevaniaWeaponry.COMBAT_CROSS_ITEM, 3.0F, CastlevaniaWeaponry.CRISSAEGRIM_ITEM, 3.0F,
                CastlevaniaWeaponry.ALUCARD_SWORD_ITEM, 4.0F, CastlevaniaWeaponry.CLAIMH_SOLAIS_ITEM, 7.0F,
                CastlevaniaWeaponry.MURAMASA_ITEM, 6.0F, CastlevaniaWeaponry.DEATH_SCYTHE_ITEM, 12.0F).forEach((item, damage) -> {
                    Game game = holding(item);
                    class_1309 mob = spawn(game, ZOMBIE, 1.5D);
                    game.player.attack(mob);
                    assertEquals(20.0F - damage, mob.method_6032(), item.id().path());
                });
    }

    private static double bonus(Game game) {
        // A stack with no stored bonus reads as 0.0.
        return Play.data(game.player.method_6047()).method_10574(BONUS).orElse(0.0D);
    }

    /**
     * Counts as angerable through class_5354 even though its target is always null, so the
     * Muramasa kill test shows that the type alone is enough.
     */
    private static final class Angry extends class_1309 implements class_5354 {
        Angry(class_1937 world) {
            super(BEAST, world);
        }

        @Override
        public UUID method_29508() {
            return null;
        }
    }
}
