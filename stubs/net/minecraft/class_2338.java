/** Stand-in for Minecraft 1.21.5's BlockPos (intermediary class_2338): a block's integer position. */
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** Host side: the block that holds the point. */
    public static class_2338 containing(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }
}
