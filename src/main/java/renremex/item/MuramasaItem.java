package renremex.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5354;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

/**
 * Muramasa — sword from Castlevania.
 * Base damage: 6.0 (AD 3.0 + sword base 3.0). Speed: -2.4.
 *
 * Kill stacking: every time the player kills a player, hostile mob or other
 * counted mob with Muramasa, its bonus damage increases by 0.5. Total cap: 100.0.
 * On each hit, the bonus is dealt as extra player-attack damage on top of normal sword damage.
 * On each valid kill, the player restores 1 heart (2 health points).
 */
public class MuramasaItem extends class_1792 {

    private static final float EXTRA_DAMAGE = 3.0f;
    private static final float ATTACK_SPEED = -2.4f;
    private static final float BONUS_INCREMENT = 0.5f;
    private static final float MAX_TOTAL_DAMAGE = 100.0f;
    // Base damage, hardcoded for display.
    private static final float BASE_DAMAGE = 6.0f;
    /**
     * The bonus caps at 94, so base plus bonus never goes past 100.
     */
    private static final float MAX_BONUS = MAX_TOTAL_DAMAGE - BASE_DAMAGE;

    private static final String BONUS_KEY = "MuramasaBonusDamage";

    public MuramasaItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52587, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Only player attackers in a server world use the bonus; a client-side call or a mob
        // holding the sword does nothing.
        if (!(attacker instanceof class_1657 player) || !(target.method_37908() instanceof class_3218 world)) {
            return;
        }

        float bonus = getBonusDamage(stack);
        // Skip the bonus hit if the target is already dead.
        if (bonus > 0f && !target.method_29504()) {
            class_1282 source = player.method_48923().method_48802(player);
            // Clears the damage cooldown the sword hit just set, so the whole bonus lands.
            target.field_6008 = 0;
            target.method_64397(world, source, bonus);
        }

        // The kill check runs after both hits, so a kill from either one counts. Both the death
        // flag and health at or below zero are tested, since either can mark the kill at this
        // point.
        if (shouldCountKill(target) && (target.method_29504() || target.method_6032() <= 0.0f)) {
            // Each kill adds 0.5 up to the cap, e.g. 93.8 becomes 94.0, not 94.3. At the cap the
            // stored value stays as is, but the heal still happens.
            float next = Math.min(MAX_BONUS, bonus + BONUS_INCREMENT);
            if (next != bonus) {
                setBonusDamage(stack, next);
            }
            // Heals 2 health points, one heart, per counted kill.
            player.method_6025(2.0f);
        }
    }

    /**
     * Counted kills are players plus the two listed mob categories; any other living target gives
     * no bonus and no heal.
     */
    private boolean shouldCountKill(class_1309 target) {
        return target instanceof class_1657
            || target instanceof class_1588
            || target instanceof class_5354;
    }

    private float getBonusDamage(class_1799 stack) {
        class_9279 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        // A stack with no custom data or no key reads as 0 bonus.
        return nbt.method_57461().method_10574(BONUS_KEY).map(Double::floatValue).orElse(0.0f);
    }

    private void setBonusDamage(class_1799 stack, float damage) {
        class_9279 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        // The stored data is read, changed on a copy, then set back as a new component, so the
        // stack's current value is replaced, not edited in place.
        class_2487 copy = nbt.method_57461();
        copy.method_10549(BONUS_KEY, damage);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(copy));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                              Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.muramasa.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.muramasa.tooltip.detail").method_27692(class_124.field_1080));
        float bonus = getBonusDamage(stack);
        // Clamped again for display, in case the stored value is above the cap.
        float cappedBonus = Math.min(bonus, MAX_BONUS);
        float cappedTotal = BASE_DAMAGE + cappedBonus;
        textConsumer.accept(class_2561.method_43469("item.castlevania-weaponry-vcf2qopn.muramasa.tooltip.bonus",
            String.format("%.1f", cappedBonus), String.format("%.1f", cappedTotal)).method_27692(class_124.field_1065));
    }
}
