// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.network.chat;

import standin.Lang;

/** Literal or translatable text; getString() translates with the lang files on the class path. */
public final class Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    public String getString() {
        if (!translatable) {
            return text;
        }
        String pattern = Lang.translate(text);
        StringBuilder result = new StringBuilder();
        int next = 0;
        // Only plain %s is filled, in order; the game also reads positional %1$s and turns %% into
        // %, but both are copied unchanged here.
        for (int index = 0; index < pattern.length(); index++) {
            if (pattern.startsWith("%s", index) && next < args.length) {
                Object arg = args[next++];
                result.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
                index++;
            } else {
                result.append(pattern.charAt(index));
            }
        }
        return result.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
