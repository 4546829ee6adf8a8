package net.dalsavik.spelltesting;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SpellSynthesizer;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import standin.Game;
import standin.Launch;

/** A started game with a stone floor block in front of the player, and the player's ways of using a Spellforge. */
public final class ForgeKit {
    public static final class_2338 FLOOR = new class_2338(0, 63, 2);
    /** Where a forge placed on the floor's top face stands. */
    public static final class_2338 FORGE = FLOOR.method_10084();

    private ForgeKit() {}

    public static Game start() {
        Game game = Launch.start();
        game.world().method_8501(FLOOR, class_2246.field_10340.method_9564());
        return game;
    }

    public static class_1799 rune(char letter, int count) {
        return new class_1799(ModItems.RUNES.get(letter), count);
    }

    /**
     * What a forge of the tier synthesizes from a grid of slot/content pairs (a rune letter or a
     * stack), the rest empty; null when that makes no spell.
     */
    public static SpellSynthesisResult synthesis(SpellforgeTier tier, Object... slotsAndContents) {
        class_1277 grid = new class_1277(25);
        for (int i = 0; i < slotsAndContents.length; i += 2) {
            Object content = slotsAndContents[i + 1];
            grid.method_5447((Integer) slotsAndContents[i], content instanceof Character c ? rune(c, 1) : (class_1799) content);
        }
        return SpellSynthesizer.analyzeGrid(grid, tier, class_1799.field_8037);
    }

    /** The gem such a forge shows in its result slot, as SpellforgeScreenHandler.updateSynthesis makes it. */
    public static class_1799 gem(SpellforgeTier tier, Object... slotsAndContents) {
        return SynthesizedSpellItem.createFromSynthesis(synthesis(tier, slotsAndContents));
    }

    /** Holds the block item and right-clicks the floor's top face with it. */
    public static void place(Game game, class_1792 blockItem) {
        game.hold(class_1268.field_5808, new class_1799(blockItem));
        game.useOnBlock(class_1268.field_5808, FLOOR, class_2350.UP);
    }

    /** Right-clicks the forge with the hand holding stack, and lets the client catch up. */
    public static void useOn(Game game, class_1799 stack) {
        game.hold(class_1268.field_5808, stack);
        game.useOnBlock(class_1268.field_5808, FORGE, class_2350.UP);
        game.tick(1);
    }

    /** Right-clicks the forge with whatever is in the hand (but a blueprint or a book): the server's open handler. */
    public static SpellforgeScreenHandler open(Game game) {
        game.useOnBlock(class_1268.field_5808, FORGE, class_2350.UP);
        game.tick(1);
        return (SpellforgeScreenHandler) game.player().field_7512;
    }

    public static SpellforgeScreenHandler clientHandler(Game game) {
        return (SpellforgeScreenHandler) game.clientPlayer().field_7512;
    }

    /** The left edge of the open forge screen's 220 x 214 panel, which is centred. */
    public static int left(Game game) {
        return (game.client().field_1755.field_22789 - 220) / 2;
    }

    /** The top edge of that panel. */
    public static int top(Game game) {
        return (game.client().field_1755.field_22790 - 214) / 2;
    }

    /**
     * Clicks where the forge screen draws its name field (112, 24 into the panel) and types the
     * text, then one tick; whether the screen took the click.
     */
    public static boolean typeName(Game game, String text) {
        boolean taken = game.click(left(game) + 113, top(game) + 25, 0);
        game.typeText(text);
        game.tick(1);
        return taken;
    }

    /** A click on the open screen's slot (the client sends it to the server), then one tick. */
    public static void click(Game game, int slot, class_1703.SlotActionType action) {
        game.clickSlot(slot, 0, action);
        game.tick(1);
    }
}
