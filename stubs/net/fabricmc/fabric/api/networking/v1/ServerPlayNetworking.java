/** Stand-in for Fabric API's ServerPlayNetworking: the server's receiver of each client-to-server payload. */
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import net.minecraft.class_1657;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Host side: the registered receivers by payload id. */
    public static Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers() {
        return RECEIVERS;
    }

    /** Host side: hands an arrived payload to its receiver, as sent by the player; the game runs on one thread. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_1657 player) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(payload, new Context(Runnable::run, player));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** The server to run work on, and the player who sent the payload. */
    public record Context(Executor server, class_1657 player) {
    }
}
