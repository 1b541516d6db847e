/*
 * Starts a Game and checks that loading the mod through its fabric.mod.json registers exactly the
 * expected content. That means twelve items in a fixed order, the same twelve in the same order in
 * one item group, fixed entry counts for two other registries, two key bindings and two server
 * receivers.
 */
package renremex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.Game;

class StartTest {
    /**
     * The order is part of the check: the list is compared with the registry's key set in
     * insertion order and with the group's entries, so reordering registration fails the test.
     */
    private static final List<String> ITEMS = List.of("renremex", "vampire_killer", "morning_star", "hunter_whip",
            "combat_cross", "cross", "crissaegrim", "alucard_sword", "claimh_solais", "muramasa", "death_scythe",
            "holy_water");

    @Test
    void startLoadsTheModThroughItsFabricModJson() {
        Game.start();
        List<class_2960> ids = ITEMS.stream().map(path -> class_2960.method_60655(CastlevaniaWeaponry.MOD_ID, path))
                .collect(Collectors.toList());
        assertEquals(ids, List.copyOf(class_7923.field_41178.entries().keySet()));
        assertEquals("Vampire Killer", Game.name(CastlevaniaWeaponry.VAMPIRE_KILLER_ITEM));
        assertEquals(ids, ItemGroupEvents.entries(class_7706.field_40202).stream().map(stack -> stack.getItem().id())
                .collect(Collectors.toList()));
        // Exact counts, so adding or dropping an entry in either registry, a key binding or a
        // receiver breaks this test.
        assertEquals(3, class_7923.field_41177.entries().size());
        assertEquals(4, class_7923.field_41172.entries().size());
        assertEquals(2, KeyBindingHelper.bindings().size());
        assertEquals(2, ServerPlayNetworking.receivers().size());
    }
}
