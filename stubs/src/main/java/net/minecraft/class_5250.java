// Stand-in for Minecraft's net.minecraft.text.MutableText: literal or translatable content, formattings and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final List<class_124> formattings = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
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

    /** Stand-in helper for class_1799's custom name: the text as JSON (content, formattings, siblings; every text here is a class_5250). */
    static JsonObject toJson(class_2561 text) {
        class_5250 t = (class_5250) text;
        JsonObject json = new JsonObject();
        if (t.key != null) {
            json.addProperty("translate", t.key);
        } else {
            json.addProperty("text", t.literal);
        }
        JsonArray formats = new JsonArray();
        for (class_124 f : t.formattings) formats.add(f.name());
        json.add("formats", formats);
        JsonArray extra = new JsonArray();
        for (class_2561 sibling : t.siblings) extra.add(toJson(sibling));
        json.add("extra", extra);
        return json;
    }

    /** Stand-in helper: the text that JSON describes. */
    static class_5250 fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        class_5250 text = json.has("translate") ? class_2561.method_43471(json.get("translate").getAsString())
                : class_2561.method_43470(json.get("text").getAsString());
        if (json.has("formats")) {
            for (JsonElement f : json.getAsJsonArray("formats")) text.method_27692(class_124.valueOf(f.getAsString()));
        }
        if (json.has("extra")) {
            for (JsonElement e : json.getAsJsonArray("extra")) text.method_10852(fromJson(e));
        }
        return text;
    }

    @Override
    public List<class_2561> method_10855() { return siblings; } // getSiblings

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : class_2561.translate(key));
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
