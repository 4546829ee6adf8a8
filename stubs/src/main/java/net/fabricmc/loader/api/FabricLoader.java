// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import standin.ModLoader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    /** Loaded mod ids and the ids they provide, plus the comma list in system property standin.extraMods (pretend companion mods). */
    public boolean isModLoaded(String id) {
        return ModLoader.modIds().contains(id)
                || Arrays.asList(System.getProperty("standin.extraMods", "").split(",")).contains(id);
    }

    /** System property standin.runDir, or run/ under the working directory. */
    public Path getGameDir() { return Path.of(System.getProperty("standin.runDir", "run")).toAbsolutePath(); }

    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
