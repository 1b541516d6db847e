/** Stand-in for Minecraft 1.21.5's Screen (intermediary class_437): a titled screen with buttons. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    private final List<class_4185> children = new ArrayList<>();
    private class_310 client;

    /**
     * The title is dropped; Minecraft's Screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    /** Host side: lays the screen out for the client's window, then runs its init. */
    public final void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        client.method_1507(null);
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) {
            child.render(context);
        }
    }

    public List<class_4185> children() {
        return children;
    }
}
