/*
 * Checks how the server-side player data keeps mana, energy and rage. Mana and energy regenerate
 * every second up to their caps. Rage rises from hits and real damage, stops at 100, and decays
 * only once combat has been over for four seconds. The values reach the client copy and survive a
 * restart. Tests write the stored values directly through serverData to set up a case and read the
 * same compound back. The shared config singleton is changed by some tests and restored after each
 * one.
 */
package net.dalsavik.ancientmagic.mana;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static org.junit.jupiter.api.Assertions.*;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1548;
import net.minecraft.class_1309;
import net.minecraft.class_3417;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class PlayerManaManagerTest {
    /**
     * Deals damage from one of the entity's own damage sources, so no attacker is involved.
     */
    private static void hurt(class_1309 entity, float amount) {
        entity.method_5643(entity.method_48923().method_48831(), amount);
    }

    @AfterEach
    void defaultManaConfig() {
        // A fresh AncientMagicConfig supplies the defaults, which undoes tests that changed the
        // shared instance.
        AncientMagicConfig.get().baseMaxMana = new AncientMagicConfig().baseMaxMana;
        AncientMagicConfig.get().baseManaRegen = new AncientMagicConfig().baseManaRegen;
    }

    @Test
    void manaAndEnergyRegenerateRageRisesInFightsAndAllOfItIsSyncedAndKept() {
        Game game = start();
        PlayerDataCompound data = serverData(game);
        data.putFloat("current_mana", 10.0f);
        data.putFloat("current_energy", 40.0f);

        game.attack(creeper(game, 0.5, 64.0, 2.5, 20.0f));
        hurt(game.player(), 2.0f);
        // One attack plus taking 2 damage yields 25 rage in total.
        assertEquals(25.0f, data.getFloat("current_rage", 0.0f));

        game.tick(20);
        // Over 20 ticks mana rises 10 → 12.5 and energy 40 → 55. Rage holds at 25 because combat
        // ended less than four seconds ago.
        assertEquals(12.5f, data.getFloat("current_mana", 0.0f));
        assertEquals(55.0f, data.getFloat("current_energy", 0.0f));
        assertEquals(25.0f, data.getFloat("current_rage", 0.0f));
        assertEquals(12.5f, clientData().getFloat("current_mana", 0.0f));
        assertEquals(25.0f, clientData().getFloat("current_rage", 0.0f));
        // The client receives max_mana as an int, 50 by default.
        assertEquals(50, clientData().getInt("max_mana", 0));

        // After a restart the stored values come back unchanged.
        game = game.restart();
        data = serverData(game);
        assertEquals(12.5f, data.getFloat("current_mana", 0.0f));
        assertEquals(55.0f, data.getFloat("current_energy", 0.0f));
        assertEquals(25.0f, data.getFloat("current_rage", 0.0f));
    }

    @Test
    void aNewPlayersFullPoolIsTheConfiguredMaximumInTheWingAndForACounterspell() {
        // start(40) makes a new player's full pool 40, which the wing shows once E opens it.
        Game game = start(40);
        // No mana comes back, so the wing reads the cast's cost exactly.
        AncientMagicConfig.get().baseManaRegen = 0.0f;
        game.pressKey(GLFW.GLFW_KEY_E);
        game.tick(1);
        assertFalse(game.renderFrame(1.0f).gui().textsContaining("💧 40/40").isEmpty());

        cast(game, ModItems.COUNTERSPELL_ITEM);
        // The counterspell costs 15 here: 40 → 25.
        assertEquals(25.0f, PlayerManaManager.getCurrentMana(game.player()));
        game.tick(1);
        assertFalse(game.renderFrame(1.0f).gui().textsContaining("💧 25/40").isEmpty());
    }

    @Test
    void manaStopsAtTheConfiguredMaximumPlusTheMaxManaAttributeAndEnergyAt100() {
        Game game = start();
        PlayerDataCompound data = serverData(game);
        data.putFloat("current_mana", 49.0f);
        data.putFloat("current_energy", 120.0f);
        game.tick(20);
        // 49 + 2.5 stops at the cap of 50, and energy above 100 is pulled down to 100.
        assertEquals(50.0f, data.getFloat("current_mana", 0.0f));
        assertEquals(100.0f, data.getFloat("current_energy", 0.0f));

        game.player().method_5996(AdventureAttributes.MAX_MANA).setBaseValue(20.0);
        game.player().method_5996(AdventureAttributes.MANA_REGEN).setBaseValue(7.5);
        game.tick(20);
        // The cap becomes 50 + 20 = 70. Mana gains 10 in 20 ticks (base 2.5 plus the attribute's
        // 7.5), from 50 to 60.
        assertEquals(60.0f, data.getFloat("current_mana", 0.0f));
        assertEquals(70, clientData().getInt("max_mana", 0));

        game.player().method_5996(AdventureAttributes.MAX_MANA).setBaseValue(0.0);
        game.tick(20);
        // With the attribute back to 0 the cap is 50 again, and mana above it is cut from 60 to
        // 50.
        assertEquals(50.0f, data.getFloat("current_mana", 0.0f));
        assertEquals(50, clientData().getInt("max_mana", 0));
    }

    @Test
    void rageComesFromHitsAndRealDamageStopsAt100AndDecaysOnlyFourSecondsAfterCombat() {
        Game game = start();
        PlayerDataCompound data = serverData(game);
        class_1548 creeper = creeper(game, 0.5, 64.0, 2.5, 20.0f);
        hurt(game.player(), 0.5f);
        hurt(creeper, 5.0f);
        // A 0.5 hit on the player and damage to the creeper that the player did not deal both
        // leave rage at 0.
        assertEquals(0.0f, data.getFloat("current_rage", 0.0f));

        // Seven attacks would exceed 100, so this checks the cap.
        for (int i = 0; i < 7; i++) {
            game.attack(creeper);
        }
        assertEquals(100.0f, data.getFloat("current_rage", 0.0f));
        game.tick(10);
        // Still inside four seconds of combat, so there is no decay.
        assertEquals(100.0f, data.getFloat("current_rage", 0.0f));

        // Moving the last combat time 4.1 s into the past starts the decay: 100 → 97 over 10
        // ticks.
        data.putLong("last_combat_ms", System.currentTimeMillis() - 4100);
        game.tick(10);
        assertEquals(97.0f, data.getFloat("current_rage", 0.0f));
        data.putFloat("current_rage", 2.0f);
        // With 2 left, decay stops at 0 and does not go below it.
        game.tick(10);
        assertEquals(0.0f, data.getFloat("current_rage", 0.0f));
    }

    @Test
    void aCertainCritPlaysItsSoundAndAddsRageOnlyWithARageSpellSlotted() {
        Game game = start();
        PlayerDataCompound data = serverData(game);
        // A chance of 1.0 makes every attack a crit.
        game.player().method_5996(AdventureAttributes.CRITICAL_CHANCE).setBaseValue(1.0);
        class_1548 creeper = creeper(game, 0.5, 64.0, 2.5, 20.0f);
        game.attack(creeper);
        assertEquals(1, game.world().soundsOf(class_3417.field_15016).size());
        // With no RAGE spell slotted the crit hit gives 15.
        assertEquals(15.0f, data.getFloat("current_rage", 0.0f));

        var rageSpell = crystal("Whirl", "FIRE", 0);
        // ResourceType RAGE is what sets has_red_slotted once the crystal is slotted.
        rageSpell.method_7948().method_10582("ResourceType", "RAGE");
        slot(game, rageSpell, 0);
        assertTrue(data.getBoolean("has_red_slotted", false));
        game.attack(creeper);
        // With a RAGE spell slotted the same crit hit gives 40, taking rage from 15 to 55.
        assertEquals(55.0f, data.getFloat("current_rage", 0.0f));
    }
}
