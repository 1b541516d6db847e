/** Stand-in for Minecraft 1.21.5's ButtonWidget (intermediary class_4185): a labelled button that can be pressed. */
package net.minecraft;

/**
 * This button keeps no active or visible state, so press always runs the action, and rendering it
 * adds a line with its label and bounds to the context instead of drawing it.
 */
public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public class_2561 message() {
        return message;
    }

    /** Host side: a click on the button. */
    public void press() {
        onPress.onPress(this);
    }

    void render(class_332 context) {
        context.drawn.add("button " + message.getString() + " at " + x + "," + y + " " + width + "x" + height);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
