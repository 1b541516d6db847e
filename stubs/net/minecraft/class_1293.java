/** Stand-in for Minecraft 1.21.5's StatusEffectInstance (intermediary class_1293): an effect with its ticks left and amplifier. */
package net.minecraft;

public class class_1293 {
    private final class_1294 effect;
    private final int amplifier;
    private int duration;

    public class_1293(class_1294 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1294 effect() {
        return effect;
    }

    public int duration() {
        return duration;
    }

    public int amplifier() {
        return amplifier;
    }

    /** Host side: one tick passes; returns the ticks left. */
    int tick() {
        return --duration;
    }
}
