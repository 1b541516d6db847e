/** Stand-in for Minecraft 1.21.5's PlayerEntity (intermediary class_1657): inventory, cooldowns, melee and item use of a player. */
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    private boolean creative;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** Puts the stack on the ground at the player as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** The main hand is the first inventory slot. */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        // The hand is ignored, so the off hand also gives slot 0; Minecraft gives the selected
        // slot or the off-hand stack.
        return inventory.method_5438(0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.tick();
    }

    /** Host side: the use key pressed with the main hand. */
    public class_1269 use() {
        return method_6047().getItem().method_7836(method_37908(), this, class_1268.MAIN_HAND);
    }

    /** Host side: a melee hit with the held item, then the item's postHit on a living target. */
    public void attack(class_1297 target) {
        class_1799 stack = method_6047();
        target.method_64397(method_51469(), method_48923().method_48802(this), 1.0F + stack.getItem().attackDamage());
        if (target instanceof class_1309 living) {
            stack.getItem().method_7873(stack, living, this);
        }
    }
}
