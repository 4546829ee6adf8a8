// Stand-in for Minecraft's recipe manager: recipes loaded from data/<namespace>/recipes/*.json on the class path and matched against a crafting grid.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

/**
 * Each recipe file's "type" names a serializer in Registries.RECIPE_SERIALIZER, which reads the
 * recipe; a file whose type is not registered is skipped, as Minecraft skips it with an error.
 * Crafting runs the first recipe (in id order) whose matches accepts the grid.
 */
public final class Recipes {
    private static final Pattern RECIPE_PATH = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");

    private final Map<class_2960, class_1860<?>> recipes = new LinkedHashMap<>();

    private Recipes() {}

    /** Reads every recipe file on the class path (after the mods registered their serializers). */
    public static Recipes load() {
        Recipes loaded = new Recipes();
        for (Map.Entry<String, JsonObject> file : dataFiles(RECIPE_PATH).entrySet()) {
            Matcher m = RECIPE_PATH.matcher(file.getKey());
            m.matches();
            class_2960 id = new class_2960(m.group(1), m.group(2));
            JsonObject json = file.getValue();
            class_1865<?> serializer = json.has("type") ? class_7923.field_41189.method_10223(new class_2960(json.get("type").getAsString())) : null;
            if (serializer == null) {
                System.err.println("[standin] Skipping recipe " + id + ": unknown type " + json.get("type"));
                continue;
            }
            loaded.recipes.put(id, serializer.method_8121(id, json));
        }
        return loaded;
    }

    /** The JSON files on the class path whose path (from "data/" on) matches, by path. */
    static Map<String, JsonObject> dataFiles(Pattern path) {
        Map<String, JsonObject> files = new java.util.TreeMap<>();
        try {
            for (URL root : Collections.list(Recipes.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("file")) {
                    Path dir = Path.of(root.toURI()).getParent();
                    try (Stream<Path> paths = Files.walk(dir.resolve("data"))) {
                        for (Path p : paths.filter(Files::isRegularFile).toList()) {
                            String rel = dir.relativize(p).toString().replace('\\', '/');
                            if (path.matcher(rel).matches()) {
                                try (InputStream in = Files.newInputStream(p)) {
                                    files.put(rel, read(in));
                                }
                            }
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry e : Collections.list(jar.entries())) {
                        if (path.matcher(e.getName()).matches()) {
                            try (InputStream in = jar.getInputStream(e)) {
                                files.put(e.getName(), read(in));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The loaded recipes' ids. */
    public List<class_2960> ids() {
        return new ArrayList<>(recipes.keySet());
    }

    public class_1860<?> get(class_2960 id) {
        return recipes.get(id);
    }

    /** What the grid crafts: the first recipe that fits the grid and matches it, crafted; EMPTY when none does. */
    @SuppressWarnings("unchecked")
    public class_1799 craft(class_8566 grid, class_1937 world) {
        for (class_1860<?> recipe : recipes.values()) {
            try {
                class_1860<class_8566> crafting = (class_1860<class_8566>) recipe;
                if (crafting.method_8113(grid.getWidth(), grid.getHeight()) && crafting.method_8115(grid, world)) {
                    return crafting.method_8116(grid, class_5455.EMPTY);
                }
            } catch (ClassCastException notCrafting) {
                // A recipe over another kind of inventory.
            }
        }
        return class_1799.field_8037;
    }
}
