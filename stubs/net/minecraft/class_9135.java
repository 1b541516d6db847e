/** Stand-in for Minecraft 1.21.5's PacketCodecs (intermediary class_9135): codecs of plain values. */
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Both codecs forward straight to the stub buffer's methods, so the string codec has none of the
 * game's maximum length check.
 */
public interface class_9135 {
    class_9139<class_9129, Byte> field_48548 = of(class_9129::readByte, class_9129::writeByte);
    class_9139<class_9129, String> field_48554 = of(class_9129::readString, class_9129::writeString);

    private static <V> class_9139<class_9129, V> of(Function<class_9129, V> read, BiConsumer<class_9129, V> write) {
        return new class_9139<>() {
            @Override
            public V decode(class_9129 buf) {
                return read.apply(buf);
            }

            @Override
            public void encode(class_9129 buf, V value) {
                write.accept(buf, value);
            }
        };
    }
}
