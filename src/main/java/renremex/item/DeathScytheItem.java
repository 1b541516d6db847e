/*
 * On server-side use, the item launches two ScytheOrbitProjectileEntity instances on opposite
 * sides of the user and plays a sound, without reducing the held stack. The client returns
 * field_5812 before anything is spawned. The pair shares one projectileStack and the same final
 * argument 1. Their start angles differ by π, so they begin half a turn apart.
 */
package renremex.item;

import renremex.entity.ScytheOrbitProjectileEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

public class DeathScytheItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 7.0F;
    private static final float ATTACK_SPEED = -3.0F;

    public DeathScytheItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.death_scythe.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.death_scythe.tooltip.detail").method_27692(class_124.field_1080));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_1799 stack = user.method_5998(hand);
        class_1799 projectileStack = stack.method_46651(1);

        // The offset is the unit vector (−sin, cos) of the user's yaw scaled to 0.9. Example: yaw
        // 0 gives offsetX 0 and offsetZ 0.9, so one scythe spawns 0.9 toward +Z and the other 0.9
        // toward −Z.
        float yawRad = (float) Math.toRadians(user.method_36454());
        double offsetX = -Math.sin(yawRad) * 0.9D;
        double offsetZ = Math.cos(yawRad) * 0.9D;

        // The scythe given yawRad + π takes the +offset position, and the one given yawRad takes
        // the mirrored −offset position.
        ScytheOrbitProjectileEntity left = new ScytheOrbitProjectileEntity(world, user, projectileStack, yawRad + Math.PI, 1);
        left.method_23327(user.method_23317() + offsetX, user.method_23323(0.6D), user.method_23321() + offsetZ);
        world.method_8649(left);

        ScytheOrbitProjectileEntity right = new ScytheOrbitProjectileEntity(world, user, projectileStack, yawRad, 1);
        right.method_23327(user.method_23317() - offsetX, user.method_23323(0.6D), user.method_23321() - offsetZ);
        world.method_8649(right);

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15013, class_3419.field_15248, 0.8F, 1.0F);
        return class_1269.field_21466;
    }
}
