/** Stand-in for Minecraft 1.21.5's SoundEvents (intermediary class_3417): the vanilla sounds the mod plays, named by their fields. */
package net.minecraft;

public final class class_3417 {
    /**
     * Ids use field names, unlike vanilla's sound ids.
     */
    public static final class_3414 field_14706 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14706"));
    public static final class_3414 field_15013 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_15013"));
    public static final class_3414 field_14670 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14670"));

    private class_3417() {
    }
}
