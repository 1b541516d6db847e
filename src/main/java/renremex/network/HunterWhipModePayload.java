/*
 * Network payload carrying a single mode string; HunterWhipModeScreen sends it with "none",
 * "fire", "ice" or "lightning" when one of its buttons is clicked.
 */
package renremex.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record HunterWhipModePayload(String mode) implements class_8710 {

    public static final class_8710.class_9154<HunterWhipModePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("castlevania-weaponry-vcf2qopn", "hunter_whip_mode"));

    /**
     * Writes mode() when encoding and rebuilds the record from the decoded string.
     */
    public static final class_9139<class_9129, HunterWhipModePayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, HunterWhipModePayload::mode, HunterWhipModePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
