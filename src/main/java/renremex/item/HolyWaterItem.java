package renremex.item;

import renremex.entity.HolyWaterProjectileEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Throwable flask: each use spends one from the held stack and throws it in an arc; it splashes
 * where it lands.
 */
public class HolyWaterItem extends class_1792 {
    private static final double THROW_SPEED = 0.8D;

    public HolyWaterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Each server-side use throws one flask and reports success; in the holy water test, a hand
     * holding a single flask is empty after one use.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // As with the cross, only the server creates the projectile.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // The flask gets its one-item stack before the held count drops, so the last flask in hand
        // is still thrown carrying an item.
        HolyWaterProjectileEntity flask = new HolyWaterProjectileEntity(world, user, stack.method_46651(1));
        stack.method_7934(1);
        flask.method_18799(user.method_5828(1.0F).method_1029().method_1021(THROW_SPEED));
        flask.method_23327(user.method_23317(), user.method_23320() - 0.1D, user.method_23321());

        world.method_8649(flask);
        return class_1269.field_21466;
    }
}
