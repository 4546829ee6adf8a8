/*
 * Places a Spellforge of a given tier on ForgeKit's floor and uses it as a player would. The tests
 * move runes with slot clicks, take the result gem, restart the game, break the block, and
 * right-click with a blueprint or a book. forgeAt reads the block entity at FORGE from either the
 * server or the client world. Many checks read both worlds to show that the grid reaches the
 * client. Slot indices depend on the tier: the tier-3 forge has 16 grid slots, the tier-1 forge
 * has 4, and the result and dye slots come right after the grid in each case.
 */
package net.dalsavik.spelltesting.block;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spelltesting.ForgeKit.FORGE;
import static net.dalsavik.spelltesting.ForgeKit.click;
import static net.dalsavik.spelltesting.ForgeKit.clientHandler;
import static net.dalsavik.spelltesting.ForgeKit.open;
import static net.dalsavik.spelltesting.ForgeKit.place;
import static net.dalsavik.spelltesting.ForgeKit.rune;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.client.SpellforgeScreen;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.minecraft.class_1542;
import net.minecraft.class_1703.SlotActionType;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import standin.Game;

class SpellforgeTest {
    private static SpellforgeBlockEntity forgeAt(net.minecraft.class_1937 world) {
        return (SpellforgeBlockEntity) world.method_8321(FORGE);
    }

