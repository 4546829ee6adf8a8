// Stand-in for Fabric Loader's mod discovery and entrypoint invocation.
package standin;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import standin.boot.ModJson;

/** Loads the mod of every fabric.mod.json on the class path (see ModJson for the accepted shape). */
public final class ModLoader {
    private static final Map<String, ModJson> MODS = new LinkedHashMap<>();
    private static final Set<String> IDS = new LinkedHashSet<>();
    private static boolean loaded;

    private ModLoader() {}

    /** Creates every mod's main entrypoints and calls them, then every client one. A second call does nothing. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        bootstrapVanilla();
        for (ModJson mod : ModJson.all()) {
            MODS.put(mod.id(), mod);
            IDS.add(mod.id());
            IDS.addAll(mod.provides());
        }
        for (ModJson mod : MODS.values()) for (String c : mod.main()) ((ModInitializer) create(c)).onInitialize();
        for (ModJson mod : MODS.values()) for (String c : mod.client()) ((ClientModInitializer) create(c)).onInitializeClient();
    }

    /** Ids of the loaded mods, each followed by the ids it provides, in load order. */
    public static synchronized Set<String> modIds() { return Collections.unmodifiableSet(IDS); }

    /** The loaded mods with their entrypoints, in load order. */
    public static synchronized Collection<ModJson> mods() { return Collections.unmodifiableCollection(MODS.values()); }

    /** The game's own blocks and items are in their registries before any mod runs, as Minecraft's bootstrap puts them there. */
    private static void bootstrapVanilla() {
        try {
            Class.forName("net.minecraft.class_2246", true, ModLoader.class.getClassLoader());
            Class.forName("net.minecraft.class_1802", true, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className, true, ModLoader.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
