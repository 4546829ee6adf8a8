/*
 * Exercises the runic staff: socketing and ejecting a gem with sneak-use, charged casts through a
 * socketed gem, the staff's faster charge count and its sneaking ground slam. MAIN and OFF name
 * the two hands and are imported by the other item tests. energy reads current_energy from the
 * player's mana data, falling back to 100 when the key is missing. staffWith puts a gem straight
 * into a staff through RunicStaffItem so a test can skip the sneak-use step.
 */
package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.actionBar;
import static net.dalsavik.spelltesting.item.GemKit.beamGem;
import static net.dalsavik.spelltesting.item.GemKit.with;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.spellengine.SpellTestKit;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launch;

class RunicStaffTest {
    static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;

    static float energy(Game game) {
        return PlayerManaManager.getManaData(game.player()).getFloat("current_energy", 100f);
    }

    /** A creeper that survives any of these casts, so the damage it took can be read. */
    private static class_1548 sturdyCreeper(Game game, double x, double z) {
        return SpellTestKit.creeper(game, x, 64, z, 20000f);
    }

    private static class_1799 staffWith(class_1799 gem) {
        class_1799 staff = new class_1799(ModItems.RUNIC_STAFF);
        RunicStaffItem.setSocketedGem(staff, gem);
        return staff;
    }

    @Test
    void sneakUseSocketsTheOffHandGemAndAHeldUseCastsItFartherForLess() {
        Game game = Launch.start();
        // The gem's own beam ends about 46 blocks ahead; the staff's reaches half as far again.
        class_1548 far = SpellTestKit.creeper(game, 0.5, 64, 58);
        game.hold(MAIN, new class_1799(ModItems.RUNIC_STAFF));
        game.hold(OFF, beamGem());
        game.setSneaking(true);
        // Sneak-use moves the off-hand gem into the staff; sneaking is then turned off so the next
        // use casts instead of socketing.
        game.useItem(MAIN);
        game.setSneaking(false);

        assertTrue(game.player().method_6079().method_7960());
        assertEquals("Chronostrike", RunicStaffItem.getSocketedGem(game.player().method_6047()).method_7969().method_10558("SpellName"));
        assertTrue(actionBar(game.player()).get(0).contains("Spell Gem securely socketed into Runic Staff!"));

        game.useItem(MAIN);
        game.tick(10);
        // Energy is read after the charge and just before release, so the difference counts only
        // the cast's cost.
        float before = energy(game);
        game.releaseUse();
        // The gem's own beam ends near 46 blocks, and 1.5 x 46 is about 69, past the creeper at
        // 58, so it dies.
        assertFalse(far.method_5805());
        // 14 x (1 - 0.1 - 0.2) = 9.8 -> 9; the gem alone costs 14 x 0.9 -> 12.
        assertEquals(before - 9, energy(game));
    }

    @Test
    void sneakUseWithAnEmptyOffHandEjectsTheGemAndWithoutAGemTheStaffDoesNotCharge() {
        Game game = Launch.start();
        class_1799 gems = beamGem();
        // Two gems in the off hand: socketing takes exactly one and leaves the other.
        gems.method_7939(2);
        game.hold(MAIN, new class_1799(ModItems.RUNIC_STAFF));
        game.hold(OFF, gems);
        game.setSneaking(true);
        game.useItem(MAIN);
        assertEquals(1, game.player().method_6079().method_7947(), "one gem of the two is socketed");

        // With the off hand emptied, the same sneak-use ejects the socketed gem instead of
        // socketing one.
        game.hold(OFF, class_1799.field_8037);
        game.useItem(MAIN);
        assertTrue(RunicStaffItem.getSocketedGem(game.player().method_6047()).method_7960());
        // The ejected gem is found in inventory slot 1, and the unsocket notice is the second
        // action-bar message after the socket notice.
        assertTrue(game.player().method_31548().method_5438(1).method_31574(ModItems.SYNTHESIZED_SPELL_GEM), "back in the inventory");
        assertTrue(actionBar(game.player()).get(1).contains("Spell Gem unsocketed from Runic Staff."));

        // With a full inventory the ejected gem is dropped.
        game.hold(MAIN, staffWith(beamGem()));
        // Every main inventory slot except the selected one gets a full stack, so the ejected gem
        // has nowhere to go and becomes the one item entity counted below.
        for (int slot = 0; slot < 36; slot++) {
            if (slot != game.player().method_31548().selectedSlot) game.player().method_31548().method_5447(slot, new class_1799(class_1802.field_8249, 64));
        }
        game.useItem(MAIN);
        assertEquals(1, SpellTestKit.all(game.world(), class_1542.class).size());

        // Nothing socketed: a plain use only says so.
        game.setSneaking(false);
        game.useItem(MAIN);
        assertFalse(game.player().method_6115());
        // Index 3 is the refusal, after the socket, unsocket and eject messages.
        assertTrue(actionBar(game.player()).get(3).contains("No spell gem socketed."));
    }

