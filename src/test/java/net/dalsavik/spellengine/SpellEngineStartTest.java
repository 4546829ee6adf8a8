/*
 * Boots a game and runs 20 ticks, then counts the items and entity types whose registry id
 * namespace equals the mod id. It expects 12 items and 10 entity types, and each of those types
 * must have a client renderer.
 */
package net.dalsavik.spellengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.Launch;
import standin.render.EntityRenderers;

class SpellEngineStartTest {
    @Test
    void startRegistersTheWandsAndEntityTypesEachWithItsClientRenderer() {
        Launch.start().tick(20);

        List<class_1792> wands = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            // The namespace filter skips every vanilla entry, but it counts all of the mod's
            // items, so any new item of the mod changes the expected 12.
            if (class_7923.field_41178.method_10221(item).method_12836().equals(SpellEngineMod.MOD_ID)) wands.add(item);
        }
        assertEquals(12, wands.size());

        EntityRenderers renderers = new EntityRenderers();
        int types = 0;
        for (class_1299<?> type : class_7923.field_41177) {
            if (!class_7923.field_41177.method_10221(type).method_12836().equals(SpellEngineMod.MOD_ID)) continue;
            types++;
            // The message supplier runs only on failure and names the id of the type that has no
            // renderer.
            assertNotNull(renderers.rendererFor(type), () -> "no renderer for " + class_7923.field_41177.method_10221(type));
        }
        assertEquals(10, types);
    }
}
