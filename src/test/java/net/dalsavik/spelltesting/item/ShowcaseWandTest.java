/*
 * Tests the showcase wand, which steps through SpellShowcaseWandItem.SHOWCASE_SPELLS on sneak-use
 * and casts the selected entry on a plain use. The step direction depends on pitch: level or 45
 * degrees up steps forward, 60 degrees up steps back, and both directions wrap around the 26
 * entries. The first test walks backwards to the last entry and casts it; the second casts every
 * entry in turn, stepping once after each cast, and records the pitch of each step sound.
 */
package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.spelltesting.item.RunicStaffTest.MAIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spelltesting.item.SpellShowcaseWandItem.ShowcaseEntry;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class ShowcaseWandTest {
    private static final List<ShowcaseEntry> SPELLS = SpellShowcaseWandItem.SHOWCASE_SPELLS;

    @Test
    void sneakUseStepsThroughTheArchetypesBackwardsLookingUpAndUseCastsTheSelectedOne() {
        Game game = Launch.start();
        class_1548 near = SpellTestKit.creeper(game, 0.5, 64, 10);
        class_1548 far = SpellTestKit.creeper(game, 30.5, 64, 30);
        game.hold(MAIN, new class_1799(ModItems.SPELL_SHOWCASE_WAND));
        game.setSneaking(true);
        // The first step from index 0 reaches entry 2 of 26.
        game.useItem(MAIN);
        assertEquals("\u2728 [Showcase Wand] [MOVEMENT] Abyssal Chain Harpoon \u00a78(2/26)", lastActionBar(game.player()));
        game.look(0f, -60f);
        game.useItem(MAIN);
        // Looking 60 degrees up, two steps go back from entry 2 to entry 1 and then wrap to entry
        // 26.
        game.useItem(MAIN);
        assertEquals("\u2728 [Showcase Wand] [DAMAGE] Doomsday Judgement Call \u00a78(26/26)", lastActionBar(game.player()));

        game.setSneaking(false);
        game.useItem(MAIN);
        assertEquals("\u26a1 Cast: Doomsday Judgement Call \u00a78(DAMAGE)", lastActionBar(game.player()));
        // Every foe within 50 takes 1.5 x the showcase's 25 and burns.
        assertEquals(100f - 37.5f, near.method_6032());
        // The far creeper also takes 37.5 and is set on fire.
        assertEquals(100f - 37.5f, far.method_6032());
        assertTrue(far.method_5809());
        game.useItem(MAIN);
        // An immediate second use changes nothing because of the half-second cooldown.
        assertEquals(100f - 37.5f, far.method_6032(), "half a second of cooldown");
    }

    @Test
    void everyArchetypeOnTheWandCastsAndTheStepSoundRisesWithTheIndex() {
        Game game = Launch.start();
        // Three creepers in a row at z 6.5 give each cast something to hit.
        for (int i = 0; i < 3; i++) {
            SpellTestKit.creeper(game, 3.5 - 3 * i, 64, 6.5);
        }
        game.hold(MAIN, new class_1799(ModItems.SPELL_SHOWCASE_WAND));
        List<String> casts = new ArrayList<>();
        List<Float> pitches = new ArrayList<>();
        for (int i = 0; i < SPELLS.size(); i++) {
            // Each round casts the current entry, waits 10 ticks, then steps once, so cast i is
            // entry i.
            game.setSneaking(false);
            game.useItem(MAIN);
            casts.add(lastActionBar(game.player()));
            game.tick(10);
            game.setSneaking(true);
            // Exactly 45 degrees up still steps forward.
            game.look(0f, -45f);
            // Sounds are cleared before each step so that get(0) is that step's sound.
            game.world().sounds.clear();
            game.useItem(MAIN);
            pitches.add(game.world().soundsOf(class_3417.field_26980).get(0).pitch());
            game.look(0f, 0f);
        }
        for (int i = 0; i < SPELLS.size(); i++) {
            assertEquals("\u26a1 Cast: " + SPELLS.get(i).name() + " \u00a78(" + SPELLS.get(i).category() + ")", casts.get(i));
        }
        // The 26 steps ended back on the first entry: 1, 2, ... 25, 0.
        assertEquals(1.2f + 1 * 0.15f, pitches.get(0), 1e-6);
        assertEquals(1.2f + 4 * 0.15f, pitches.get(3), 1e-6);
        // The step to index 1 gives 1.2 + 0.15 and the step to index 4 gives 1.2 + 0.6, but the
        // step to index 5 is back at 1.2.
        assertEquals(1.2f, pitches.get(4), 1e-6);
        // After 26 steps the stored index has wrapped back to 0.
        assertEquals(0, SpellShowcaseWandItem.getIndex(game.player().method_6047()));
    }
}
