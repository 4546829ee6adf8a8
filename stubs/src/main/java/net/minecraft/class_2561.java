// Stand-in for Minecraft's net.minecraft.text.Text.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, null); } // literal
    static class_5250 method_43473() { return method_43470(""); } // empty
    static class_5250 method_43471(String key) { return new class_5250(null, key); } // translatable

    /** The plain text of this text and its siblings, translations resolved, no formatting codes. */
    String getString(); // getString

    List<class_2561> method_10855(); // getSiblings

    /** Stand-in helper: the en_us translation of a key from every assets/<ns>/lang/en_us.json on the class path, or the key. */
    static String translate(String key) {
        // Always en_us, unlike the Minecraft client, which translates with the language currently
        // selected.
        return Lang.get().getOrDefault(key, key);
    }

    // Loads the lang files once, on first use.
    final class Lang {
        private static Map<String, String> map;

        private Lang() {}

        static synchronized Map<String, String> get() {
            if (map == null) {
                map = new HashMap<>();
                try {
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    if (cl == null) cl = class_2561.class.getClassLoader();
                    Enumeration<URL> roots = cl.getResources("assets");
                    while (roots.hasMoreElements()) {
                        URL root = roots.nextElement();
                        if (root.getProtocol().equals("file")) {
                            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(Path.of(root.toURI()))) {
                                for (Path ns : dirs) {
                                    Path lang = ns.resolve("lang/en_us.json");
                                    if (Files.isRegularFile(lang)) {
                                        try (InputStream in = Files.newInputStream(lang)) {
                                            read(in);
                                        }
                                    }
                                }
                            }
                        } else if (root.getProtocol().equals("jar")) {
                            JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                            for (JarEntry e : java.util.Collections.list(jar.entries())) {
                                if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                    try (InputStream in = jar.getInputStream(e)) {
                                        read(in);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot load lang files", e);
                }
            }
            return map;
        }

        private static void read(InputStream in) throws java.io.IOException {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject obj = JsonParser.parseReader(r).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                    map.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }
}
