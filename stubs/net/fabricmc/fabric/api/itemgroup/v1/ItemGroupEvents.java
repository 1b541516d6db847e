/** Stand-in for Fabric API's ItemGroupEvents: listeners that add entries to a creative tab. */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> groupKey) {
        return EVENTS.computeIfAbsent(groupKey, key -> new Event<>());
    }

    /** Host side: the tab's entries, as its listeners add them. */
    public static List<class_1799> entries(class_5321<?> groupKey) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(groupKey).listeners().forEach(listener -> listener.modifyEntries(entries));
        return entries.stacks();
    }

    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
