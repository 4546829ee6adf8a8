/*
 * Covers the two ways to get the ancient guide: the ancientguide command and the
 * book-plus-catalyst recipe. The command gives the guide to the player, or drops it as an item
 * entity when the inventory is full. assertGuide is the shared check. It requires a
 * class_1802.field_8529 stack that carries the guide's book id as an NBT string and whose display
 * name ends in the guide's title. The recipe cases show that one book and exactly one catalyst,
 * placed anywhere in the grid, make the guide.
 */
package net.dalsavik.spelltesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.item.ModItems;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class AncientGuideTest {
    private static void assertGuide(class_1799 stack) {
        // The guide is a plain class_1802.field_8529 stack, because the dedicated guide-book item
        // is absent in this test game. The NBT book id is what makes it the guide.
        assertTrue(stack.method_31574(class_1802.field_8529), "a Book, as patchouli:guide_book is absent");
        assertEquals("dalsavik_core:ancient_guide", stack.method_7969().method_10558("patchouli:book"));
        assertTrue(stack.method_7964().getString().endsWith("Chronicles of the Ancient Realm"));
    }

    @Test
    void theCommandGivesTheGuideOrDropsItWhenTheInventoryIsFull() {
        Game game = Launch.start();
        // The command reports 1, and with an empty inventory the guide lands in slot 0.
        assertEquals(1, game.runCommand("/ancientguide"));
        assertGuide(game.player().method_31548().method_5438(0));
        assertEquals("\u00a7a[Ancient Guide] \u00a7fHere is your \u00a7dChronicles of the Ancient Realm\u00a7f! Right-click to read.",
                game.player().chatMessages.get(0).getString());

        // Filling all 36 slots with full stacks of 64 leaves no room, so the second command must
        // drop the guide.
        for (int slot = 0; slot < 36; slot++) {
            game.player().method_31548().method_5447(slot, new class_1799(class_1802.field_8477, 64));
        }
        // The same command also runs without its leading slash.
        game.runCommand("ancientguide");
        List<class_1542> dropped = SpellTestKit.all(game.world(), class_1542.class);
        assertEquals(1, dropped.size());
        assertGuide(dropped.get(0).getStack());
        // Dropping the guide still sends a chat message, which makes two in all.
        assertEquals(2, game.player().chatMessages.size());
    }

    @Test
    void aBookAndOneCatalystCraftTheGuideAndNothingElseDoes() {
        Game game = Launch.start();
        class_1799 book = new class_1799(class_1802.field_8529);
        // In the 3x3 grid an empty stack sits between the book and the rune, so the ingredients
        // need not touch.
        assertGuide(game.craft(3, 3, book.method_7972(), class_1799.field_8037, ForgeKit.rune('q', 1)));
        // The catalyst comes first here, so the order of the two items does not matter.
        assertGuide(game.craft(2, 2, new class_1799(class_1802.field_8687), book.method_7972()));
        for (class_1799 catalyst : List.of(new class_1799(class_1802.field_8759), new class_1799(class_1802.field_27063), new class_1799(class_1802.field_8477),
                new class_1799(class_1802.field_8662), new class_1799(class_1802.field_8449))) {
            assertGuide(game.craft(2, 2, book.method_7972(), catalyst));
        }

        // Each failing case below returns an empty stack, not the guide.
        assertTrue(game.craft(3, 3, book.method_7972()).method_7960(), "a book alone");
        assertTrue(game.craft(3, 3, book.method_7972(), book.method_7972()).method_7960(), "two books");
        // Two runes together count as a second catalyst and spoil the recipe.
        assertTrue(game.craft(3, 3, book.method_7972(), ForgeKit.rune('q', 1), ForgeKit.rune('a', 1)).method_7960(), "a second catalyst");
        assertTrue(game.craft(3, 3, book.method_7972(), new class_1799(ModItems.RUNIC_STAFF)).method_7960(), "not a catalyst");
    }
}
