/*
 * Tests the Spellforge screen end to end: each test places a forge of some tier, opens it, moves
 * stacks by clicking slot indices, renders a frame and checks the recorded GUI fills, texts, items
 * and tooltips at offsets from the panel corner given by left and top. The grid plate sits at (12,
 * 20) and is 90 pixels wide, with 18-pixel cells centred in it, so every cell position below is
 * derived from the tier's grid size. The helpers keep those checks short: border matches a frame
 * by its top and bottom rows, and tooltipAt moves the mouse and renders a fresh frame before
 * reading the tooltip.
 */
package net.dalsavik.spelltesting.client;

import static net.dalsavik.spelltesting.ForgeKit.FORGE;
import static net.dalsavik.spelltesting.ForgeKit.click;
import static net.dalsavik.spelltesting.ForgeKit.clientHandler;
import static net.dalsavik.spelltesting.ForgeKit.left;
import static net.dalsavik.spelltesting.ForgeKit.open;
import static net.dalsavik.spelltesting.ForgeKit.place;
import static net.dalsavik.spelltesting.ForgeKit.rune;
import static net.dalsavik.spelltesting.ForgeKit.top;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1703.SlotActionType;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.render.DrawRecorder;
import standin.render.DrawRecorder.Fill;
import standin.render.DrawRecorder.Text;

/** What the Spellforge screen draws, read from the frame's GUI layer; x and y are the 220 x 214 panel's corner. */
class SpellforgeScreenTest {
    /**
     * Indexed by tier ordinal, so the order must follow SpellforgeTier.values(); the tier loop
     * asserts that the placed forge reports that tier, so a misordered entry fails there.
     */
    private static final class_1792[] FORGES = {ModItems.SPELLFORGE_T1_ITEM, ModItems.SPELLFORGE_T2_ITEM,
            ModItems.SPELLFORGE_T3_ITEM, ModItems.SPELLFORGE_T4_ITEM, ModItems.SPELLFORGE_T5_ITEM};

    /** A border of w x h at (x, y): its top and bottom rows as drawn (the sides are two more fills). */
    private static boolean border(DrawRecorder gui, int x, int y, int w, int h, int color) {
        // Fills use exclusive right and bottom edges: for x = 10, w = 18 the top row spans 10 to
        // 28 and y to y + 1, the bottom row y + h - 1 to y + h. The colour must match exactly,
        // alpha included.
        return gui.fills.contains(new Fill(x, y, x + w, y + 1, color)) && gui.fills.contains(new Fill(x, y + h - 1, x + w, y + h, color));
    }

    private static List<String> texts(DrawRecorder gui) {
        return gui.texts.stream().map(Text::text).toList();
    }

    /** The one tooltip drawn with the mouse at (x, y), or null. */
    private static List<String> tooltipAt(Game game, int x, int y) {
        game.moveMouse(x, y);
        DrawRecorder gui = game.renderFrame(0f).gui();
        // A second tooltip fails the test instead of one being picked, so the lines returned are
        // unambiguous.
        assertTrue(gui.tooltips.size() <= 1, gui.tooltips.toString());
        return gui.tooltips.isEmpty() ? null : gui.tooltips.get(0).lines();
    }

