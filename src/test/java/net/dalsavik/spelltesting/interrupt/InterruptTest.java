package net.dalsavik.spelltesting.interrupt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class InterruptTest {
    private static final class_1268 MAIN = class_1268.field_5808;

    private static PlayerDataCompound data(class_3222 player) {
        return PlayerManaManager.getManaData(player);
    }

    private static String lastMessage(class_1657 player) {
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString();
    }

    /** A creeper marked as casting by command tags (as /tag sets them; no code in the mods does). */
    private static class_1548 casting(Game game, double x, double z, String... tags) {
        class_1548 creeper = SpellTestKit.creeper(game, x, 64, z);
        creeper.method_5780("rpg_casting");
        for (String tag : tags) {
            creeper.method_5780(tag);
        }
        return creeper;
    }

    private static class_1269 use(Game game, class_1792 interrupt) {
        game.hold(MAIN, new class_1799(interrupt));
        return game.useItem(MAIN);
    }

    @Test
    void aCounterspellStopsTheCastingTargetAheadLocksItsSchoolAndRestoresMana() {
        Game game = Launch.start();
        class_1548 caster = casting(game, 0.5, 10, "rpg_school_fire");
        data(game.player()).putFloat("current_mana", 40f);

        assertEquals(class_1269.field_5812, use(game, ModItems.COUNTERSPELL_ITEM));
        assertFalse(caster.method_5752().contains("rpg_casting"));
        assertTrue(caster.method_5752().contains("rpg_interrupted"));
        assertTrue(SpellSchoolLockoutManager.isSchoolLocked(caster, net.dalsavik.core.magic.MagicElement.FIRE));
        assertEquals(40f - 15f + 20f, data(game.player()).getFloat("current_mana", 0f));
        assertEquals("\u00a7b\u26a1 Counterspell Success! +20 Mana Restored!", lastMessage(game.player()));
        assertEquals(300, game.player().method_7357().getRemainingTicks(ModItems.COUNTERSPELL_ITEM));
        assertEquals(10.0, game.world().soundsOf(class_3417.field_15081).get(0).z());

        game.tick(1);
        assertTrue(game.renderFrame(0f).vertices().texts().stream()
                .anyMatch(t -> t.text().equals("\u00a7b\u26a1 COUNTERSPELL! \u00a77(Fire 5s Lockout)")), "the popup over the target");
    }

    @Test
    void theTargetIsTheNearestOnTheLookElseTheNearestInTheConeAndAMissOrNoTargetStillCosts() {
        Game game = Launch.start();
        casting(game, 0.5, -4);
        data(game.player()).putFloat("current_mana", 40f);
        use(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a77No target in range for Counterspell", lastMessage(game.player()), "behind the player");
        class_1548 idle = SpellTestKit.creeper(game, 0.5, 64, 20);
        use(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a77Counterspell Missed: Target was not casting.", lastMessage(game.player()));
        assertEquals(10f, data(game.player()).getFloat("current_mana", 0f), "both paid");
        use(game, ModItems.COUNTERSPELL_ITEM);
        assertEquals("\u00a7cNot enough Mana! (Requires 15 Mana)", lastMessage(game.player()));
        assertEquals(10f, data(game.player()).getFloat("current_mana", 0f));
        assertEquals(0, game.player().method_7357().getRemainingTicks(ModItems.COUNTERSPELL_ITEM));

        idle.method_31472();
        class_1548 onLine = casting(game, 0.5, 6);
        class_1548 fartherOnLine = casting(game, 0.5, 12);
        class_1548 inCone = casting(game, 2.5, 3.5);
        onLine.method_5942().moveTo(0.5, 64, 0.5, 0.1);
        game.tick(1);
        data(game.player()).putFloat("current_mana", 40f);
        use(game, ModItems.COUNTERSPELL_ITEM);
        assertTrue(onLine.method_5752().contains("rpg_interrupted"), "the look's hit beats a nearer one beside it");
        assertTrue(onLine.method_5942().isIdle(), "a mob's walk is stopped");
        double z = onLine.method_23321();
        game.tick(5);
        assertEquals(z, onLine.method_23321());

        // The kick reaches 4.5: nothing on the look within it, so the nearest in the cone.
        use(game, ModItems.ROGUE_KICK_ITEM);
        assertTrue(inCone.method_5752().contains("rpg_interrupted"));
        assertTrue(fartherOnLine.method_5752().contains("rpg_casting"));
    }

    @Test
    void theKickAddsTwoComboPointsUpToFiveAndThePummelDazesTheTargetAndBuildsRageUpToAHundred() {
        Game game = Launch.start();
        class_1548 caster = casting(game, 0.5, 3);
        PlayerDataCompound data = data(game.player());
        data.putFloat("current_energy", 50f);
        data.putInt("combo_points", 4);
        use(game, ModItems.ROGUE_KICK_ITEM);
        assertEquals(5, data.getInt("combo_points", 0));
        assertEquals(50f - 25f + 35f, data.getFloat("current_energy", 0f));
        assertEquals("\u00a7a\u2739 Rogue Kick Success! +2 Combo Points & +35 Energy!", lastMessage(game.player()));
        assertEquals(240, game.player().method_7357().getRemainingTicks(ModItems.ROGUE_KICK_ITEM));

        caster.method_5780("rpg_casting");
        data.putFloat("current_rage", 80f);
        use(game, ModItems.WARRIOR_PUMMEL_ITEM);
        assertEquals(100f, data.getFloat("current_rage", 0f));
        assertEquals(1, caster.getStatusEffect(class_1294.field_5909).method_5578());
        assertEquals(80, caster.getStatusEffect(class_1294.field_5911).method_5584());
        assertEquals("\u00a7c\u26e8 Pummel Stagger Success! Target Dazed & +30 Rage!", lastMessage(game.player()));
        assertEquals(240, game.player().method_7357().getRemainingTicks(ModItems.WARRIOR_PUMMEL_ITEM));
    }

    @Test
    void aPlayerChargingASpellIsInterruptedAndLockedOutOfItsSchoolForFiveSeconds() {
        Game game = Launch.start();
        class_3222 other = game.joinPlayer("Caster");
        other.method_5859(0.5, 64, 8);
        other.method_5780("rpg_school_fire");
        // "Firestorm", a fire spell: holding use charges it.
        other.setStackInHand(MAIN, ForgeKit.gem(SpellforgeTier.ADEPT, 4, 'h', 0, new class_1799(class_1802.field_8249)));
        useAs(game, other);
        assertTrue(other.method_6115());

        use(game, ModItems.COUNTERSPELL_ITEM);
        assertTrue(other.method_5752().contains("rpg_interrupted"));
        assertEquals("\u00a7c\u00a7l\u26d4 Fire School LOCKED OUT for 5.0s!", lastMessage(other));
        assertEquals(class_1269.field_5814, useAs(game, other));
        assertEquals("\u00a7c\u26d4 Fire School LOCKED OUT (5.0s)!", lastMessage(other));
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
