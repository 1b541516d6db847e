/** Stand-in for Minecraft 1.21.5's DrawContext (intermediary class_332): keeps a line for each thing drawn. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
    /** Host side: what was drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    /**
     * Only records a line; u, v and texture size are ignored.
     */
    public void method_25290(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, float u,
                             float v, int width, int height, int textureWidth, int textureHeight) {
        renderLayers.apply(sprite);
        drawn.add("texture " + sprite + " at " + x + "," + y + " " + width + "x" + height);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add("text " + text.getString() + " at " + centerX + "," + y);
    }
}
