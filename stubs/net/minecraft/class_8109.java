/** Stand-in for Minecraft 1.21.5's DamageSources (intermediary class_8109): makes the damage sources the mod names. */
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker, attacker);
    }

    public class_1282 method_48811(class_1297 source, class_1297 attacker) {
        return new class_1282("thrown", source, attacker);
    }

    public class_1282 method_48831() {
        return new class_1282("magic", null, null);
    }
}
