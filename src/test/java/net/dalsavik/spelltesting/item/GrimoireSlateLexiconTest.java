/*
 * Drives three items as a player would: the grimoire, which stores several gems and casts the
 * selected one, the memory slate, which records a forge's runes, and the lexicon, which prints a
 * guide to chat. grimoire builds a stack through RunicGrimoireItem.setStoredSpells, and tooltip
 * and last read text with the colour codes removed so the assertions compare plain words. Creepers
 * placed ahead of and behind the player show which stored spell actually fired: the beam reaches
 * forward, while the nova would also hit the one behind.
 */
package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.actionBar;
import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.spelltesting.item.GemKit.beamGem;
import static net.dalsavik.spelltesting.item.RunicStaffTest.MAIN;
import static net.dalsavik.spelltesting.item.RunicStaffTest.OFF;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class GrimoireSlateLexiconTest {
    /** "Holy Nova": hurts every living thing around the caster but players. */
    private static class_1799 novaGem() {
        return GemKit.gem('x');
    }

    private static class_1799 grimoire(int selected, class_1799... gems) {
        class_1799 grimoire = new class_1799(ModItems.RUNIC_GRIMOIRE);
        // With no gems setStoredSpells is not called, so the stack carries no stored-spell data,
        // which the empty-tome test relies on.
        if (gems.length > 0) {
            RunicGrimoireItem.setStoredSpells(grimoire, List.of(gems), selected);
        }
        return grimoire;
    }

    /** The tooltip the client shows for the stack, colour codes left out. */
    private static List<String> tooltip(Game game, class_1799 stack) {
        // The pattern removes each section sign together with the one character after it, so
        // colour codes vanish while symbols such as the star stay.
        return class_437.getTooltipFromItem(game.client(), stack).stream().map(t -> t.getString().replaceAll("\u00a7.", "")).toList();
    }

    /** The last action-bar message, colour codes left out. */
    private static String last(Game game) {
        return lastActionBar(game.player()).replaceAll("\u00a7.", "");
    }

    @Test
    void sneakUseSelectsTheNextSpellAHeldUseCastsItAndTheTooltipListsThem() {
        Game game = Launch.start();
        // Ahead at z 20 and behind at z -14: only the nova could reach the creeper behind.
        class_1548 ahead = SpellTestKit.creeper(game, 0.5, 64, 20);
        class_1548 behind = SpellTestKit.creeper(game, 0.5, 64, -14);
        game.hold(MAIN, grimoire(0, novaGem(), beamGem()));
        game.setSneaking(true);
        // Sneak-use steps from index 0 to the next entry, so the beam gem, second of two, becomes
        // active.
        game.useItem(MAIN);
        assertEquals("[Runic Grimoire] Active Spell: Chronostrike (2/2)", last(game));
        assertEquals(1, game.world().soundsOf(class_3417.field_17481).size());

        game.setSneaking(false);
        // A plain held use now casts the beam rather than the nova, so only the creeper ahead is
        // hurt.
        game.holdUse(MAIN, 5);
        assertTrue(ahead.method_6032() < 100f, "the beam hit ahead");
        assertNull(behind.getRecentDamageSource(), "no nova");

        List<String> tooltip = tooltip(game, game.clientPlayer().method_6047());
        assertTrue(tooltip.contains("INSCRIBED SPELLS (2/8)"));
        // The first entry sits right under the header, without the selection marker because it is
        // not active.
        assertEquals(tooltip.indexOf("INSCRIBED SPELLS (2/8)") + 1, tooltip.indexOf("   [1] Holy Nova"));
        assertTrue(tooltip.contains(" \u25b6 [2] Chronostrike \u2605"));
    }

    @Test
    void anEmptyGrimoireSaysSoASneakUseSocketsTheOffHandGemAndASelectionPastTheEndFallsBackToTheFirst() {
        Game game = Launch.start();
        game.hold(MAIN, grimoire(0));
        game.setSneaking(true);
        game.useItem(MAIN);
        // Sneaking with an empty off hand and no stored spells answers with the empty-tome message
        // instead of cycling.
        assertEquals("[Runic Grimoire] Empty Tome. Socket Spell Gems into the book.", last(game));
        game.setSneaking(false);
        // With nothing to cast, a plain use does not start using the item and only prints a hint.
        game.useItem(MAIN);
        assertFalse(game.player().method_6115());
        assertEquals("[Runic Grimoire] No spell selected. Sneak+Right-Click to cycle.", last(game));
        assertTrue(tooltip(game, game.clientPlayer().method_6047()).contains("[Tome Empty - Insert Spell Gems]"));

        game.hold(OFF, beamGem());
        game.setSneaking(true);
        // With a gem in the off hand, sneak-use sockets it: the off hand ends empty and the gem
        // becomes entry 1, selected.
        game.useItem(MAIN);
        assertEquals("\u2728 Spell Gem socketed into Runic Grimoire!", last(game));
        assertTrue(game.player().method_6079().method_7960());
        assertTrue(tooltip(game, game.clientPlayer().method_6047()).contains(" \u25b6 [1] Chronostrike \u2605"));
        game.setSneaking(false);
        game.holdUse(MAIN, 5);
        assertEquals("\u2727 [Prismatic Beam of the Ancients] Quad-elemental laser fired!", last(game));

        class_1548 behind = SpellTestKit.creeper(game, 0.5, 64, -14);
        // Index 5 lies past the two stored gems; the cast falls back to the first, the beam, and
        // the creeper behind stays unhurt.
        game.hold(MAIN, grimoire(5, beamGem(), novaGem()));
        game.holdUse(MAIN, 5);
        assertEquals("\u2727 [Prismatic Beam of the Ancients] Quad-elemental laser fired!", last(game));
        assertNull(behind.getRecentDamageSource());
        game.setSneaking(true);
        // Stepping from the stored index 5 lands on entry 1 of 2, the beam again, which shows the
        // index was kept at 5 rather than reset to 0.
        game.useItem(MAIN);
        assertEquals("[Runic Grimoire] Active Spell: Chronostrike (1/2)", last(game));
    }

    @Test
    void theSlateAnswersUseAndASneakingUseOnAForgeAndTheLexiconPrintsItsGuide() {
        Game game = ForgeKit.start();
        ForgeKit.place(game, ModItems.SPELLFORGE_T1_ITEM);
        game.hold(MAIN, new class_1799(ModItems.RUNIC_MEMORY_SLATE));
        // A plain use of a blank slate only prints its hint.
        game.useItem(MAIN);
        assertEquals("[Runic Memory Slate] Empty Slate. Shift+Right-Click a Spellforge to encode matrix.", last(game));
        game.setSneaking(true);
        // Sneak-use on the forge's top face encodes the forge's current layout, which is still
        // empty.
        game.useOnBlock(MAIN, ForgeKit.FORGE, class_2350.UP);
        // The click on the block passes, so the slate's use answers right after: an empty forge encodes nothing.
        assertEquals("[Runic Memory Slate] Layout encoded into Slate!", actionBar(game.player()).get(1).replaceAll("\u00a7.", ""));
        // The encoding plays its sound once.
        assertEquals(1, game.world().soundsOf(class_3417.field_15119).size());
        assertEquals("[Runic Memory Slate] Empty Slate. Shift+Right-Click a Spellforge to encode matrix.", last(game));
        // The server's stack: the stand-in sends no slot updates to the client.
        assertTrue(tooltip(game, game.player().method_6047()).contains("[Status: Blank Memory Slate]"));

        SpellforgeBlockEntity forge = (SpellforgeBlockEntity) game.world().method_8321(ForgeKit.FORGE);
        // Two runes in the first two forge slots give the slate a formula to encode on the next
        // sneak-use.
        forge.method_5447(0, ForgeKit.rune('h', 1));
        forge.method_5447(1, ForgeKit.rune('k', 1));
        game.useOnBlock(MAIN, ForgeKit.FORGE, class_2350.UP);
        assertEquals("[Runic Memory Slate] Encoded Formula: Volatile Flame Direct Bolt", last(game));
        assertEquals(1, game.world().soundsOf(class_3417.field_26980).size());
        List<String> tooltip = tooltip(game, game.player().method_6047());
        assertTrue(tooltip.contains(" \u25b8 Spell: Volatile Flame Direct Bolt"));
        // The tooltip counts the runes it recorded: two filled slots, two components.
        assertTrue(tooltip.contains(" \u25b8 Runes: 2 components"));

        game.hold(MAIN, new class_1799(ModItems.RUNIC_LEXICON));
        game.useItem(MAIN);
        List<String> guide = game.clientPlayer().chatMessages.stream().map(class_2561::getString).toList();
        // The guide is 22 chat lines; index 1 holds the title and index 20 the Phoenix pattern.
        assertEquals(22, guide.size());
        assertEquals("   \u25c8 THE ANCIENT RUNIC LEXICON   ", guide.get(1).replaceAll("\u00a7.", ""));
        assertEquals(" \u2022 Phoenix:    Plus '+' Cross with Tal Center (Revives)", guide.get(20).replaceAll("\u00a7.", ""));
        // The lexicon plays the same sound the grimoire plays when it cycles.
        assertEquals(1, game.world().soundsOf(class_3417.field_17481).size());
    }
}
