/*
 * Drives the player inventory screen in a started test game and checks what its side wings draw
 * and how clicks on them act. Each test starts its own game with MagicTestKit.start, opens the
 * inventory by pressing E and ticking once, then inspects a recorded GUI frame and the player's
 * screen handler. Static client state such as InventoryHubClientState and
 * SpellSlot.activeTabIsMagic outlives a game, so tests set it before use or switch it back. The
 * companion-mod test clears its system property in finally, so later starts load without that mod.
 */
package net.dalsavik.ancientmagic.client;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import net.dalsavik.ancientmagic.spell.inventory.SpellSlot;
import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.boot.MixinClassLoader;
import standin.render.DrawRecorder;

class InventoryWingTest {
    /**
     * One tick runs after the key press before field_1755 is read, and the assertion fails the
     * test when anything other than a class_490 is open.
     */
    private static class_490 openInventory(Game game) {
        game.pressKey(GLFW.GLFW_KEY_E);
        game.tick(1);
        return assertInstanceOf(class_490.class, game.client().field_1755);
    }

    /**
     * Matches any drawn text that contains the given one, so a fragment such as "ACTIVE SPELL
     * GEMS" matches the full heading.
     */
    private static boolean drew(DrawRecorder gui, String text) {
        return !gui.textsContaining(text).isEmpty();
    }

