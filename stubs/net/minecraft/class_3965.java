/** Stand-in for Minecraft 1.21.5's BlockHitResult (intermediary class_3965): a ray's block hit or miss. */
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2338 blockPos, class_239.class_240 type) {
        super(pos, type);
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() {
        return blockPos;
    }
}
