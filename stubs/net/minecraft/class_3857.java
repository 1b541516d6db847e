/** Stand-in for Minecraft 1.21.5's ThrownItemEntity (intermediary class_3857): a thrown item that flies, hits and falls. */
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;
    private class_1799 stack;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        this.owner = owner;
        this.stack = stack;
    }

    protected abstract class_1792 method_16942();

    public class_1297 method_24921() {
        return owner;
    }

    /** Host side: the item it shows. */
    public class_1799 getStack() {
        return stack != null ? stack : new class_1799(method_16942());
    }

    protected double method_7490() {
        return 0.03D;
    }

    /**
     * Moves along the velocity, stopping at the first block or living non-owner entity on the way
     * and reporting it, then slows down and falls.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = method_37908();
        class_243 from = method_19538();
        class_243 velocity = getVelocity();
        class_239 hit = world.method_17742(new class_3959(from, from.method_1019(velocity),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
        class_3966 entityHit = class_1675.method_18077(world, this, from, hit.method_17784(),
                method_5829().method_18804(velocity).method_1014(1.0D),
                entity -> entity instanceof class_1309 && entity.method_5805() && entity != owner && !entity.method_7325());
        if (entityHit != null) {
            hit = entityHit;
        }
        class_243 to = hit.method_17784();
        method_23327(to.field_1352, to.field_1351, to.field_1350);
        if (hit.method_17783() != class_239.class_240.MISS) {
            method_7488(hit);
        }
        velocity = getVelocity().method_1021(0.99D);
        method_18799(hasNoGravity() ? velocity : velocity.method_1031(0.0D, -method_7490(), 0.0D));
    }

    /**
     * Block hits are dropped here; Minecraft's onCollision also passes them to onBlockHit.
     */
    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
    }
}
