/** Stand-in for Minecraft 1.21.5's EntityHitResult (intermediary class_3966): a ray's entity hit. */
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos, class_239.class_240.ENTITY);
        this.entity = entity;
    }

    public class_1297 method_17782() {
        return entity;
    }
}
