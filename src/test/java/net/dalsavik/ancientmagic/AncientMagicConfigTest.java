/*
 * Checks that AncientMagicConfig writes its defaults to dalsavik_magic.json in the config folder
 * when the file is missing, reads edited values back from it, and that the mana code then runs on
 * them. The loaded instance is cleared by reflection between steps, so each get() reads the file
 * again.
 */
package net.dalsavik.ancientmagic;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import standin.Game;

class AncientMagicConfigTest {
    /** Forgets the loaded config, so the next get() reads the file again, as a new start does. */
    private static void forgetLoadedConfig() throws ReflectiveOperationException {
        Field instance = AncientMagicConfig.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    void theConfigIsWrittenWithDefaultsWhenMissingAndReadBackFromItsFileWhereAChangeChangesTheGame() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("dalsavik_magic.json");
        Game game = MagicTestKit.start();
        try {
            // With the file gone and the instance forgotten, get() has to build the defaults and
            // write them, which the next lines read back as JSON.
            Files.deleteIfExists(file);
            forgetLoadedConfig();
            AncientMagicConfig.get();
            JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            assertEquals(50, saved.get("baseMaxMana").getAsInt());
            assertEquals(2.5f, saved.get("baseManaRegen").getAsFloat());
            assertTrue(saved.get("smartCast").getAsBoolean());

            // The edit takes effect only after the instance is forgotten again, since get()
            // otherwise keeps the one already loaded.
            saved.addProperty("baseMaxMana", 80);
            saved.addProperty("baseManaRegen", 10.0f);
            Files.writeString(file, saved.toString());
            forgetLoadedConfig();
            assertEquals(80, AncientMagicConfig.get().baseMaxMana);

            // From zero mana, twenty ticks at a regen of 10 give exactly 10, below the new maximum
            // of 80, and the client sees that maximum after the sync.
            MagicTestKit.serverData(game).putFloat("current_mana", 0.0f);
            game.tick(20);
            assertEquals(10.0f, MagicTestKit.serverData(game).getFloat("current_mana", -1.0f));
            assertEquals(80, MagicTestKit.clientData().getInt("max_mana", 0));
        } finally {
            Files.deleteIfExists(file);
            forgetLoadedConfig();
            AncientMagicConfig.get();
        }
    }
}
