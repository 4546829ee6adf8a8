package net.dalsavik.core.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.dalsavik.core.DalsavikCore;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads and writes a mod's config as &lt;config dir&gt;/&lt;modId&gt;.json with Gson. Fields missing
 * from the file keep the values the config class's constructor gives them.
 */
public class ModConfigHelper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The config read from the mod's file. With no file (or an empty one) the defaults are written
     * there and returned. A file that cannot be read is left alone and the defaults are returned.
     */
    public static <T> T loadConfig(String modId, Class<T> type, T defaults) {
        Path file = configFile(modId);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                T loaded = GSON.fromJson(reader, type);
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                DalsavikCore.LOGGER.error("Could not read config {}; using defaults", file, e);
                return defaults;
            }
        }
        saveConfig(modId, defaults);
        return defaults;
    }

    public static void saveConfig(String modId, Object config) {
        Path file = configFile(modId);
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            DalsavikCore.LOGGER.error("Could not write config {}", file, e);
        }
    }

    private static Path configFile(String modId) {
        return FabricLoader.getInstance().getConfigDir().resolve(modId + ".json");
    }
}
