/*
 * Network payload carrying one byte named action; ID names its channel under the
 * castlevania-weaponry-vcf2qopn namespace and CODEC converts the record to and from its wire form.
 */
package renremex.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CombatCrossGrapplePayload(byte action) implements class_8710 {

    public static final class_8710.class_9154<CombatCrossGrapplePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("castlevania-weaponry-vcf2qopn", "combat_cross_grapple"));

    /**
     * Encodes by reading action() and decodes by passing the read value back to the record
     * constructor.
     */
    public static final class_9139<class_9129, CombatCrossGrapplePayload> CODEC =
            class_9139.method_56434(class_9135.field_48548, CombatCrossGrapplePayload::action, CombatCrossGrapplePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
