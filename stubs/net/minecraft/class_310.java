/** Stand-in for Minecraft 1.21.5's MinecraftClient (intermediary class_310): the client's player and open screen. */
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** Host side: the GUI-scaled window size screens are laid out in. */
    public final int width = 427;
    public final int height = 240;

    public class_1657 field_1724;

    private class_437 screen;

    public class_310(class_1657 player) {
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 getInstance() {
        return instance;
    }

    public class_437 screen() {
        return screen;
    }

    /** Opens the screen at the window size and runs its init; null closes. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
