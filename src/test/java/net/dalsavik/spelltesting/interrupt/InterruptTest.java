/*
 * Tests the three interrupt items, counterspell, rogue kick and warrior pummel: creepers tagged
 * rpg_casting, plus an optional school tag, stand in the world as casters, and a cast is judged by
 * their tag changes and school lockouts. Each test also reads the player's resource values from
 * the server data, its action-bar message and its item cooldown. A second joined player charging a
 * fire gem checks that an interrupt stops the charge and that the school lockout ends after
 * exactly 100 ticks.
 */
package net.dalsavik.spelltesting.interrupt;

import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.ancientmagic.MagicTestKit.serverData;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.item.GemKit;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class InterruptTest {
    /**
     * The hand used both to give the joined player its gem and to replay its right-click in useAs.
     */
    private static final class_1268 MAIN = class_1268.field_5808;

    /** A creeper marked as casting by command tags (as /tag sets them; no code in the mods does). */
    private static class_1548 casting(Game game, double x, double z, String... tags) {
        // Every target stands at y = 64 and always gets rpg_casting; further tags such as a school
        // are added after it.
        class_1548 creeper = SpellTestKit.creeper(game, x, 64, z);
        creeper.method_5780("rpg_casting");
        for (String tag : tags) {
            creeper.method_5780(tag);
        }
        return creeper;
    }

    @Test
    void aCounterspellStopsTheCastingTargetAheadLocksItsSchoolAndRestoresMana() {
        Game game = Launch.start();
        class_1548 caster = casting(game, 0.5, 10, "rpg_school_fire");
        // Forty mana covers the counterspell's cost of 15.
        serverData(game).putFloat("current_mana", 40f);

        assertEquals(class_1269.field_5812, cast(game, ModItems.COUNTERSPELL_ITEM));
        assertFalse(caster.method_5752().contains("rpg_casting"));
        assertTrue(caster.method_5752().contains("rpg_interrupted"));
        assertTrue(SpellSchoolLockoutManager.isSchoolLocked(caster, net.dalsavik.core.magic.MagicElement.FIRE));
        // 40 - 15 for the cast + 20 refunded = 45.
        assertEquals(40f - 15f + 20f, serverData(game).getFloat("current_mana", 0f));
        assertEquals("\u00a7b\u26a1 Counterspell Success! +20 Mana Restored!", lastActionBar(game.player()));
        assertEquals(300, game.player().method_7357().getRemainingTicks(ModItems.COUNTERSPELL_ITEM));
        // The sound plays at the caster's position, z = 10.
        assertEquals(10.0, game.world().soundsOf(class_3417.field_15081).get(0).z());

        // One tick lets the client receive the popup before the frame is rendered.
        game.tick(1);
        assertTrue(game.renderFrame(0f).vertices().texts().stream()
                .anyMatch(t -> t.text().equals("\u00a7b\u26a1 COUNTERSPELL! \u00a77(Fire 5s Lockout)")), "the popup over the target");
    }

    @Test
    void theTargetIsTheNearestOnTheLookElseTheNearestInTheConeAndAMissOrNoTargetStillCosts() {
        Game game = Launch.start();
        casting(game, 0.5, -4);
        serverData(game).putFloat("current_mana", 40f);
        // A cast with no target still costs 15: 40 leaves 25, and the miss on the idle creeper
        // leaves 10.
        cast(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a77No target in range for Counterspell", lastActionBar(game.player()), "behind the player");
        class_1548 idle = SpellTestKit.creeper(game, 0.5, 64, 20);
        cast(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a77Counterspell Missed: Target was not casting.", lastActionBar(game.player()));
        assertEquals(10f, serverData(game).getFloat("current_mana", 0f), "both paid");
        // With 10 mana the cast is refused, nothing is taken, and the cooldown remains 0.
        cast(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a7cNot enough Mana! (Requires 15 Mana)", lastActionBar(game.player()));
        assertEquals(10f, serverData(game).getFloat("current_mana", 0f));
        assertEquals(0, game.player().method_7357().getRemainingTicks(ModItems.COUNTERSPELL_ITEM));

        idle.method_31472();
        class_1548 onLine = casting(game, 0.5, 6);
        class_1548 fartherOnLine = casting(game, 0.5, 12);
        // inCone is nearer than onLine but off the look line; onLine is given a walk towards the
        // player's spot so the stop can be checked.
        class_1548 inCone = casting(game, 2.5, 3.5);
        onLine.method_5942().moveTo(0.5, 64, 0.5, 0.1);
        game.tick(1);
        serverData(game).putFloat("current_mana", 40f);
        cast(game, ModItems.COUNTERSPELL_ITEM);
        assertTrue(onLine.method_5752().contains("rpg_interrupted"), "the look's hit beats a nearer one beside it");
        assertTrue(onLine.method_5942().isIdle(), "a mob's walk is stopped");
        // Its z is unchanged over five ticks, so its walk was stopped.
        double z = onLine.method_23321();
        game.tick(5);
        assertEquals(z, onLine.method_23321());

        // The kick reaches 4.5: nothing on the look within it, so the nearest in the cone.
        cast(game, ModItems.ROGUE_KICK_ITEM);
        // fartherOnLine, at z = 12, keeps casting because it is beyond the kick's reach.
        assertTrue(inCone.method_5752().contains("rpg_interrupted"));
        assertTrue(fartherOnLine.method_5752().contains("rpg_casting"));
    }

    @Test
    void theKickAddsTwoComboPointsUpToFiveAndThePummelDazesTheTargetAndBuildsRageUpToAHundred() {
        Game game = Launch.start();
        class_1548 caster = casting(game, 0.5, 3);
        PlayerDataCompound data = serverData(game);
        data.putFloat("current_energy", 50f);
        data.putInt("combo_points", 4);
        cast(game, ModItems.ROGUE_KICK_ITEM);
        // 4 + 2 = 6, capped at 5.
        assertEquals(5, data.getInt("combo_points", 0));
        // 50 - 25 cost + 35 gained = 60.
        assertEquals(50f - 25f + 35f, data.getFloat("current_energy", 0f));
        assertEquals("\u00a7a\u2739 Rogue Kick Success! +2 Combo Points & +35 Energy!", lastActionBar(game.player()));
        assertEquals(240, game.player().method_7357().getRemainingTicks(ModItems.ROGUE_KICK_ITEM));

        // The kick removed the tag, so it is set again for the pummel to find a caster.
        caster.method_5780("rpg_casting");
        data.putFloat("current_rage", 80f);
        cast(game, ModItems.WARRIOR_PUMMEL_ITEM);
        // 80 + 30 = 110, capped at 100.
        assertEquals(100f, data.getFloat("current_rage", 0f));
        assertEquals(1, caster.getStatusEffect(class_1294.field_5909).method_5578());
        assertEquals(80, caster.getStatusEffect(class_1294.field_5911).method_5584());
        assertEquals("\u00a7c\u26e8 Pummel Stagger Success! Target Dazed & +30 Rage!", lastActionBar(game.player()));
        assertEquals(240, game.player().method_7357().getRemainingTicks(ModItems.WARRIOR_PUMMEL_ITEM));
    }

    @Test
    void aPlayerChargingASpellIsInterruptedAndLockedOutOfItsSchoolForFiveSeconds() {
        Game game = Launch.start();
        class_3222 other = game.joinPlayer("Caster");
        // The second player stands ahead of the first on the look line, at z = 8.
        other.method_5859(0.5, 64, 8);
        other.method_5780("rpg_school_fire");
        // "Firestorm", a fire spell: holding use charges it.
        other.setStackInHand(MAIN, GemKit.gem('h'));
        useAs(game, other);
        assertTrue(other.method_6115());

        cast(game, ModItems.COUNTERSPELL_ITEM);
        assertTrue(other.method_5752().contains("rpg_interrupted"));
        assertFalse(other.method_6115(), "the charge stops");
        float mana = PlayerManaManager.getCurrentMana(other);
        other.stopUsingItem();
        // Mana is unchanged after letting go, so the interrupted charge casts nothing.
        assertEquals(mana, PlayerManaManager.getCurrentMana(other), "letting go casts nothing");
        assertEquals("\u00a7c\u00a7l\u26d4 Fire School LOCKED OUT for 5.0s!", lastActionBar(other));
        assertEquals(class_1269.field_5814, useAs(game, other));
        assertEquals("\u00a7c\u26d4 Fire School LOCKED OUT (5.0s)!", lastActionBar(other));
        // The lockout is 5.0 s, 100 ticks: after 99 ticks it still holds, and one more tick frees
        // the school.
        game.tick(99);
        assertEquals(class_1269.field_5814, useAs(game, other));
        game.tick(1);
        assertEquals(class_1269.field_21466, useAs(game, other), "free again");
    }

    /** The other player right-clicks with its main hand (what its client would send). */
    private static class_1269 useAs(Game game, class_3222 player) {
        return player.method_6047().method_7909().method_7836(game.world(), player, MAIN).method_5467();
    }
}
