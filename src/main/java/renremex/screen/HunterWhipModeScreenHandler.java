package renremex.screen;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

/** Minimal ScreenHandler — no slots, just a placeholder. */
public class HunterWhipModeScreenHandler extends class_1703 {

    /** The whip ItemStack this GUI is for. */
    private final class_1799 whipStack;

    public HunterWhipModeScreenHandler(int syncId, class_1661 inv) {
        // Passes a null handler type, so this handler is never looked up through a registered
        // type.
        super(null, syncId); // null screen handler type
        // Captured once when the handler is built; later changes to the main hand are not seen.
        this.whipStack = inv.field_7546.method_6047(); // grab whip from main hand
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // With no slots, shift-clicking never moves anything.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Never closes on its own for distance or item checks.
        return true;
    }

    public class_1799 getWhipStack() {
        return whipStack;
    }
}
