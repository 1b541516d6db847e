/*
 * Gives a sword a right-click blink. On the server it casts a ray up to ten blocks from the user's
 * eyes along the user's look and takes the living entity it hits, other than the user. It then
 * moves the user to a point 1.5 blocks behind that entity, at the entity's own height, turned to
 * face it. The move is dropped when the user's box would not fit there. The cooldown starts only
 * after a successful move, so a miss or a blocked spot leaves the item ready.
 */
package renremex.item;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_9886;

public class AlucardSwordItem extends class_1792 {
    private static final float EXTRA_DAMAGE = 0.0f;
    private static final float ATTACK_SPEED = -2.4f;

    /**
     * Length of the look ray in findTarget, and also how far its candidate box is swept along the
     * look.
     */
    private static final double TELEPORT_RANGE = 10.0D;
    private static final int COOLDOWN_TICKS = 40;

    public AlucardSwordItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52588, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A stack still on cooldown gives field_5814 at once, before any side-specific work.
        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        // The client returns field_5812 without searching for a target. The search, the space
        // check and the move run only on the server, which is also what lets the later cast to
        // class_3218 hold.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_1309 target = findTarget(user);
        if (target == null) {
            return class_1269.field_5814;
        }

        // Teleport to a spot just behind the target, facing it
        class_243 targetDirection = target.method_5828(1.0f).method_1029();
        // The offset subtracts 1.5 times the target's full unit look, pitch included. A level look
        // leaves 1.5 blocks horizontally, but a look 60 degrees downward leaves only 0.75. The
        // destination then keeps the target's own Y rather than the offset's.
        class_243 behindPos = target.method_19538().method_1020(targetDirection.method_1021(1.5D));
        class_243 destination = new class_243(behindPos.field_1352, target.method_23318(), behindPos.field_1350);

        // The user's box is shifted by destination minus the user's position and tested against
        // the world. If the test fails, the blink is dropped and no cooldown is applied.
        if (!world.method_8587(user, user.method_5829().method_997(destination.method_1020(user.method_19538())))) {
            return class_1269.field_5814;
        }

        // Aims at the target's mid-height, measured from the destination raised by the user's
        // method_5751 offset.
        class_243 aimPoint = target.method_19538().method_1031(0, target.method_17682() * 0.5D, 0);
        class_243 toTarget = aimPoint.method_1020(destination.method_1031(0, user.method_5751(), 0));
        // Yaw is the horizontal angle of toTarget in degrees, less 90. An offset straight along +Z
        // (x 0, z 1) gives 90 - 90 = 0, and one along +X gives -90.
        float yaw = (float) (class_3532.method_15349(toTarget.field_1350, toTarget.field_1352) * (180.0F / (float) Math.PI)) - 90.0F;
        // Pitch is the negated elevation angle over the horizontal distance. A target one block
        // lower across one horizontal block gives a pitch of 45.
        float pitch = (float) (-(class_3532.method_15349(toTarget.field_1351, Math.sqrt(toTarget.field_1352 * toTarget.field_1352 + toTarget.field_1350 * toTarget.field_1350)) * (180.0F / (float) Math.PI)));

        class_3218 serverWorld = (class_3218) world;
        // The departure bursts use the user's current position, so they must be spawned before the
        // move changes it.
        serverWorld.method_65096(class_2398.field_11237, user.method_23317(), user.method_23323(0.5D), user.method_23321(), 18, 0.25D, 0.35D, 0.25D, 0.02D);
        serverWorld.method_65096(class_2398.field_17430, user.method_23317(), user.method_23323(0.5D), user.method_23321(), 12, 0.2D, 0.3D, 0.2D, 0.0D);
        // The same two bursts are spawned at the arrival point, raised by half the user's height.
        serverWorld.method_65096(class_2398.field_11237, destination.field_1352, destination.field_1351 + user.method_17682() * 0.5D, destination.field_1350, 18, 0.25D, 0.35D, 0.25D, 0.02D);
        serverWorld.method_65096(class_2398.field_17430, destination.field_1352, destination.field_1351 + user.method_17682() * 0.5D, destination.field_1350, 12, 0.2D, 0.3D, 0.2D, 0.0D);

        user.method_48105(serverWorld, destination.field_1352, destination.field_1351, destination.field_1350, Set.of(), yaw, pitch, true);
        // Every successful blink applies a 40-tick class_1294.field_5910 effect at amplifier 1.
        user.method_6092(new class_1293(class_1294.field_5910, 40, 1));

        // The cooldown is set only here, after the move; all earlier returns leave the stack
        // usable.
        user.method_7357().method_62835(stack, COOLDOWN_TICKS);
        return class_1269.field_21466;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.alucard_sword.tooltip").method_27692(class_124.field_1079));
        textConsumer.accept(class_2561.method_43471("item.castlevania-weaponry-vcf2qopn.alucard_sword.tooltip.detail").method_27692(class_124.field_1080));
    }

    /**
     * Returns the entity hit on the segment from the eyes to ten blocks ahead, or null when there
     * is none. Candidates come from the user's box stretched along the whole ray and grown by one
     * block, and the filter keeps only class_1309 instances that are not the user and fail
     * method_7325.
     */
    private class_1309 findTarget(class_1657 player) {
        class_243 start = player.method_5836(1.0f);
        class_243 direction = player.method_5828(1.0f).method_1029();
        class_243 end = start.method_1019(direction.method_1021(TELEPORT_RANGE));
        class_3966 result = class_1675.method_18077(
                player.method_37908(),
                player,
                start,
                end,
                player.method_5829().method_18804(direction.method_1021(TELEPORT_RANGE)).method_1014(1.0D),
                entity -> entity instanceof class_1309 && entity != player && !entity.method_7325()
        );
        // The cast cannot fail, because the filter admits only class_1309 instances.
        return result != null ? (class_1309) result.method_17782() : null;
    }
}
