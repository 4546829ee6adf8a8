package net.dalsavik.spelltesting.client;

import static net.dalsavik.spelltesting.ForgeKit.FORGE;
import static net.dalsavik.spelltesting.ForgeKit.place;
import static net.dalsavik.spelltesting.ForgeKit.rune;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_811;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.render.RecordingVertexConsumers.DrawnItem;
import standin.render.RecordingVertexConsumers.DrawnText;

/** The forge's hologram as a frame draws it in the world (positions are relative to the camera). */
class SpellforgeHologramTest {
    /** How many vertices of the frame have this colour. */
    private static long count(Game.Frame frame, float r, float g, float b, float a) {
        return frame.vertices().vertices().stream().filter(v -> Math.abs(v.r() - r) < 1e-3 && Math.abs(v.g() - g) < 1e-3
                && Math.abs(v.b() - b) < 1e-3 && Math.abs(v.a() - a) < 1e-3).count();
    }

    private static SpellforgeBlockEntity forge(Game game) {
        return (SpellforgeBlockEntity) game.world().method_8321(FORGE);
    }

    /** Sets the server forge's grid (slot, stack pairs, the rest empty) and lets the client's copy follow. */
    private static void fill(Game game, Object... slotsAndStacks) {
        forge(game).method_5448();
        for (int i = 0; i < slotsAndStacks.length; i += 2) {
            forge(game).method_5447((Integer) slotsAndStacks[i], (class_1799) slotsAndStacks[i + 1]);
        }
        game.tick(1);
    }

    @Test
    void aForgeWithRunesShowsItsBoardTheItemsTheGemAndItsLines() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T3_ITEM);
        fill(game, 0, rune('h', 4), 1, rune('k', 4));
        SpellSynthesisResult syn = ((SpellforgeBlockEntity) game.clientWorld().method_8321(FORGE)).getCachedSynthesis(game.clientPlayer());
        Game.Frame frame = game.renderFrame(0f);
        class_243 cam = frame.camera().method_19326();
        class_243 board = new class_243(FORGE.method_10263() + 0.5, FORGE.method_10264() + 1.7, FORGE.method_10260() + 0.5).method_1020(cam);

        // 16 cells on the glowing layer, the two filled ones in cyan-white (fill and four borders: 32 vertices each).
        assertTrue(frame.vertices().count("lightning") > 1000);
        assertEquals(2 * 32, count(frame, 0.3f, 1.0f, 1.0f, 0.95f));
        List<DrawnItem> items = frame.vertices().items();
        assertEquals(List.of(ModItems.RUNES.get('h'), ModItems.RUNES.get('k')), items.stream().map(i -> i.stack().method_7909()).toList());
        for (DrawnItem item : items) {
            assertEquals(class_811.field_4319, item.mode());
            assertTrue(new class_243(item.x(), item.y(), item.z()).method_1022(board) < 0.6, item.toString());
        }
        // The fire gem's sphere and, the strain being over 140%, a red arc.
        assertTrue(count(frame, 1.0f, 0.45f, 0.05f, 0.9f) > 0);
        assertEquals(32, count(frame, 1.0f, 0.1f, 0.1f, 0.9f));

        assertEquals(List.of("\u00a7c[ \u26a0 MELTDOWN WARNING // " + syn.instabilityPercentage + "% STRAIN \u26a0 ]",
                "\u00a76\u2605 " + syn.spellName + " \u00a7e\u2605", syn.craftingBadges.get(0)),
                frame.vertices().texts().stream().map(DrawnText::text).toList());
        for (DrawnText text : frame.vertices().texts()) {
            assertTrue(text.y() > board.field_1351 + 0.5 && Math.abs(text.z() - board.field_1350) < 0.7, text.toString());
        }
    }

    @Test
    void theBoardFollowsTierAndGridAndTheGemItsElementAndStrain() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T2_ITEM);
        Game.Frame empty = game.renderFrame(0f);
        assertTrue(empty.vertices().total() > 0, "an empty forge still shows its board");
        assertEquals(32, count(empty, 0f, 0.92f, 1f, 0.6f), "four cyan support beams");
        assertEquals(0, count(empty, 0.3f, 1f, 1f, 0.95f));
        assertTrue(empty.vertices().items().isEmpty());
        assertTrue(empty.vertices().texts().isEmpty());

        // The gem's bloom takes the element's colour; void adds a black core, fire a sphere in its colour.
        Object[][] cases = {{'k', new float[] {0.25f, 0.85f, 1f}}, {'y', new float[] {0.7f, 0.1f, 0.95f}}, {'h', new float[] {1f, 0.45f, 0.05f}}};
        for (Object[] c : cases) {
            char letter = (Character) c[0];
            float[] rgb = (float[]) c[1];
            fill(game, 4, rune(letter, 1));
            Game.Frame frame = game.renderFrame(0f);
            assertTrue(count(frame, rgb[0], rgb[1], rgb[2], 0.65f) > 0, "bloom of " + letter);
            assertEquals(letter == 'y', count(frame, 0.02f, 0.01f, 0.05f, 0.95f) > 0, "void core for " + letter);
            assertEquals(letter == 'h', count(frame, 1f, 0.45f, 0.05f, 0.9f) > 0, "fire sphere for " + letter);
        }
        // A gyroscope stone harmonises the lone Hal: no arc, and the status line says so.
        fill(game, 4, rune('h', 1), 0, new class_1799(class_1802.field_8249));
        Game.Frame calm = game.renderFrame(0f);
        assertEquals(0, count(calm, 1f, 0.1f, 0.1f, 0.9f) + count(calm, 1f, 0.6f, 0.1f, 0.9f));
        assertEquals("\u00a7b[ \u2726 HARMONY // 0% STRAIN \u2726 ]", calm.vertices().texts().get(0).text());

        // The transcendent forge glows teal instead of cyan.
        game.breakBlock(FORGE);
        place(game, ModItems.SPELLFORGE_T5_ITEM);
        Game.Frame teal = game.renderFrame(0f);
        assertEquals(32, count(teal, 0.1f, 0.95f, 0.9f, 0.6f));
        assertEquals(0, count(teal, 0f, 0.92f, 1f, 0.6f));
    }
}
