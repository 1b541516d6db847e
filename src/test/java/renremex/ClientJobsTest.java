/*
 * Tests client behaviour through a Game that each test method gets fresh: key presses that open
 * the whip-mode screen or start a grapple, the default keys of the bindings, the renderer made for
 * each projectile type, and tooltip text and colours. Most tests put an item in hotbar slot 0 with
 * hold, press a key or build a tooltip, tick once, and then check the open screen, the player's
 * velocity, the sounds played or the stack's custom data. The range checks in pulled start their
 * own Game for each case. The helpers mode and tooltip read a stack's custom data and its tooltip
 * lines so the assertions can compare plain values.
 */
package renremex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import renremex.network.HunterWhipModePayload;
import renremex.screen.HunterWhipModeScreen;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2527;
import net.minecraft.class_2544;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3749;
import net.minecraft.class_5250;
import net.minecraft.class_5551;
import net.minecraft.class_5617;
import net.minecraft.class_953;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Game;

class ClientJobsTest {
    /**
     * JUnit's default per-method lifecycle builds a new instance, and so a new Game, for each
     * test, so blocks, velocities and screens from one test never reach another.
     */
    private final Game game = Game.start();

    /**
     * Puts the item's default stack in inventory slot 0 and returns that stack, so a test can
     * later read the mode data on the object it placed.
     */
    private class_1799 hold(class_1792 item) {
        class_1799 stack = item.method_7854();
        game.player.method_31548().setStack(0, stack);
        return stack;
    }

    /**
     * Falls back to an empty custom-data value when the component is missing, and the compound
     * lookup gives an empty Optional when the key is missing. A stack that never had a mode set
     * therefore reads as null, not as a string.
     */
    private static String mode(class_1799 stack) {
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461()
                .method_10558("HunterWhipMode").orElse(null);
    }

    @Test
    void whipModeKeyOpensTheScreenWhoseButtonSetsTheHeldWhipsMode() {
        class_1799 whip = hold(CastlevaniaWeaponry.HUNTER_WHIP_ITEM);
        // The key press is only acted on during a tick, which is why the screen is checked after
        // game.tick.
        class_304.press(GLFW.GLFW_KEY_H);
        game.tick();
        HunterWhipModeScreen screen = assertInstanceOf(HunterWhipModeScreen.class, game.client.screen());
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        // The drawn list is in render order. The background is 176x166 at 125,37. Four 160x20
        // buttons sit at x 133, which is 125 plus 8, with y stepping by 25: 60, 85, 110, 135. The
        // title is at x 213, the background's centre (125 + 176 / 2), and at y 40.
        assertEquals(List.of("texture minecraft:textures/gui/demo_background.png at 125,37 176x166",
                "button None at 133,60 160x20", "button Fire at 133,85 160x20", "button Ice at 133,110 160x20",
                "button Lightning at 133,135 160x20", "text Hunter Whip Mode at 213,40"), context.drawn);

        // The second child, which the mode check below shows is the Fire button, both closes the
        // screen and stores "fire" on the whip.
        screen.children().get(1).press();
        assertNull(game.client.screen());
        assertEquals("fire", mode(whip));

        // With another item now in slot 0 and the whip moved to slot 1, an "ice" payload must
        // change neither stack. The non-whip gets no mode, and the whip outside the held slot
        // keeps "fire".
        class_1799 other = hold(CastlevaniaWeaponry.MURAMASA_ITEM);
        game.player.method_31548().setStack(1, whip);
        ClientPlayNetworking.send(new HunterWhipModePayload("ice"));
        assertNull(mode(other));
        assertEquals("fire", mode(whip));
    }

    @Test
    void grappleKeyPullsThePlayerTowardAGrappleBlock() {
        hold(CastlevaniaWeaponry.COMBAT_CROSS_ITEM);
        // Places the anchor five blocks ahead on z, one block up, at the height the player's look
        // crosses it.
        game.world.setBlock(new class_2338(0, 65, 5), new class_2354());
        // This field is set to a nonzero value so the assertion below can see the grapple reset it
        // to zero.
        game.player.field_6017 = 3.0D;
        class_304.press(GLFW.GLFW_KEY_G);
        game.tick();
        class_243 velocity = game.player.getVelocity();
        // Taking 0.1 off y before measuring leaves a vector of length 1.2, so the expected pull is
        // a 1.2-long push toward the block plus 0.1 upward. The z check then confirms that most of
        // it points at the block.
        assertEquals(1.2D, velocity.method_1031(0.0D, -0.1D, 0.0D).method_1033(), 1.0E-6D);
        assertTrue(velocity.field_1350 > 1.0D);
        assertEquals(0.0D, game.player.field_6017);
        assertEquals(List.of(CastlevaniaWeaponry.COMBAT_CROSS_WHIP_SOUND), game.world.sounds);
    }

