/*
 * Places a resonator on ForgeKit's floor and checks its three answers to a right-click. A plain
 * click gives a hint, a click while holding a gem inscribes that gem, and a sneaking empty-hand
 * click clears it. A second test reads one rune's tooltip and the mod's creative tab.
 */
package net.dalsavik.spelltesting.block;

import static net.dalsavik.ancientmagic.MagicTestKit.actionBar;
import static net.dalsavik.spelltesting.ForgeKit.FORGE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.Game;

class RunicResonatorTest {
    @Test
    void rightClicksAnswerWithTheHeldGemSneakingOrAHint() {
        Game game = ForgeKit.start();
        ForgeKit.place(game, ModItems.RUNIC_RESONATOR_ITEM);

        // This is the first click, with an empty hand and not sneaking, so it gets the hint.
        game.useOnBlock(class_1268.field_5808, FORGE, class_2350.UP);
        game.hold(class_1268.field_5808, new class_1799(ModItems.SYNTHESIZED_SPELL_GEM));
        // The second click is made while holding a synthesized gem.
        game.useOnBlock(class_1268.field_5808, FORGE, class_2350.UP);
        game.hold(class_1268.field_5808, class_1799.field_8037);
        game.setSneaking(true);
        // The hand is emptied and sneaking is turned on for the third click.
        game.useOnBlock(class_1268.field_5808, FORGE, class_2350.UP);

        List<String> shown = actionBar(game.player());
        // The three action-bar messages come in click order, one per click.
        assertEquals(3, shown.size());
        assertTrue(shown.get(0).contains("Right-Click with a Spell Gem to arm defense turret."));
        assertTrue(shown.get(1).contains("Spell Gem Inscribed into Turret Matrix!"));
        assertTrue(shown.get(2).contains("Turret Matrix Cleared."));
        // The inscribe and clear clicks each play exactly one sound of their own kind.
        assertEquals(1, game.world().soundsOf(class_3417.field_23116).size());
        assertEquals(1, game.world().soundsOf(class_3417.field_23117.comp_349()).size());
    }

    @Test
    void runeTooltipsShowLetterNameAndLoreAndTheTabListsTheModsItems() {
        Game game = ForgeKit.start();
        // The tooltip is built through the client screen code and turned into plain strings for
        // comparison.
        List<String> tooltip = class_437.getTooltipFromItem(game.client(), ForgeKit.rune('h', 1)).stream().map(class_2561::getString).toList();
        assertEquals("Rune H: Hal (Fire Flame)", tooltip.get(0));
        assertEquals("\u00a76\u16b1 Rune \u00a7eH \u00a78[\u00a77Hal\u00a78]", tooltip.get(1));
        // The tooltip has the name line, the formatted header line, and one line for each of the
        // rune's lore entries, so its length is the lore size plus two.
        assertEquals(net.dalsavik.spelltesting.rune.RuneType.RUNE_H.getCrypticLore().size() + 2, tooltip.size());
        // Lore lines start with the same pair of formatting codes.
        assertTrue(tooltip.get(2).startsWith("\u00a77\u00a7o"));

        List<class_1799> tab = ModItems.ITEM_GROUP.getDisplayStacks();
        assertEquals("Runic Spell Synthesis Sandbox", ModItems.ITEM_GROUP.getDisplayName().getString());
        assertTrue(ModItems.ITEM_GROUP.getIcon().method_31574(ModItems.SPELLFORGE_T5_ITEM));
        // The tab size is written as the sum of two groups of entries. The loop below checks that
        // every rune in ModItems.RUNES is among them.
        assertEquals(22 + 26, tab.size());
        // The tier-1 forge is listed first, even though the tab's icon is the tier-5 forge.
        assertTrue(tab.get(0).method_31574(ModItems.SPELLFORGE_T1_ITEM));
        assertTrue(tab.stream().anyMatch(s -> s.method_31574(ModItems.SPELL_SHOWCASE_WAND)));
        for (var rune : ModItems.RUNES.values()) {
            assertTrue(tab.stream().anyMatch(s -> s.method_31574(rune)));
        }
    }
}
