/*
 * Checks the text of forged spell gem tooltips, both as the inventory screen draws them on hover
 * and as the static item-tooltip builder returns them. hovered puts the gem into the player's
 * inventory, opens the screen with the E key and moves the mouse over the gem, ticking between
 * steps. lastTooltip renders one frame and keeps only the last tooltip recorded, so later changes
 * to what the hands hold can be read off the same open screen without hovering again. lines skips
 * the screen and reads the tooltip strings straight from the builder, which lets one test compare
 * many gem variants cheaply.
 */
package net.dalsavik.spelltesting.item;

import static net.dalsavik.spelltesting.item.GemKit.gem;
import static net.dalsavik.spelltesting.item.GemKit.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class GemTooltipTest {
    /** The tooltip lines the inventory screen draws with the mouse over hotbar slot 1, which holds the gem. */
    private static List<String> hovered(Game game, class_1799 gem) {
        // A tick follows each step so the insertion and the key press are processed before the
        // screen is read.
        game.player().method_7270(gem);
        game.tick(1);
        game.pressKey(GLFW.GLFW_KEY_E);
        game.tick(1);
        // The E key must have opened this screen type; assertInstanceOf fails the test otherwise
        // and returns the screen typed, so its origin fields can be used below.
        class_490 screen = assertInstanceOf(class_490.class, game.client().field_1755);
        // The mouse position is built from the screen's two origin fields plus fixed offsets, so
        // the hover keeps to the same slot wherever the screen is placed.
        game.moveMouse(screen.field_2776 + 8 + 8, screen.field_2800 + 142 + 8);
        return lastTooltip(game);
    }

    private static List<String> lastTooltip(Game game) {
        // Only the last tooltip of the frame is taken; if nothing is hovered the list is empty and
        // get(-1) throws.
        List<standin.render.DrawRecorder.Tooltip> tooltips = game.renderFrame(1.0f).gui().tooltips;
        return tooltips.get(tooltips.size() - 1).lines();
    }

    private static List<String> lines(Game game, class_1799 gem) {
        // getString keeps the section-sign codes written into the text, which is why the expected
        // strings in these tests include them.
        return class_437.getTooltipFromItem(game.client(), gem).stream().map(class_2561::getString).toList();
    }

    @Test
    void hoveringAForgedGemShowsItsArchetypeStatsStabilityAndCostWithTheFocusTheHandsHold() {
        Game game = start();
        assertEquals(List.of(
                "Synthesized Spell Gem",
                "§6Ice Lance §e★",
                "§bMastery Lvl 1 §7(0 XP)",
                "§6§e[❄ Absolute Zero Lance]§r §eAbsolute Zero Lance §8• §7Frost",
                " §7Ice beam that freezes enemies solid in ice blocks.",
                " §7Damage: §b281 §8| §7Range: §f30m §8| §9✦ 12 Mana",
                " §b✦ Harmonized (+10% Power, -15% Cost)",
                " §7Bonus: §b+1 Pierce §6+0.5m AoE",
                "§8[Hold Right-Click to Cast]"), hovered(game, gem('k')));

        // A staff in hand (hotbar slot 2 selected) reaches further; a tome in the off hand makes the cast cheaper.
        game.player().method_31548().selectedSlot = 1;
        // The slot is set on both the server player and the client player so both sides agree on
        // which hotbar slot is in hand.
        game.clientPlayer().method_31548().selectedSlot = 1;
        game.hold(class_1268.field_5808, new class_1799(ModItems.RUNIC_STAFF));
        game.hold(class_1268.field_5810, new class_1799(ModItems.RUNIC_LEXICON));
        // The screen opened by hovered is still up, so rendering again shows the tooltip with the
        // new focus items applied.
        List<String> focused = lastTooltip(game);
        // The staff's +25% range turns 30 m into 37.5, shown as 38; the tome lowers the cost from
        // 12 to 8.
        assertEquals(" §7Damage: §b281 §8| §7Range: §f38m §8| §9✦ 8 Mana", focused.get(5));
        assertTrue(focused.contains(" §b✦ Staff Focus: §a+25% Range, -20% Cast Time §2[ACTIVE]"));
        assertTrue(focused.contains(" §3✦ Offhand Tome: §a-30% Resource Cost, +20% Stability §2[ACTIVE]"));
    }

    @Test
    void theTooltipNamesMasteryTheStabilityTierTheResourceAndAUtilitysDurationAndRadius() {
        Game game = start();
        // 150 XP is already level 2; 1500 XP reaches level 5, where the name line gains the
        // Masterwork star and the cost of 12 less 15% is 10.2, shown as 10.
        assertEquals("§bMastery Lvl 2 §7(150 XP)", lines(game, gem('k', "MasteryXp", 150)).get(2));
        List<String> masterwork = lines(game, gem('k', "MasteryXp", 1500));
        assertEquals("§6★ Ice Lance [Masterwork] ★", masterwork.get(1));
        assertTrue(masterwork.get(4).endsWith("§9✦ 10 Mana"), "15% off at level 5: " + masterwork.get(4));

        // Harmonization has to be turned off for the stability tier to show; the name line then
        // loses its star and takes the bold style.
        List<String> meltdown = lines(game, gem('k', "IsHarmonized", false, "StabilityTier", "MELTDOWN"));
        assertEquals("§b§lIce Lance", meltdown.get(1));
        assertTrue(meltdown.contains(" §c☠ Meltdown (+50% Power, 60% Backfire)"));
        assertTrue(lines(game, gem('k', "IsHarmonized", false, "StabilityTier", "VOLATILE")).contains(" §6▲ Volatile (+25% Power, 25% Backfire)"));

        assertTrue(lines(game, gem('k', "ResourceType", "ENERGY", "ResourceCost", 20)).get(5).endsWith("§a⚡ 18 Energy"));
        assertTrue(lines(game, gem('k', "ResourceType", "RAGE", "ResourceCost", 20)).get(5).endsWith("§c♨ 18 Rage"));
        assertTrue(lines(game, gem('k', "ResourceType", "BLOOD", "ResourceCost", 5)).get(5).endsWith("§4♥ 2.0 Hearts"));

        // A utility archetype swaps the damage line for an Effect line and a Duration line: 300
        // ticks at 20 per second is 15.0 s, and the 8.0 radius shows as 8.5 m.
        List<String> warcry = lines(game, gem('k', "Archetype", "PRIMAL_HASTE_WARCRY", "DurationTicks", 300,
                "BuffMagnitude", "Haste II + Speed II", "UtilityRadius", 8.0f));
        assertEquals(List.of(" §7Effect: §aHaste II + Speed II", " §7Duration: §f15.0s §8| §7Radius: §f8.5m §8| §9✦ 12 Mana"),
                warcry.subList(5, 7));
        // A gem stack with no data gets only its name and the unconfigured line.
        assertEquals(List.of("Synthesized Spell Gem", "§7Unconfigured Runic Spell Gem"), lines(game, new class_1799(ModItems.SYNTHESIZED_SPELL_GEM)));
    }
}