    @Test
    void grapplePullsOnlyTowardListedBlocksWithinTenBlocks() {
        List<class_2248> anchors = List.of(new class_2354(), new class_2544(), new class_2349(), new class_2527(),
                new class_2555(), new class_3749(), new class_5551(), class_2246.field_10576);
        for (class_2248 anchor : anchors) {
            assertTrue(pulled(anchor, 5), anchor.getClass().getSimpleName());
        }
        // Stone at five blocks and a listed block at eleven must both leave the player still,
        // which brackets the reach from both sides. The two cases share one assertion, so a
        // failure does not say which case failed.
        assertTrue(!pulled(class_2246.STONE, 5) && !pulled(new class_2354(), 11));
    }

    /**
     * Any nonzero velocity after one tick counts as a pull. The key press is made on the class_304
     * type rather than on a game, so it reaches the fresh game's tick.
     */
    private boolean pulled(class_2248 block, int distance) {
        Game fresh = Game.start();
        fresh.player.method_31548().setStack(0, new class_1799(CastlevaniaWeaponry.COMBAT_CROSS_ITEM));
        fresh.world.setBlock(new class_2338(0, 65, distance), block);
        class_304.press(GLFW.GLFW_KEY_G);
        fresh.tick();
        return fresh.player.getVelocity().method_1027() > 0.0D;
    }

    @Test
    void keyBindingsHaveTheirOwnDefaultKeys() {
        // Registration order matters as well as the codes: H must come first and G second.
        assertEquals(List.of(GLFW.GLFW_KEY_H, GLFW.GLFW_KEY_G),
                KeyBindingHelper.bindings().stream().map(class_304::code).toList());
    }

    @Test
    void eachProjectileTypeHasAFlyingItemRenderer() {
        for (var type : List.of(CastlevaniaWeaponry.CROSS_PROJECTILE_ENTITY_TYPE,
                CastlevaniaWeaponry.SCYTHE_ORBIT_ENTITY_TYPE, CastlevaniaWeaponry.HOLY_WATER_PROJECTILE_ENTITY_TYPE)) {
            assertInstanceOf(class_953.class, EntityRendererRegistry.factories().get(type).create(new class_5617.class_5618()));
        }
    }

    /**
     * Calls the item's tooltip hook with new context objects and collects each line through
     * lines::add. Every line is then cast to class_5250 so its formatting can be read; any line of
     * another text type would throw ClassCastException.
     */
    private static List<class_5250> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.getItem().method_67187(stack, new class_1792.class_9635(), new class_10712(), lines::add, class_1836.BASIC);
        return lines.stream().map(class_5250.class::cast).toList();
    }

    @Test
    void weaponTooltipsResolveToEnglishInTheirColours() {
        List<class_1792> weapons = List.of(CastlevaniaWeaponry.CASTLEVANIA_WEAPONRY_ITEM,
                CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM, CastlevaniaWeaponry.MORNING_STAR_ITEM,
                CastlevaniaWeaponry.HUNTER_WHIP_ITEM, CastlevaniaWeaponry.COMBAT_CROSS_ITEM,
                CastlevaniaWeaponry.CRISSAEGRIM_ITEM, CastlevaniaWeaponry.ALUCARD_SWORD_ITEM,
                CastlevaniaWeaponry.CLAIMH_SOLAIS_ITEM, CastlevaniaWeaponry.MURAMASA_ITEM,
                CastlevaniaWeaponry.DEATH_SCYTHE_ITEM);
        for (class_1792 weapon : weapons) {
            List<class_5250> lines = tooltip(weapon.method_7854());
            assertEquals(class_124.field_1079, lines.get(0).formatting());
            assertEquals(class_124.field_1080, lines.get(1).formatting());
            for (class_5250 line : lines) {
                assertTrue(!line.getString().contains(CastlevaniaWeaponry.MOD_ID), line.getString());
            }
        }
    }

    @Test
    void whipModeAndMuramasaBonusLinesShowTheStackData() {
        class_1799 whip = CastlevaniaWeaponry.HUNTER_WHIP_ITEM.method_7854();
        List<class_124> colours = List.of(class_124.field_1080, class_124.field_1061, class_124.field_1075, class_124.field_1054);
        List<String> modes = List.of("None", "Fire", "Ice", "Lightning");
        for (int i = 0; i < modes.size(); i++) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("HunterWhipMode", modes.get(i).toLowerCase());
            whip.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            class_5250 line = tooltip(whip).get(2);
            assertEquals("Mode: " + modes.get(i), line.getString());
            assertEquals(colours.get(i), line.formatting());
        }

        class_1799 sword = new class_1799(CastlevaniaWeaponry.MURAMASA_ITEM);
        // With no stored bonus, the sword shows +0.0 and a total of 6.0.
        assertEquals(String.format("Bonus damage: +%.1f (total %.1f)", 0.0F, 6.0F), tooltip(sword).get(2).getString());
        class_2487 nbt = new class_2487();
        // A stored 120 is shown as +94.0 with a total of 100.0, which is 6 + 94. The shown bonus
        // stops at 94, however much larger the stored value is.
        nbt.method_10549("MuramasaBonusDamage", 120.0D);
        sword.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        class_5250 bonus = tooltip(sword).get(2);
        assertEquals(String.format("Bonus damage: +%.1f (total %.1f)", 94.0F, 100.0F), bonus.getString());
        assertEquals(class_124.field_1065, bonus.formatting());
    }
}
