package renremex.item;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import standin.Game;

/** Shared by the item tests: a world whose player holds a stack, mobs on its floor, a stack's custom data. */
final class Play {
    static final class_1299<class_1588> ZOMBIE = class_1299.field_6051;
    /**
     * Same size as a zombie but not hostile, so kill and splash rules can tell the two apart.
     */
    static final class_1299<class_1309> BEAST = class_1299.class_1300.method_5903(class_1309::new, class_1311.field_17715)
            .method_17687(0.6F, 1.95F).method_5905(null);

    private Play() {
    }

    static Game holding(class_1792 item) {
        return holding(item.method_7854());
    }

    /**
     * Every call starts a new game, so no mob or stack from another test remains.
     */
    static Game holding(class_1799 stack) {
        Game game = Game.start();
        game.player.method_31548().setStack(0, stack);
        return game;
    }

    /** A mob of the type at (0.5, 64, z), on the player's line of sight. */
    static <T extends class_1309> T spawn(Game game, class_1299<T> type, double z) {
        T mob = type.create(game.world);
        mob.method_23327(0.5D, 64.0D, z);
        game.world.method_8649(mob);
        return mob;
    }

    static class_2487 data(class_1799 stack) {
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    /**
     * Replaces the stack's whole custom data with the given tag and returns the same stack for
     * chaining.
     */
    static class_1799 withData(class_1799 stack, class_2487 nbt) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }
}
