/** Stand-in for Minecraft 1.21.5's ToolMaterial (intermediary class_9886): the attack damage bonus a tool tier gives. */
package net.minecraft;

public record class_9886(float attackDamageBonus) {
    public static final class_9886 field_52587 = new class_9886(2.0F);
    public static final class_9886 field_52588 = new class_9886(3.0F);
    public static final class_9886 field_52590 = new class_9886(4.0F);
}