    @Test
    void theOpenedForgeDrawsItsGridTheLiveSynthesisAndTheSlots() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T3_ITEM);
        game.player().method_31548().method_7394(rune('h', 4));
        game.player().method_31548().method_7394(rune('k', 4));
        open(game);
        assertInstanceOf(SpellforgeScreen.class, game.client().field_1755);
        // For the 4x4 forge the grid takes slots 0-15, result 16 and dye 17, then 27 main
        // inventory slots, so 45 and 46 are the first two hotbar slots; quick-moving them lands
        // the runes in cells 0 and 1.
        click(game, 45, SlotActionType.QUICK_MOVE);
        click(game, 46, SlotActionType.QUICK_MOVE);
        SpellSynthesisResult syn = clientHandler(game).getCurrentSynthesis();
        DrawRecorder gui = game.renderFrame(0f).gui();
        int x = left(game), y = top(game);

        // The panel background covers the full 220 x 214 area from the corner.
        assertTrue(gui.fills.contains(new Fill(x, y, x + 220, y + 214, 0xFF12141A)));
        // The frame colour comes from the tier the T3 forge has, MAGE.
        assertTrue(border(gui, x, y, 220, 214, SpellforgeTier.MAGE.borderColor));
        // The 4x4 cells sit 9 pixels into the 90-pixel plate at (12, 20): corners cyan, no gold core on an
        // even grid, and each hot cell outlined orange (1) or red (2) over that.
        assertTrue(Arrays.stream(syn.cellStrainHotspots).anyMatch(h -> h == 1) && Arrays.stream(syn.cellStrainHotspots).anyMatch(h -> h == 2));
        for (int slot = 0; slot < 16; slot++) {
            // For n = 4 the plate's inset is (90 - 72) / 2 = 9, so cell 0 is at (21, 29) and slot
            // 5 (column 1, row 1) at (39, 47).
            int cx = x + 21 + slot % 4 * 18, cy = y + 29 + slot / 4 * 18;
            // The four corners of the 4x4 grid.
            boolean corner = slot == 0 || slot == 3 || slot == 12 || slot == 15;
            assertTrue(border(gui, cx, cy, 18, 18, corner ? 0xFF44AAFF : 0xFF283141), "cell " + slot);
            // An even grid has no centre cell, so no cell may carry the gold core frame.
            assertFalse(border(gui, cx, cy, 18, 18, 0xFFFFCC00));
            // Each hotspot level gets its own outline colour, drawn in addition to the cell's base
            // frame.
            assertEquals(syn.cellStrainHotspots[slot] == 2, border(gui, cx, cy, 18, 18, 0xFFFF0000), "cell " + slot);
            assertEquals(syn.cellStrainHotspots[slot] == 1, border(gui, cx, cy, 18, 18, 0xFFFFA500), "cell " + slot);
        }
        // The two neighbouring runes are linked: a conduit with a solid anchor dot at each cell's centre.
        assertFalse(syn.synergyLinkSlots.isEmpty());
        for (int[] link : syn.synergyLinkSlots) {
            // link[0] and link[1] are the linked slots; link[2] is the colour, forced opaque by
            // setting its top byte.
            int core = link[2] | 0xFF000000;
            for (int slot : new int[] {link[0], link[1]}) {
                // Adding 9 moves from the cell's corner to its centre; the anchor is a 3x3 fill
                // from cx - 1 to cx + 2.
                int cx = x + 21 + slot % 4 * 18 + 9, cy = y + 29 + slot / 4 * 18 + 9;
                assertTrue(gui.fills.contains(new Fill(cx - 1, cy - 1, cx + 2, cy + 2, core)), "anchor of slot " + slot);
            }
        }

        // The stability badge in the title row and the stats card read the synthesis.
        assertTrue(syn.instabilityPercentage > 160);
        // The badge is centred on the panel's midline, x + 110, in the title row at y + 8.
        assertTrue(gui.texts.contains(new Text("\u00a7c[\u26a0\ufe0f Meltdown]", x + 110, y + 8, 0xFFFFFF, false)));
        // The stats card lines start at x + 116 and step down 10 pixels: y + 41, 51, 61.
        assertTrue(gui.texts.contains(new Text("\u00a7c\u26a0\ufe0f Meltdown (" + syn.instabilityPercentage + "%)", x + 116, y + 41, 0xFF5555, false)));
        assertTrue(gui.texts.stream().anyMatch(t -> t.y() == y + 51 && t.text().startsWith(syn.primaryElement.color + syn.primaryElement.name + " \u00a77\u2022 \u00a79\u2726")));
        assertTrue(gui.texts.contains(new Text("\u00a79\u2726 Mana Spell", x + 116, y + 61, 0xFFFFFF, false)));
        // The empty-forge hint disappears once a synthesis exists.
        assertFalse(texts(gui).contains("\u00a78Add Catalysts..."));

        // The runes in their cells, the live gem in the gold result frame, the open dye socket, the locked name box.
        assertTrue(gui.items.stream().anyMatch(i -> i.x() == x + 22 && i.y() == y + 30 && i.stack().method_31574(ModItems.RUNES.get('h'))));
        // Items are drawn one pixel inside their cell: cell 1 is at (39, 29), so its rune is at
        // (40, 30).
        assertTrue(gui.items.stream().anyMatch(i -> i.x() == x + 40 && i.y() == y + 30 && i.stack().method_31574(ModItems.RUNES.get('k'))));
        // The result slot at (166, 78) shows the live gem and gets a gold frame.
        assertTrue(gui.items.stream().anyMatch(i -> i.x() == x + 166 && i.y() == y + 78 && i.stack().method_31574(ModItems.SYNTHESIZED_SPELL_GEM)));
        assertTrue(border(gui, x + 166, y + 78, 18, 18, 0xFFECC94B));
        // A tier-3 forge has an open dye socket, shown by its purple frame.
        assertTrue(border(gui, x + 124, y + 78, 18, 18, 0xFF9F7AEA));
        // Below tier level 4 the name box is replaced by this locked label.
        assertTrue(texts(gui).contains("\u00a78\u2716 Naming (5x5)"));
    }

    @Test
    void eachTierGivesBothSidesItsGridDrawsItsMarksDyeSocketAndNameBoxAndAnEmptyForgeTheHint() {
        Game game = ForgeKit.start();
        // All tiers share one game; each pass places, opens, checks and breaks the forge at the
        // same position before the next tier.
        for (SpellforgeTier tier : SpellforgeTier.values()) {
            place(game, FORGES[tier.ordinal()]);
            assertEquals(tier, ((SpellforgeBlockEntity) game.world().method_8321(FORGE)).getTier());
            SpellforgeScreenHandler server = open(game);
            // grid, result, dye, then the 36 inventory slots
            assertEquals(tier.totalSlots + 2 + 36, server.field_7761.size(), tier.name());
            SpellforgeScreenHandler client = clientHandler(game);
            assertEquals(tier, client.tier);
            // The client handler must have the same slot count, or slot indices would point at
            // different slots on each side.
            assertEquals(server.field_7761.size(), client.field_7761.size());
            DrawRecorder gui = game.renderFrame(0f).gui();
            // The origin centres the grid in the plate: n = 3 gives 18, n = 4 gives 9, n = 5 gives
            // 0.
            int x = left(game), y = top(game), n = tier.gridSize, origin = (90 - 18 * n) / 2;
            String name = tier.name();

            assertTrue(texts(gui).containsAll(List.of("\u00a7e\u00a7l\u2726 SYNTHESIS \u2726", "\u00a78Matrix: " + n + "x" + n, "\u00a78Add Catalysts...")), name);
            // With nothing in the grid there is no synthesis, so the title row carries no badge
            // text.
            assertTrue(gui.texts.stream().noneMatch(t -> t.y() == y + 8), "no stability badge: " + name);
            // n * n / 2 is the centre cell only for odd n: n = 3 gives 4, column 1 row 1; for n =
            // 4 it gives 8, where no gold frame is expected.
            int centre = n * n / 2;
            assertEquals(n % 2 == 1 && n >= 3, border(gui, x + 12 + origin + centre % n * 18, y + 20 + origin + centre / n * 18, 18, 18, 0xFFFFCC00), name);
            assertEquals(n >= 3, border(gui, x + 12 + origin, y + 20 + origin, 18, 18, 0xFF44AAFF), name);

            // Tiers below level 3 draw a cross in the socket instead of the purple frame.
            boolean dyeLocked = tier.tierLevel < 3;
            assertEquals(dyeLocked, gui.texts.contains(new Text("\u2716", x + 129, y + 83, 0x64748B, false)), name);
            assertEquals(!dyeLocked, border(gui, x + 124, y + 78, 18, 18, 0xFF9F7AEA), name);

            boolean named = tier.tierLevel >= 4;
            assertEquals(!named, texts(gui).contains("\u00a78\u2716 Naming (5x5)"), name);
            assertEquals(named, gui.texts.contains(new Text("\u00a78Spell Name...", x + 116, y + 27, 0x707070, true)), name);
            // Typing goes through the screen; the server name stays empty wherever no name field
            // is drawn.
            ForgeKit.typeName(game, "Q");
            assertEquals(named ? "Q" : "", server.getCustomSpellName(), "only the top two tiers have a name field");

            // The screen is dismissed and a tick passes before the block is broken, so the next
            // placement starts from a closed forge.
            game.client().field_1755.method_25419();
            game.tick(1);
            game.breakBlock(FORGE);
        }
    }

    @Test
    void typingInTheTopTiersNameFieldRenamesTheResultTheDyeSlotTintsItAndEscapeStillCloses() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T4_ITEM);
        game.player().method_31548().method_7394(new class_1799(class_1802.field_8264));
        game.player().method_31548().method_7394(rune('t', 1));
        SpellforgeScreenHandler server = open(game);
        // Grid 0-24, result 25, dye 26, hotbar 54-62: the dye is in hotbar 0, the rune in hotbar 1.
        click(game, 55, SlotActionType.QUICK_MOVE);
        click(game, 54, SlotActionType.PICKUP);
        click(game, 26, SlotActionType.PICKUP);
        int x = left(game), y = top(game);

        assertTrue(ForgeKit.typeName(game, "Dawn"));
        DrawRecorder gui = game.renderFrame(0f).gui();
        // The focused field is framed by a 96 x 16 white fill.
        assertTrue(gui.fills.contains(new Fill(x + 111, y + 23, x + 207, y + 39, 0xFFFFFFFF)), "the focused field's white frame");
        assertTrue(texts(gui).contains("Dawn"));
        assertEquals("Dawn", server.getCustomSpellName());
        // The gem drawn in the result slot already carries the typed name, not only the server's
        // copy.
        assertTrue(gui.items.stream().anyMatch(i -> i.x() == x + 166 && i.y() == y + 78
                && i.stack().method_7964().getString().endsWith("\u00a7lDawn")), "the drawn result gem carries the name");
        class_1799 gem = server.method_7611(25).method_7677();
        assertTrue(gem.method_7964().getString().endsWith("\u00a7lDawn"), gem.method_7964().getString());
        assertEquals("Crimson Bloodflame", gem.method_7969().method_10558("CustomDyeName"));
        assertEquals(0xFF2222, gem.method_7969().method_10550("CustomDyeColor"));
        // The socket frame is the dye's colour 0xFF2222 made opaque.
        assertTrue(border(gui, x + 124, y + 78, 18, 18, 0xFFFF2222), "the dye socket framed opaque in the dye's colour");

        // Backspace removes one character; E, the inventory key, adds nothing and leaves the
        // screen open, so the name is Daw.
        game.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        game.pressKey(GLFW.GLFW_KEY_E);
        game.tick(2);
        assertEquals("Daw", server.getCustomSpellName());
        assertInstanceOf(SpellforgeScreen.class, game.client().field_1755, "the inventory key does not close it while typing");
        game.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // Two ticks let the close reach the server, after which the player's handler is its own
        // inventory handler again.
        game.tick(2);
        assertNull(game.client().field_1755);
        assertEquals(game.player().playerScreenHandler, game.player().field_7512);
    }

    @Test
    void clickingTheResourceControlCyclesItsModeIntoThePreviewAndTheTakenGem() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T3_ITEM);
        game.player().method_31548().method_7394(rune('h', 4));
        game.player().method_31548().method_7394(rune('k', 4));
        open(game);
        click(game, 45, SlotActionType.QUICK_MOVE);
        click(game, 46, SlotActionType.QUICK_MOVE);
        int x = left(game), y = top(game);
        DrawRecorder gui = game.renderFrame(0f).gui();
        assertTrue(gui.texts.contains(new Text("\u00a79\u2726 Mana Spell", x + 116, y + 61, 0xFFFFFF, false)));
        // The cost control spans (112, 98) to (206, 110); the clicks at (150, 104) land inside it.
        assertTrue(border(gui, x + 112, y + 98, 94, 12, 0xFF2A3447) && texts(gui).contains("\u00a77Cost: \u00a7fAuto"));

        // Each click advances one mode: Auto, then Mana, then Energy.
        for (String mode : new String[] {"\u00a79\u2726 Mana", "\u00a7e\u26a1 Energy"}) {
            assertTrue(game.click(x + 150, y + 104, 0));
            game.tick(1);
            assertTrue(texts(game.renderFrame(0f).gui()).contains("\u00a77Cost: " + mode), mode);
        }
        assertTrue(game.renderFrame(0f).gui().texts.contains(new Text("\u00a7a\u26a1 Energy Spell", x + 116, y + 61, 0xFFFFFF, false)));
        // Slot 16 is the 4x4 forge's result slot; the taken gem is read from inventory index 8
        // with ResourceType ENERGY.
        click(game, 16, SlotActionType.QUICK_MOVE);
        assertEquals("ENERGY", game.player().method_31548().method_5438(8).method_7969().method_10558("ResourceType"));

        // Three more clicks pass Rage and Blood and wrap back to Auto, so the control cycles
        // through five modes.
        for (int i = 0; i < 3; i++) {
            game.click(x + 150, y + 104, 0);
        }
        assertTrue(texts(game.renderFrame(0f).gui()).contains("\u00a77Cost: \u00a7fAuto"), "rage, blood, then back to auto");
    }

    @Test
    void hoveringShowsWhatEachCellTheCardAndTheEmptySlotsDo() {
        Game game = ForgeKit.start();
        place(game, ModItems.SPELLFORGE_T4_ITEM);
        open(game);
        int x = left(game), y = top(game);
        // (175, 87) is the centre of the result slot at (166, 78).
        List<String> result = tooltipAt(game, x + 175, y + 87);
        assertEquals(List.of("\u00a76\u00a7l\u2726 SYNTHESIS RESULT \u2726", "\u00a77Arrange runes in the 5x5 matrix",
                "\u00a77to forge a Synthesized Spell Gem here."), result);
        assertNull(tooltipAt(game, x + 160, y + 55), "no card tooltip without a synthesis");
        game.client().field_1755.method_25419();
        game.tick(1);

        // A Hal rune in slot 7 heats its four neighbours (2, 6, 8 and the core 12) to level 1.
        ((SpellforgeBlockEntity) game.world().method_8321(FORGE)).method_5447(7, rune('h', 1));
        // Reopening makes the client handler receive the slot set directly on the server block
        // entity.
        open(game);
        SpellSynthesisResult syn = clientHandler(game).getCurrentSynthesis();
        assertEquals(1, syn.cellStrainHotspots[12]);
        assertEquals(1, syn.cellStrainHotspots[2]);
        assertEquals(0, syn.cellStrainHotspots[1]);
        // For the 5x5 grid the origin is 0, so the core, slot 12 at column 2 row 2, is centred at
        // (57, 65).
        List<String> core = tooltipAt(game, x + 12 + 2 * 18 + 9, y + 20 + 2 * 18 + 9);
        assertEquals("\u00a7e\u00a7l\u2726 HARMONIC FOCAL CORE \u2726", core.get(0));
        assertTrue(core.contains("\u00a76\u00a7l\u26a0 MODERATE STRAIN HOTSPOT"));
        // (21, 29) falls inside cell 0, which spans 12 to 30 and 20 to 38.
        assertEquals("\u00a7b\u00a7l\u2726 CARDINAL RESONANCE PILLAR \u2726", tooltipAt(game, x + 21, y + 29).get(0));
        assertEquals("\u00a76\u00a7l\u26a0 MODERATE STRAIN HOTSPOT", tooltipAt(game, x + 12 + 2 * 18 + 9, y + 29).get(0));
        // Cell 1 is neither special nor heated, so it shows the matrix description.
        assertEquals(List.of("\u00a7c\u00a7l\u2726 ARCHMAGE MATRIX (5x5) \u2726", "\u00a77Masterwork grid unlocking the Harmonic Core",
                "\u00a77and Cardinal Pillars for Prismatic Domains."), tooltipAt(game, x + 12 + 18 + 9, y + 29));
        // Slot 7 is column 2, row 1.
        assertEquals(rune('h', 1).method_7964().getString(), tooltipAt(game, x + 12 + 2 * 18 + 9, y + 20 + 18 + 9).get(0),
                "an occupied cell shows its item's tooltip");

        List<String> card = tooltipAt(game, x + 160, y + 55);
        assertEquals("\u00a76\u00a7l\u2726 EMERGENT ARCHETYPE \u2726", card.get(0));
        assertTrue(card.contains("\u00a7c\u00a7l\u26a0 MELTDOWN TIER (" + syn.instabilityPercentage + "% STRAIN) \u26a0"), card.toString());
        // (133, 87) is the centre of the dye socket at (124, 78).
        assertEquals("\u00a7d\u00a7l\u2726 COSMETIC DYE AESTHETICS \u2726", tooltipAt(game, x + 133, y + 87).get(0));
        // Once the result slot holds a gem, its own tooltip replaces the result hint.
        assertEquals(clientHandler(game).method_7611(25).method_7677().method_7964().getString(), tooltipAt(game, x + 175, y + 87).get(0),
                "the result slot holds the gem: its own tooltip instead");
    }
}
