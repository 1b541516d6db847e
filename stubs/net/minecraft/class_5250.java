/** Stand-in for Minecraft 1.21.5's MutableText (intermediary class_5250): a translation key, its arguments and a colour. */
package net.minecraft;

/**
 * The string is built with String.format over the loaded English table, so a bad pattern throws
 * here, and a second colour replaces the first rather than adding to the style.
 */
public class class_5250 implements class_2561 {
    private final String key;
    private final Object[] args;
    private class_124 formatting;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_124 formatting() {
        return formatting;
    }

    @Override
    public String getString() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }
}
