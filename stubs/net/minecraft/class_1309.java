/** Stand-in for Minecraft 1.21.5's LivingEntity (intermediary class_1309): health, hurt time, effects, knockback and item use. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    /**
     * Fixed for every type here, whereas Minecraft takes maximum health from attributes.
     */
    private static final float MAX_HEALTH = 20.0F;

    /** Ticks left of the hurt flash; set to 10 by damage. */
    public int field_6235;

    private float health = MAX_HEALTH;
    private final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    private class_1799 activeStack = class_1799.field_8037;
    private int useTicksLeft;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_29504()) {
            return false;
        }
        // The full amount is taken on every call here, with no armor or hurt cooldown, unlike
        // Minecraft.
        health = Math.max(0.0F, health - amount);
        field_6235 = 10;
        return true;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    public float method_6032() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public void method_6025(float amount) {
        health = Math.min(MAX_HEALTH, health + amount);
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public class_1293 getEffect(class_1294 effect) {
        return effects.get(effect);
    }

    /** Pushes the velocity away from (x, z), which points toward the attacker. */
    public void method_6005(double strength, double x, double z) {
        // This only subtracts the push; Minecraft also halves the old velocity, lifts grounded
        // entities and applies knockback resistance.
        class_243 push = new class_243(x, 0.0D, z).method_1029().method_1021(strength);
        method_18799(getVelocity().method_1020(push));
    }

    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.MAIN_HAND);
    }

    /** Starts using the hand's stack for as long as its item allows. */
    public void method_6019(class_1268 hand) {
        activeStack = method_5998(hand);
        useTicksLeft = activeStack.getItem().method_7881(activeStack, this);
    }

    public boolean isUsingItem() {
        return !activeStack.isEmpty();
    }

    public void method_6075() {
        class_1799 stack = activeStack;
        if (!stack.isEmpty()) {
            stack.getItem().method_7840(stack, method_37908(), this, useTicksLeft);
        }
        activeStack = class_1799.field_8037;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) {
            field_6235--;
        }
        effects.values().removeIf(effect -> effect.tick() <= 0);
        if (isUsingItem()) {
            activeStack.getItem().method_7852(method_37908(), this, activeStack, useTicksLeft);
            if (isUsingItem()) {
                useTicksLeft--;
            }
        }
    }
}
