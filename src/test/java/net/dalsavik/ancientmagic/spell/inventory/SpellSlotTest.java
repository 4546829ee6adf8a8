/*
 * Checks the four spell slots in the player's screen handler. Shift-clicking moves a crystal into
 * the first unlocked, empty spell slot, one at a time, while other items take the vanilla route. A
 * slotted crystal is saved under spell_crystal_N in player data and reaches the client. It loads
 * from the older grimoire_item_N key and stays in the same inventory after a respawn. Slots unlock
 * at set levels, read from the RPG level when one is stored and always open in creative.
 */
package net.dalsavik.ancientmagic.spell.inventory;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.boot.MixinClassLoader;

class SpellSlotTest {
    @Test
    void shiftClickMovesACrystalIntoTheFirstSpellSlotWhereItIsSavedAndReachesTheClient() {
        Game game = start();
        class_1723 handler = game.player().playerScreenHandler;
        // The handler class comes from the Mixin class loader, so the slot changes applied to it
        // are in place.
        assertInstanceOf(MixinClassLoader.class, handler.getClass().getClassLoader());
        // 50 slots in all, with the four spell slots starting at SPELL_SLOT_0.
        assertEquals(50, handler.field_7761.size());
        for (int i = 0; i < 4; i++) {
            assertInstanceOf(SpellSlot.class, handler.method_7611(SPELL_SLOT_0 + i));
        }

        game.player().method_7270(crystal("Ember", "FIRE", 0));
        // The tick comes before the click so that the given item is in hotbar slot 0 first.
        game.tick(1);
        game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        game.tick(1);

        assertTrue(handler.method_7611(HOTBAR_0).method_7677().method_7960());
        assertEquals("Ember", handler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());
        assertEquals("Ember", game.clientPlayer().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());
        // Both the server's and the client's player data now hold a non-empty spell_crystal_0
        // compound.
        assertFalse(serverData(game).getCompound("spell_crystal_0").method_33133());
        assertFalse(clientData().getCompound("spell_crystal_0").method_33133());

        game = game.restart();
        game.tick(1);
        class_1799 kept = game.player().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677();
        assertEquals("Ember", kept.method_7964().getString());
    }

    @Test
    void aSpellSlotTakesOneCrystalWhenUnlockedOtherItemsTakeTheVanillaRouteAndShiftClickTakesItBack() {
        Game game = start();
        class_1723 handler = game.player().playerScreenHandler;
        class_1799 two = crystal("Ember", "FIRE", 0);
        // A stack of two: only one goes into spell slot 0. Spell slot 1 is still locked at this
        // level, so the other moves the vanilla way to slot 9.
        two.method_7939(2);
        game.player().method_7270(two);
        game.tick(1);
        game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        assertEquals(1, handler.method_7611(SPELL_SLOT_0).method_7677().method_7947());
        assertTrue(handler.method_7611(SPELL_SLOT_0 + 1).method_7677().method_7960());
        assertEquals(1, handler.method_7611(9).method_7677().method_7947());

        // Any item that is not a crystal skips the spell slots and lands in slot 10.
        game.player().method_7270(new class_1799(PEBBLE));
        game.tick(1);
        game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        assertSame(PEBBLE, handler.method_7611(10).method_7677().method_7909());

        game.tick(1);
        // Picking up the crystal from slot 9 and clicking the locked spell slot 1 leaves the slot
        // empty and the crystal on the cursor. The third click puts it back.
        game.clickSlot(9, 0, class_1703.SlotActionType.PICKUP);
        game.clickSlot(SPELL_SLOT_0 + 1, 0, class_1703.SlotActionType.PICKUP);
        assertTrue(handler.method_7611(SPELL_SLOT_0 + 1).method_7677().method_7960());
        assertFalse(handler.method_34255().method_7960());
        game.clickSlot(9, 0, class_1703.SlotActionType.PICKUP);

        // Shift-clicking the crystal out merges it with slot 9 (2 in total) and empties the saved
        // compound.
        game.clickSlot(SPELL_SLOT_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        assertTrue(handler.method_7611(SPELL_SLOT_0).method_7677().method_7960());
        assertEquals(2, handler.method_7611(9).method_7677().method_7947());
        assertTrue(serverData(game).getCompound("spell_crystal_0").method_33133());
    }

    @Test
    void aCrystalSavedUnderTheOldKeyLoadsAndStaysGoneOnceTakenOut() {
        Game game = start();
        class_2487 saved = new class_2487();
        crystal("Ember", "FIRE", 0).method_7953(saved);
        // A crystal stored under the older grimoire_item_0 key.
        serverData(game).putCompound("grimoire_item_0", saved);
        game = game.restart();
        game.tick(1);
        assertEquals("Ember", game.player().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());

        game.clickSlot(SPELL_SLOT_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        // After the crystal is taken out and the game restarted, the old key does not bring it
        // back.
        game = game.restart();
        game.tick(1);
        assertTrue(game.player().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677().method_7960());
    }

    @Test
    void afterARespawnTheSpellSlotsAndTheCastsShareOneInventory() {
        Game game = start();
        class_3222 respawned = new class_3222(game.server(), game.world(), game.player().getName());
        // The respawn event is fired by hand with a freshly built server player. A crystal placed
        // through that player's screen handler then shows up in PlayerSpellManager's inventory for
        // the same player.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(game.player(), respawned, false);
        respawned.playerScreenHandler.method_7611(SPELL_SLOT_0).method_48931(crystal("Ember", "FIRE", 0));
        assertEquals("Ember", PlayerSpellManager.getInventory(respawned).method_5438(0).method_7964().getString());
    }

    /**
     * Builds one character per slot 0..3, 'U' for unlocked and '-' for locked, for example "UU--"
     * at level 20.
     */
    private static String unlocked(class_1657 player) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            out.append(SpellSlotRequirements.isSlotUnlocked(player, i) ? 'U' : '-');
        }
        return out.toString();
    }

    @Test
    void slotsUnlockAtLevels1_20_30_40OfTheVanillaLevelOrOfTheRpgLevelWhenThereIsOne() {
        Game game = start();
        assertEquals("U---", unlocked(game.player()));
        // The steps add up, so from level 0 they reach 19, 20, 30, 39 and 40, the levels just
        // under and at each threshold, checked on both server and client.
        int[] steps = {19, 1, 10, 9, 1};
        String[] expected = {"U---", "UU--", "UUU-", "UUU-", "UUUU"};
        for (int i = 0; i < steps.length; i++) {
            game.player().addExperienceLevels(steps[i]);
            game.tick(1);
            assertEquals(expected[i], unlocked(game.player()), "server at level " + game.player().field_7520);
            assertEquals(expected[i], unlocked(game.clientPlayer()), "client at level " + game.player().field_7520);
        }

        // An RPG level of 35 in the dalsavik_rpg compound takes precedence over the vanilla level
        // of 40, so only three slots stay open. The sync sends it to the client.
        PlayerDataManager.getCompound(game.player(), "dalsavik_rpg").putInt("level", 35);
        PlayerDataManager.sync(game.player(), "dalsavik_rpg");
        game.tick(1);
        assertEquals("UUU-", unlocked(game.player()));
        assertEquals("UUU-", unlocked(game.clientPlayer()));

        // Creative mode opens all four slots whatever the level.
        game.player().setCreative(true);
        assertEquals("UUUU", unlocked(game.player()));
    }
}
