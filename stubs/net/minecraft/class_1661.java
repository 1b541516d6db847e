/** Stand-in for Minecraft 1.21.5's PlayerInventory (intermediary class_1661): a player's 36 slots. */
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1657 field_7546;

    private final class_1799[] slots = new class_1799[36];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        // Gives 36, the main slots only; Minecraft also counts armour and off-hand slots.
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Tops up stacks of the same item, then fills empty slots; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : slots) {
            if (slot.method_31574(stack.getItem())) {
                int moved = Math.min(stack.getCount(), stack.getItem().maxCount() - slot.getCount());
                if (moved > 0) {
                    slot.method_7934(-moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < slots.length && !stack.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack.method_46651(stack.getCount());
                stack.method_7934(stack.getCount());
            }
        }
        return stack.isEmpty();
    }
}