    @Test
    void runesInAPlacedForgeGiveALiveGemThatUsesOneOfEachWhenTaken() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T3_ITEM);
        assertEquals(SpellforgeTier.MAGE, forgeAt(game.world()).getTier());
        // Placing the forge also creates its block entity in the client world.
        assertInstanceOf(SpellforgeBlockEntity.class, game.clientWorld().method_8321(FORGE));

        game.player().method_31548().method_7394(rune('h', 4));
        game.player().method_31548().method_7394(rune('k', 4));
        // open returns the server handler. After its one tick the client has opened its own screen
        // and handler.
        SpellforgeScreenHandler server = open(game);
        assertInstanceOf(SpellforgeScreen.class, game.client().field_1755);
        SpellforgeScreenHandler client = clientHandler(game);
        assertEquals(SpellforgeTier.MAGE, client.tier);
        // Grid 0-15, result 16, dye 17, inventory 18-44, hotbar 45-53: the runes sit in hotbar 0 and 1.
        click(game, 45, SlotActionType.QUICK_MOVE);
        click(game, 46, SlotActionType.QUICK_MOVE);

        // The gem appears in the result slot as soon as the grid changes, before anything is
        // taken.
        class_1799 gem = server.method_7611(16).method_7677();
        assertTrue(gem.method_31574(ModItems.SYNTHESIZED_SPELL_GEM));
        assertEquals("Synthesized Spell Gem", gem.method_7964().getString());
        // The runes are read as a list tag of NBT type 8, which is strings. The quotes that
        // toString adds are stripped from each.
        assertEquals(List.of("RUNE_H", "RUNE_K"), gem.method_7969().method_10554("ActiveRunes", 8).stream().map(e -> e.toString().replace("\"", "")).toList());
        assertTrue(class_1799.areEqual(gem, client.method_7611(16).method_7677()), "the client's result slot shows the same gem");

        // Taking the result puts the gem on the cursor and uses one rune from each occupied grid
        // slot, so each stack goes from 4 to 3.
        click(game, 16, SlotActionType.PICKUP);
        assertTrue(server.method_34255().method_31574(ModItems.SYNTHESIZED_SPELL_GEM));
        // The block entity's stacks are the grid, so the use shows on the forge itself and,
        // through sync, in the client handler.
        assertEquals(3, forgeAt(game.world()).method_5438(0).method_7947());
        assertEquals(3, forgeAt(game.world()).method_5438(1).method_7947());
        assertEquals(3, client.method_7611(0).method_7677().method_7947());
    }

    @Test
    void theForgeKeepsItsGridThroughARestartAndDropsItAndItselfWhenBroken() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T2_ITEM);
        SpellforgeBlockEntity forge = forgeAt(game.world());
        // Slots 0 and 8 are set directly on the block entity, without a screen.
        forge.method_5447(0, rune('c', 2));
        forge.method_5447(8, rune('x', 1));
        // Each change reaches the client's copy through the block entity's update packet.
        assertEquals(2, forgeAt(game.clientWorld()).method_5438(0).method_7947());

        // restart reloads the world from its save. The tier and the grid have to survive that
        // reload.
        game = game.restart();
        forge = forgeAt(game.world());
        assertEquals(SpellforgeTier.ADEPT, forge.getTier());
        assertTrue(forge.method_5438(8).method_31574(ModItems.RUNES.get('x')));
        assertEquals(2, forgeAt(game.clientWorld()).method_5438(0).method_7947(), "the client gets the loaded grid with the chunk");

        open(game);
        // The screen is opened first so that the test can show the break closes it.
        game.breakBlock(FORGE);
        assertNull(game.world().method_8321(FORGE));
        game.tick(1);
        assertEquals(game.player().playerScreenHandler, game.player().field_7512, "the broken forge's screen closes");
        List<class_1799> dropped = all(game.world(), class_1542.class).stream().map(class_1542::getStack).toList();
        // Two rune stacks drop in slot order, then the forge's own item.
        assertEquals(3, dropped.size());
        assertEquals(2, dropped.get(0).method_7947());
        assertTrue(dropped.get(1).method_31574(ModItems.RUNES.get('x')));
        assertTrue(class_1799.areEqual(new class_1799(ModItems.SPELLFORGE_T2_ITEM), dropped.get(2)), "one adept forge, by its loot table");
        // The broken forge's stacks are scattered, which leaves its inventory empty.
        assertTrue(forge.method_5442(), "scattering empties the broken forge's stacks");
    }

    @Test
    void shiftClicksMoveStacksAsTheHandlersQuickMoveSays() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T1_ITEM);
        var inventory = game.player().method_31548();
        // The hotbar holds rune h, a dye, rune k, rune c and a second dye in slots 0 to 4, two of
        // each rune.
        inventory.method_5447(0, rune('h', 2));
        inventory.method_5447(1, new class_1799(class_1802.field_8264));
        inventory.method_5447(2, rune('k', 2));
        inventory.method_5447(3, rune('c', 2));
        inventory.method_5447(4, new class_1799(class_1802.field_8226));
        SpellforgeScreenHandler server = open(game);
        // Grid 0-3, result 4, dye 5, inventory 6-32, hotbar 33-41.
        for (int hotbar = 33; hotbar <= 37; hotbar++) {
            click(game, hotbar, SlotActionType.QUICK_MOVE);
        }
        // The grid is tried first, so the first dye lands in the grid; the second finds it full and goes to the dye slot.
        assertTrue(server.method_7611(1).method_7677().method_31574(class_1802.field_8264));
        assertTrue(server.method_7611(5).method_7677().method_31574(class_1802.field_8226));

        // The dye slot is emptied before grid slot 1, so the two dyes take main slots 9 and 10 in
        // that order.
        click(game, 5, SlotActionType.QUICK_MOVE);
        click(game, 1, SlotActionType.QUICK_MOVE);
        assertTrue(inventory.method_5438(9).method_31574(class_1802.field_8226), "back to the first free main slot");
        assertTrue(inventory.method_5438(10).method_31574(class_1802.field_8264));

        // Taking the result by shift-click crafts again while the same gem comes back: two of each rune make two gems.
        click(game, 4, SlotActionType.QUICK_MOVE);
        assertTrue(inventory.method_5438(8).method_31574(ModItems.SYNTHESIZED_SPELL_GEM), "filled from the hotbar's end");
        assertTrue(inventory.method_5438(7).method_31574(ModItems.SYNTHESIZED_SPELL_GEM));
        assertTrue(forgeAt(game.world()).method_5442());
        // With the grid empty, the result slot is empty too.
        assertTrue(server.method_7611(4).method_7677().method_7960());
    }

    @Test
    void aBlueprintFillsTheGridAndABookTurnsIntoTheGuide() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T5_ITEM);
        // A rune in slot 0 shows that applying the blueprint clears the old grid first.
        forgeAt(game.world()).method_5447(0, rune('a', 1));
        ForgeKit.useOn(game, new class_1799(ModItems.BLUEPRINT_SUN_GOD));
        SpellforgeBlockEntity forge = forgeAt(game.world());
        assertTrue(forge.method_5438(0).method_7960(), "the grid is cleared first");
        // The tier-5 grid has 25 slots. The blueprint puts x runes in slots 2, 20 and 24 and an
        // item in the centre slot, 12.
        for (int slot : new int[] {2, 20, 24}) {
            assertTrue(forge.method_5438(slot).method_31574(ModItems.RUNES.get('x')));
        }
        assertTrue(forge.method_5438(12).method_31574(class_1802.field_8477));
        // The forge's cached synthesis is already worked out when the blueprint is applied,
        // without a screen being opened.
        assertTrue(forge.getCachedSynthesis().synergies.contains(net.dalsavik.spelltesting.synthesis.RunicSynergy.SECRET_SUN_GOD_JUDGEMENT));
        assertTrue(game.player().actionBarMessages.get(0).getString().contains("SHOWCASE BLUEPRINT APPLIED: Sun God Judgement"));
        assertEquals(game.player().playerScreenHandler, game.player().field_7512, "no screen opens");
        assertTrue(game.player().method_6047().method_31574(ModItems.BLUEPRINT_SUN_GOD), "the blueprint is kept");
        // The client's copy holds the same three x runes, counted across the three slots.
        assertEquals(3, forgeAt(game.clientWorld()).method_5438(2).method_7947() + forgeAt(game.clientWorld()).method_5438(20).method_7947()
                + forgeAt(game.clientWorld()).method_5438(24).method_7947());

        // The hand holds two books and exactly one is used. Because slot 0 still holds the other
        // book, the guide goes to slot 1.
        ForgeKit.useOn(game, new class_1799(class_1802.field_8529, 2));
        assertEquals(1, game.player().method_6047().method_7947(), "one book is used");
        class_1799 guide = game.player().method_31548().method_5438(1);
        assertEquals("\u00a7d\u00a7lChronicles of the Ancient Realm", guide.method_7964().getString());
        assertEquals("dalsavik_core:ancient_guide", guide.method_7969().method_10558("patchouli:book"));
        // The book's message is the second on the action bar, after the blueprint's.
        assertTrue(game.player().actionBarMessages.get(1).getString().contains("REVEALED"));
    }
}
