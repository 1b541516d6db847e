/** Stand-in for Fabric API's ClientPlayNetworking: sends a payload to the server through its codec. */
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Encodes with the registered codec, decodes it as the server would, and hands it to the receiver. */
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec =
                (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codecs().get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload not registered: " + payload.method_56479().id());
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // Delivers within this call, not later over the connection.
        ServerPlayNetworking.receive(codec.decode(buf), class_310.getInstance().field_1724);
    }
}