    @Test
    void theInventoryShowsTheSpellGemWingWithManaAndFourRowsAndItsButtonFoldsIt() {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 0), 0);
        class_490 screen = openInventory(game);
        // The screen's class must come from MixinClassLoader, so the checks below run against the
        // mixed-in screen.
        assertInstanceOf(MixinClassLoader.class, screen.getClass().getClassLoader());

        DrawRecorder gui = game.renderFrame(1.0f).gui();
        assertTrue(drew(gui, "✨ ACTIVE SPELL GEMS"));
        // With the default maximum of 50 and a fresh player, the wing reads 50/50.
        assertTrue(drew(gui, "💧 50/50"));
        for (String key : new String[] {"[R]", "[F]", "[G]", "[X]"}) {
            assertTrue(drew(gui, key), key);
        }
        assertTrue(drew(gui, "Ember"));
        assertTrue(drew(gui, "§bFIRE"));
        // For a starting player, slot 2 shows as locked, along with its unlock level of 40.
        assertTrue(drew(gui, "🔒 Locked Slot 2"));
        assertTrue(drew(gui, "Unlocks at Level 40"));
        assertTrue(drew(gui, "▶"));

        // The fold button sits 178 pixels right of and 152 below the screen's corner; adding 6
        // puts the click inside it.
        int buttonX = screen.field_2776 + 178 + 6;
        int buttonY = screen.field_2800 + 152 + 6;
        assertTrue(game.click(buttonX, buttonY, 0));
        assertFalse(InventoryHubClientState.rightPanelVisible);
        assertEquals(class_3417.field_15015.comp_349(), game.client().method_1483().played.get(0).getSound());
        gui = game.renderFrame(1.0f).gui();
        assertFalse(drew(gui, "ACTIVE SPELL GEMS"));
        assertTrue(drew(gui, "◀"));
        assertTrue(gui.tooltips.stream().anyMatch(t -> t.lines().equals(java.util.List.of("Expand Spell Gems"))));
        // A folded wing also hides the client's spell slots.
        assertFalse(game.clientPlayer().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7682());
        // A second click unfolds the wing, so the static flag is true again for later tests.
        game.click(buttonX, buttonY, 0);
        assertTrue(InventoryHubClientState.rightPanelVisible);
    }

    @Test
    void theWingShowsTheHoveredGemsTooltipAndTheCarriedStackAboveItAndOpeningSelectsTheMagicTab() {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 0), 0);
        // The flag is cleared first, so the assertion after opening shows that opening the
        // inventory selects the magic tab.
        SpellSlot.activeTabIsMagic = false;
        class_490 screen = openInventory(game);
        assertTrue(SpellSlot.activeTabIsMagic);

        // Spell slot 0's icon lies past the 176-pixel screen, 28 pixels into the wing, plus 9
        // toward its middle.
        int iconX = screen.field_2776 + 176 + 28 + 9;
        int iconY = screen.field_2800 + 25 + 9;
        game.moveMouse(iconX, iconY);
        DrawRecorder gui = game.renderFrame(1.0f).gui();
        assertTrue(gui.tooltips.stream().anyMatch(t -> t.lines().get(0).equals("Ember")));

        game.clickSlot(SPELL_SLOT_0, 0, class_1703.SlotActionType.PICKUP);
        game.moveMouse(iconX + 40, iconY);
        gui = game.renderFrame(1.0f).gui();
        // The carried stack is the last item drawn, so it lies above the wing, and it sits 8
        // pixels left of the mouse: iconX + 40 - 8.
        DrawRecorder.Item last = gui.items.get(gui.items.size() - 1);
        assertEquals("Ember", last.stack().method_7964().getString());
        assertEquals(iconX + 40 - 8, last.x());
    }

    @Test
    void aClickPutsAGemIntoAnUnlockedSpellSlotAndTakesItBackWhileALockedSlotOrAnotherItemKeepsTheCursor() {
        Game game = start();
        game.player().method_7270(crystal("Ember", "FIRE", 0));
        game.player().method_7270(new class_1799(PEBBLE));
        game.tick(1);
        class_490 screen = openInventory(game);
        class_1723 handler = game.player().playerScreenHandler;
        // Hotbar slots are clicked at top + 150; spell slot 0 is at left + 213, top + 34, and
        // spell slot 1 is 34 pixels lower.
        int hotbarY = screen.field_2800 + 150, spellX = screen.field_2776 + 213, spell0Y = screen.field_2800 + 34;

        // The pebble (hotbar slot 1) is refused by spell slot 0.
        game.click(screen.field_2776 + 34, hotbarY, 0);
        game.click(spellX, spell0Y, 0);
        assertSame(PEBBLE, handler.method_34255().method_7909());
        // The pebble goes back to hotbar slot 1, leaving the cursor empty before the gem is picked
        // up.
        game.click(screen.field_2776 + 34, hotbarY, 0);

        // The gem was given first, so it sits in hotbar slot 0 at left + 16.
        game.click(screen.field_2776 + 16, hotbarY, 0);
        game.click(spellX, spell0Y, 0);
        assertEquals("Ember", handler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());
        assertTrue(handler.method_34255().method_7960());
        // Taken back out, it stays on the cursor over spell slot 1, locked below level 20.
        game.click(spellX, spell0Y, 0);
        game.click(spellX, spell0Y + 34, 0);
        assertEquals("Ember", handler.method_34255().method_7964().getString());
        assertTrue(handler.method_7611(SPELL_SLOT_0).method_7677().method_7960());
    }

    @Test
    void aCompanionModBringsTheLeftWingWhoseTabsReadTheSyncedPlayerData() {
        // The property is set before start, so the game started here also loads the dalsavik_rpg
        // companion mod.
        System.setProperty("standin.extraMods", "dalsavik_rpg");
        try {
            Game game = start();
            // Data is written on the server and synced key by key, so the wing's tabs can only
            // show what has reached ClientPlayerData.
            PlayerDataCompound rpg = PlayerDataManager.getCompound(game.player(), "dalsavik_rpg");
            rpg.putInt("level", 12);
            PlayerDataManager.sync(game.player(), "dalsavik_rpg");
            PlayerDataManager.getCompound(game.player(), "dalsavik_titles").putString("unlocked_titles", "wanderer,archmage");
            PlayerDataManager.sync(game.player(), "dalsavik_titles");
            InventoryHubClientState.setLeftActiveTab(0);
            game.player().method_7270(new class_1799(PEBBLE));
            game.tick(1);
            // With the pebble on the cursor, the click at left - 98, the middle of the 196-pixel
            // left wing, can be checked to leave it there.
            game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.PICKUP);
            class_490 screen = openInventory(game);
            game.click(screen.field_2776 - 98, screen.field_2800 + 100, 0);
            assertSame(PEBBLE, game.player().playerScreenHandler.method_34255().method_7909(), "a click on the left wing keeps the cursor");

            DrawRecorder gui = game.renderFrame(1.0f).gui();
            for (String icon : new String[] {"📊", "📖", "👑", "✦"}) {
                assertTrue(drew(gui, icon), icon);
            }
            assertTrue(drew(gui, "Character Level 12"));

            int left = screen.field_2776 - 196;
            // Four tabs share the wing's 196 pixels less 6: (196 - 6) / 4 = 47 in integer
            // division.
            int tabW = (196 - 6) / 4;
            // This clicks at left + 3 + 94 + 5 = left + 102 and top + 8, which the assertion
            // expects to select tab 3, where the unlocked titles are drawn.
            game.click(left + 3 + 2 * tabW + 5, screen.field_2800 + 8, 0);
            assertEquals(3, InventoryHubClientState.leftActiveTab);
            gui = game.renderFrame(1.0f).gui();
            assertTrue(drew(gui, "Archmage"));

            // The left fold button sits 14 pixels left of the screen, at the height of the right
            // one; the second click unfolds it again for later tests.
            game.click(screen.field_2776 - 14 + 6, screen.field_2800 + 152 + 6, 0);
            assertFalse(InventoryHubClientState.isLeftPanelVisible());
            assertFalse(drew(game.renderFrame(1.0f).gui(), "👑"));
            game.click(screen.field_2776 - 14 + 6, screen.field_2800 + 152 + 6, 0);
        } finally {
            System.clearProperty("standin.extraMods");
        }
        // Started after the property is cleared, the game has no companion mod, so no left-wing
        // icon is drawn and no tooltip appears.
        Game game = start();
        openInventory(game);
        DrawRecorder gui = game.renderFrame(1.0f).gui();
        assertFalse(drew(gui, "📊"));
        assertTrue(gui.tooltips.isEmpty());
    }
}
