/*
 * On the server, the item throws one CrossProjectileEntity along the user's look direction at
 * CrossProjectileEntity.getOutboundSpeed() and takes one item from the held stack. The client side
 * returns field_5812 at once without spawning anything. The projectile is given the one-item
 * thrownStack and starts 0.1 below the height returned by method_23320.
 */
package renremex.item;

import renremex.entity.CrossProjectileEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class CrossItem extends class_1792 {
    public CrossItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // thrownStack is taken before the held stack is reduced, so a stack of one still yields a
        // one-item thrownStack before the held count reaches zero.
        class_1799 thrownStack = stack.method_46651(1);
        stack.method_7934(1);

        CrossProjectileEntity projectile = new CrossProjectileEntity(world, user, thrownStack);
        class_243 direction = user.method_5828(1.0F).method_1029().method_1021(CrossProjectileEntity.getOutboundSpeed());
        projectile.method_18799(direction);
        projectile.method_23327(user.method_23317(), user.method_23320() - 0.1D, user.method_23321());

        world.method_8649(projectile);
        return class_1269.field_21466;
    }
}