    @Test
    void socketingAGemIntoAStaffThatHoldsOneGivesTheOldGemBack() {
        Game game = Launch.start();
        // The old gem is renamed so it can be told apart from the new one after the swap.
        game.hold(MAIN, staffWith(with(beamGem(), "SpellName", "Old Strike")));
        game.hold(OFF, beamGem());
        game.setSneaking(true);
        game.useItem(MAIN);

        assertEquals("Chronostrike", RunicStaffItem.getSocketedGem(game.player().method_6047()).method_7969().method_10558("SpellName"));
        // The displaced gem is given back into inventory slot 1.
        assertEquals("Old Strike", game.player().method_31548().method_5438(1).method_7969().method_10558("SpellName"));
    }

    @Test
    void theStaffCountsTheChargeFaster() {
        Game game = Launch.start();
        class_1548 target = sturdyCreeper(game, 0.5, 20);
        game.hold(MAIN, staffWith(beamGem()));
        // The staff scales the charge by 1.25 and the gem, seeing a staff in hand, by 1.25 again:
        // 19 ticks count as 28, below the empowered 30; 20 count as 31 (and 48 pass the overdrive's 60).
        game.holdUse(MAIN, 19);
        // The 19-tick cast falls short of the empowered threshold and gives the baseline damage.
        float plain = target.getRecentDamageAmount();
        game.tick(40);
        // Clearing sounds after the pause leaves only the empowered cast's sound to be counted.
        game.world().sounds.clear();
        game.holdUse(MAIN, 20);
        float empowered = target.getRecentDamageAmount();
        // The empowered cast deals 1.6 times the plain one.
        assertEquals(1.6f, empowered / plain, 1e-3);
        assertEquals(1, game.world().soundsOf(class_3417.field_14891).size());
        game.tick(40);
        // 48 ticks count as 48 x 1.5625 = 75.
        game.holdUse(MAIN, 48);
        assertTrue(actionBar(game.player()).contains("\u00a74\u00a7l\u26a1 TITANIC OVERDRIVE APOCALYPSE! \u26a1"));
    }

    @Test
    void aSneakingHitSlamsEveryoneWithinEightBlocksForEighteenOrTheGemsDamage() {
        Game game = Launch.start();
        class_1548 struck = sturdyCreeper(game, 0.5, 2.5);
        class_1548 near = sturdyCreeper(game, 6.5, 0.5);
        class_1548 beyond = sturdyCreeper(game, 12.5, 0.5);
        game.hold(MAIN, new class_1799(ModItems.RUNIC_STAFF));
        // A non-sneaking hit with the staff hits only the creeper struck, so near has no damage
        // source.
        game.attack(struck);
        assertEquals(null, near.getRecentDamageSource(), "a plain hit only hits");

        game.setSneaking(true);
        game.attack(struck);
        assertEquals(18f, struck.getRecentDamageAmount());
        assertEquals(18f, near.getRecentDamageAmount());
        // Besides 18 damage, near is launched upward with a vertical speed of 0.9.
        assertEquals(0.9, near.method_18798().field_1351, 1e-9);
        // The creeper at x 12.5 is beyond the slam's reach and has no damage source.
        assertEquals(null, beyond.getRecentDamageSource());
        assertTrue(actionBar(game.player()).contains("\u00a76\u2739 Staff Ground Slam! 18 AOE Shockwave!"));

        class_1799 gem = beamGem();
        game.hold(MAIN, staffWith(gem));
        game.attack(struck);
        // With a gem socketed, the slam deals the gem's BaseDamage x 1.3 instead of 18.
        assertEquals(gem.method_7969().method_10583("BaseDamage") * 1.3f, near.getRecentDamageAmount());
    }
}
