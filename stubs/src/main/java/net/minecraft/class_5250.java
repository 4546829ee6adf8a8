// Stand-in for Minecraft's net.minecraft.text.MutableText: literal or translatable content, formattings and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formattings = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) { // append
        siblings.add(text);
        return this;
    }

    /** A colour replaces the previous colour; a modifier (bold...) is added. */
    public class_5250 method_27692(class_124 formatting) { // formatted
        if (formatting.method_543()) formattings.removeIf(class_124::method_543);
        if (!formattings.contains(formatting)) formattings.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) { // formatted
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    /** Stand-in helper: the formattings set on this text itself (not its siblings), in order. */
    public List<class_124> getFormattings() {
        return List.copyOf(formattings);
    }

    /** Stand-in helper: the translation key, or null for a literal. */
    public String getKey() {
        return key;
    }

    @Override
    public List<class_2561> method_10855() { return siblings; } // getSiblings

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    private String ownString() {
        if (literal != null) return literal;
        String pattern = class_2561.translate(key);
        if (args.length == 0) return pattern;
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        try {
            return String.format(pattern, plain);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
