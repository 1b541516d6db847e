/*
 * Client-side setup that gives the three projectile entity types a renderer and adds two key
 * bindings, checked at the end of each client tick. H opens the hunter whip mode screen and G
 * sends a grapple message, each only while the matching item is held. Both depend on fields
 * CastlevaniaWeaponry fills in its main initializer, which Fabric runs before client entrypoints.
 */
package renremex;

import renremex.network.CombatCrossGrapplePayload;
import renremex.screen.HunterWhipModeScreen;
import renremex.screen.HunterWhipModeScreenHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_953;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CastlevaniaWeaponryClient implements ClientModInitializer {

    /**
     * Both bindings are set once in onInitializeClient and polled by the tick handler; they are
     * null before that.
     */
    private static class_304 hunterWhipModeKey;
    private static class_304 combatCrossGrappleKey;

    @Override
    public void onInitializeClient() {
        // Register entity renderers
        EntityRendererRegistry.register(CastlevaniaWeaponry.CROSS_PROJECTILE_ENTITY_TYPE,
                context -> new class_953(context));
        // All three types use the same renderer class, each one built from the context it is
        // given.
        EntityRendererRegistry.register(CastlevaniaWeaponry.SCYTHE_ORBIT_ENTITY_TYPE,
                context -> new class_953(context));
        EntityRendererRegistry.register(CastlevaniaWeaponry.HOLY_WATER_PROJECTILE_ENTITY_TYPE,
                context -> new class_953(context));

        // Register keybindings
        hunterWhipModeKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.castlevania-weaponry-vcf2qopn.hunter_whip_mode",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.castlevania-weaponry-vcf2qopn"
        ));

        // Has a default key of its own: a key press reaches only one binding, so sharing H would
        // leave the whip mode key dead.
        combatCrossGrappleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.castlevania-weaponry-vcf2qopn.combat_cross_grapple",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.castlevania-weaponry-vcf2qopn"
        ));

        // Handle key press
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no client player there is nothing to do, since both checks read that player's
            // held stack.
            if (client.field_1724 == null) return;

            // The else-if means that when both keys fire in one tick while the whip is held, only
            // the whip screen opens. A whip press while the whip is not held falls through to the
            // grapple check.
            if (hunterWhipModeKey.method_1436() &&
                client.field_1724.method_6047().method_31574(CastlevaniaWeaponry.HUNTER_WHIP_ITEM)) {
                // The screen and its handler are built locally, with id 0 and the player's
                // inventory, and this step sends nothing to the server.
                client.method_1507(new HunterWhipModeScreen(
                        new HunterWhipModeScreenHandler(0, client.field_1724.method_31548()),
                        client.field_1724.method_31548(),
                        class_2561.method_43471("gui.castlevania-weaponry-vcf2qopn.hunter_whip.title")
                ));
            } else if (combatCrossGrappleKey.method_1436() &&
                client.field_1724.method_6047().method_31574(CastlevaniaWeaponry.COMBAT_CROSS_ITEM)) {
                // The server repeats the held-item check before grappling, and its receiver never
                // reads the byte sent here.
                ClientPlayNetworking.send(new CombatCrossGrapplePayload((byte) 0));
            }
        });
    }
}
