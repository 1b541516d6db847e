/** Stand-in for Fabric API's FabricItemGroupEntries: the stacks a creative tab shows. */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class FabricItemGroupEntries {
    private final List<class_1799> stacks = new ArrayList<>();

    /** Adds the item's default stack. */
    public void method_45421(class_1792 item) {
        stacks.add(item.method_7854());
    }

    public List<class_1799> stacks() {
        return stacks;
    }
}
