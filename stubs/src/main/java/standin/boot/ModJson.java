// Stand-in for Fabric Loader's fabric.mod.json metadata reader.
package standin.boot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One mod of a fabric.mod.json. Unlike Fabric (one mod per jar), a fabric.mod.json here may also hold a
 * top-level JSON array of mod objects, so one resource can declare several mods. Only plain string
 * entrypoints and mixin config names are read. Lives in standin.boot (parent-first) so the class loader
 * and standin.ModLoader share it; it holds only JDK types.
 */
public record ModJson(String id, List<String> main, List<String> client, List<String> mixins) {
    public static List<ModJson> all() {
        List<ModJson> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement root = JsonParser.parseReader(r);
                    for (JsonElement e : root.isJsonArray() ? root.getAsJsonArray() : List.of(root)) {
                        JsonObject mod = e.getAsJsonObject();
                        JsonObject ep = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                        mods.add(new ModJson(mod.get("id").getAsString(), strings(ep.getAsJsonArray("main")),
                                strings(ep.getAsJsonArray("client")), strings(mod.getAsJsonArray("mixins"))));
                    }
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsString()));
        return out;
    }
}
