/** Stand-in for Minecraft 1.21.5's PacketCodecs (intermediary class_9135): codecs of plain values. */
package net.minecraft;

public interface class_9135 {
    class_9139<class_9129, Byte> field_48548 = new class_9139<>() {
        @Override
        public Byte decode(class_9129 buf) {
            return buf.readByte();
        }

        @Override
        public void encode(class_9129 buf, Byte value) {
            buf.writeByte(value);
        }
    };

    class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return buf.readString();
        }

        @Override
        public void encode(class_9129 buf, String value) {
            buf.writeString(value);
        }
    };
}
