// Stand-in for Fabric Loader's fabric.mod.json metadata reader.
package standin.boot;

import com.google.gson.JsonArray;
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
 * The mod of a fabric.mod.json: one JSON object, as Fabric reads it. Only the id, the ids it provides,
 * plain string entrypoints and mixin config names are read. Lives in standin.boot (parent-first) so the
 * class loader and standin.ModLoader share it; it holds only JDK types.
 */
public record ModJson(String id, List<String> provides, List<String> main, List<String> client, List<String> mixins) {
    public static List<ModJson> all() {
        List<ModJson> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    JsonObject ep = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                    mods.add(new ModJson(mod.get("id").getAsString(), strings(mod.getAsJsonArray("provides")),
                            strings(ep.getAsJsonArray("main")), strings(ep.getAsJsonArray("client")), strings(mod.getAsJsonArray("mixins"))));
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
