/*
 * Renders one frame and checks what the spell hotbar drew by reading the DrawRecorder's recorded
 * fills, items and texts. Each slot is a 22-pixel box placed 25 pixels apart to the right of the
 * hotbar. Its border takes the crystal's element colour, and a cast-mode label sits above it.
 * Locked and empty slots, cooldown shading and the aim highlight are also checked, along with the
 * cases where nothing is drawn at all.
 */
package net.dalsavik.ancientmagic.client;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spelltesting.item.GemKit;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.render.DrawRecorder;
import standin.render.DrawRecorder.Fill;
import standin.render.DrawRecorder.Text;

class SpellHotbarOverlayTest {
    /** Slot i's box starts at (X + 25 i, Y) on the 640x360 GUI. */
    private static final int X = 640 / 2 + 96;
    private static final int Y = 360 - 23;

    private static DrawRecorder hud(Game game) {
        return game.renderFrame(1.0f).gui();
    }

    /** The top edge of a 22-pixel border drawn around slot i. */
    private static Fill topEdge(int slot, int color) {
        // A fill one pixel tall and 22 pixels wide, matching the box width.
        return new Fill(X + slot * 25, Y, X + slot * 25 + 22, Y + 1, color);
    }

    @Test
    void slottedSpellsShowRightOfTheHotbarInTheirElementColourUnderTheCastModeLabel() {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 0), 0);
        DrawRecorder gui = hud(game);

        // OR-ing in 0xFF000000 sets full alpha on top of the element's RGB colour.
        assertTrue(gui.fills.contains(topEdge(0, 0xFF000000 | MagicElement.FIRE.getColor())));
        assertTrue(gui.items.stream().anyMatch(i -> i.x() == X + 3 && i.y() == Y + 3 && i.stack().method_7964().getString().equals("Ember")));
        // The key letter is drawn two pixels inside the box corner, and the item three pixels
        // inside.
        assertTrue(gui.texts.contains(new Text("R", X + 2, Y + 2, 0x90A4AE, true)));
        assertTrue(gui.texts.contains(new Text("⚡ QUICK", X, Y - 9, 0x22C55E, true)));
        // Locked and empty slots are left out while only slotted spells are shown.
        assertTrue(gui.textsContaining("🔒").isEmpty());
        assertFalse(gui.texts.stream().anyMatch(t -> t.text().equals("F")));
    }

    @Test
    void theHudShowsLocksEmptySlotsCooldownsAimAndFallbackColoursOnlyWhenSomethingIsSlotted() {
        Game game = GemKit.start();
        // With nothing slotted the HUD draws nothing at all, even though slots exist.
        assertTrue(hud(game).isEmpty());

        // This crystal has no element of its own, only a socketed gem whose PrimaryElement is
        // FROST, and its border takes the FROST colour.
        class_1799 socketed = new class_1799(CRYSTAL);
        class_2487 gem = new class_2487();
        class_2487 gemTag = new class_2487();
        gemTag.method_10582("PrimaryElement", "FROST");
        gem.method_10566("tag", gemTag);
        socketed.method_7948().method_10566("SocketedGem", gem);
        slot(game, socketed, 0);
        game.player().addExperienceLevels(30);
        game.tick(1);
        // A null element gets the fixed colour checked below.
        slot(game, crystal("Plain", null, 0), 1);
        slot(game, GemKit.gem('k'), 2);
        // Turning this off shows slot index 3 as well, which is still locked at level 30, with a
        // lock and an X.
        AncientMagicConfig.get().onlyShowSlottedSpells = false;
        // Casting slot 2's gem puts it on cooldown, drawn as a translucent fill one pixel inside
        // the border (offsets 1 to 21).
        game.pressKey(GLFW.GLFW_KEY_G);
        game.tick(2);

        DrawRecorder gui = hud(game);
        assertTrue(gui.fills.contains(topEdge(0, 0xFF000000 | MagicElement.FROST.getColor())));
        assertTrue(gui.fills.contains(topEdge(1, 0xFFF59E0B)));
        Fill cooling = new Fill(X + 2 * 25 + 1, Y + 1, X + 2 * 25 + 21, Y + 21, 0x99000000);
        assertTrue(gui.fills.contains(cooling));
        assertTrue(gui.texts.contains(new Text("🔒", X + 3 * 25 + 6, Y + 7, 0x94A3B8, true)));
        assertTrue(gui.texts.contains(new Text("X", X + 3 * 25 + 2, Y + 2, 0x475569, true)));
        // Ticking exactly the remaining cooldown removes the shading.
        game.tick(game.player().method_7357().getRemainingTicks(ModItems.SYNTHESIZED_SPELL_GEM));
        assertFalse(hud(game).fills.contains(cooling));

        AncientMagicConfig.get().smartCast = false;
        game.pressKey(GLFW.GLFW_KEY_F);
        game.tick(1);
        gui = hud(game);
        // Aiming at slot 1 draws a line one pixel outside its box, from X+24 to X+48, just above
        // it.
        assertTrue(gui.fills.contains(new Fill(X + 25 - 1, Y - 1, X + 25 + 23, Y, 0xFF00E5FF)));
        assertTrue(gui.texts.contains(new Text("🎯 AIM", X, Y - 9, 0xFBBF24, true)));

        // This client option flag, spectator mode and enableSpellHotbar=false each leave the HUD
        // empty.
        game.client().field_1690.field_1842 = true;
        assertTrue(hud(game).isEmpty());
        game.client().field_1690.field_1842 = false;
        game.clientPlayer().setSpectator(true);
        assertTrue(hud(game).isEmpty());
        game.clientPlayer().setSpectator(false);
        AncientMagicConfig.get().enableSpellHotbar = false;
        assertTrue(hud(game).isEmpty());
    }
}
