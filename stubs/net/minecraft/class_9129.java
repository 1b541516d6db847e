/** Stand-in for Minecraft 1.21.5's RegistryByteBuf (intermediary class_9129): bytes written, then read back in order. */
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public void writeByte(byte value) {
        written.write(value);
    }

    public byte readByte() {
        return written.toByteArray()[readIndex++];
    }

    /** Length in two bytes, then UTF-8. */
    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeByte((byte) (bytes.length >> 8));
        writeByte((byte) bytes.length);
        written.writeBytes(bytes);
    }

    public String readString() {
        int length = (readByte() & 0xFF) << 8 | readByte() & 0xFF;
        String value = new String(written.toByteArray(), readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }
}
