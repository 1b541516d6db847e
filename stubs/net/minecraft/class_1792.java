/** Stand-in for Minecraft 1.21.5's Item (intermediary class_1792): an item kind, with the hooks the game calls. */
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.PASS;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        return false;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    /** Host side: the id of the registry key on the settings. */
    public class_2960 id() {
        return settings.key == null ? null : settings.key.value();
    }

    public int maxCount() {
        return settings.maxCount;
    }

    /** Host side: what a melee hit adds to the hand's 1: tool material bonus plus the sword's extra damage. */
    public float attackDamage() {
        return settings.material == null ? 0.0F : settings.material.attackDamageBonus() + settings.extraDamage;
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private class_9886 material;
        private float extraDamage;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * attackSpeed is ignored here; Minecraft's sword settings turn both values into attribute
         * modifiers.
         */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.material = material;
            this.extraDamage = attackDamage;
            return this;
        }
    }

    /** Stand-in for Item.TooltipContext. */
    public static class class_9635 {
    }
}
