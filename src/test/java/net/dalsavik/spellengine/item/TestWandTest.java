/*
 * Drives each test wand through the Game harness and checks what comes back on both sides: spawned
 * entities, status effects, health, recorded sounds, cooldowns, swings and tooltip lines, on the
 * server player and its client copy. start() builds a world with a player and cast() uses a stack.
 * game.tick and tickUntilGone advance time, so cooldown expiry and a falling meteor can be checked
 * against exact tick counts. Each test, and each pass of the projectile loop, calls start() for
 * its own Game, so one case's entities, sounds and cooldowns are not counted in the next.
 */
package net.dalsavik.spellengine.item;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.cast;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spellengine.SpellTestKit.solid;
import static net.dalsavik.spellengine.SpellTestKit.spellWand;
import static net.dalsavik.spellengine.SpellTestKit.start;
import static net.dalsavik.spellengine.SpellTestKit.tickUntilGone;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.item.SpellEngineTestWandItem.WandMode;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1548;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;
import standin.Game;

class TestWandTest {
    /**
     * Positions and velocities come from trigonometric look vectors, so they are compared by
     * distance under 1e-6 rather than by equality.
     */
    private static void assertVec(class_243 expected, class_243 actual, String what) {
        assertTrue(expected.method_1022(actual) < 1e-6, what + ": expected " + expected + " but was " + actual);
    }

    @Test
    void projectileWandsLaunchTheirSpellFromTheEyeAlongTheLookWithCooldownSoundAndSwing() {
        // stack, entity class, speed, cast sound, cooldown
        Object[][] wands = {
                {new class_1799(ModItems.SPELL_TEST_WAND), SpellEngineFireballEntity.class, 1.8f, class_3417.field_15013, 12},
                {new class_1799(ModItems.ICE_TEST_WAND), SpellEngineIceEntity.class, 1.9f, class_3417.field_14873, 12},
                {new class_1799(ModItems.THUNDER_TEST_WAND), SpellEngineThunderEntity.class, 3.2f, class_3417.field_14956, 8},
                {new class_1799(ModItems.NATURE_TEST_WAND), SpellEngineNatureMotherEntity.class, 0.4f, class_3417.field_15037, 12},
                {new class_1799(ModItems.POISON_TEST_WAND), SpellEnginePoisonEntity.class, 1.3f, class_3417.field_15194, 12},
                {new class_1799(ModItems.DARK_TEST_WAND), SpellEngineBlackHoleEntity.class, 0.35f, class_3417.field_38830, 12},
        };
        // Each row holds, in order, the stack, the expected entity class, the launch speed, the
        // cast sound and the cooldown in ticks. The same assertions then run for all six wands.
        for (Object[] w : wands) {
            Game game = start();
            // A yaw and pitch that are both off-axis give the look vector non-zero X, Y and Z, so
            // a wrong component in the start or velocity checks cannot pass by being zero.
            game.look(-30.0f, -10.0f);
            class_1799 stack = (class_1799) w[0];
            class_1792 item = stack.method_7909();

            // The server reports CONSUME (success without its own swing animation).
            assertEquals(class_1269.field_21466, cast(game, stack), item + " result");

            // All six spell classes are looked up through their common projectile supertype.
            // Requiring exactly one catches a wand that spawns extra entities.
            List<class_1676> spells = all(game.world(), class_1676.class);
            assertEquals(1, spells.size(), item + " spawned " + spells);
            class_1676 spell = spells.get(0);
            assertSame(w[1], spell.getClass(), item + " spell");
            assertSame(game.player(), spell.method_24921(), item + " owner");
            class_243 look = game.player().method_5828(1.0f);
            class_243 eye = game.player().method_33571();
            // The expected spawn point is the eye, moved 0.8 along the look and then lowered by
            // 0.1.
            assertVec(eye.method_1019(look.method_1021(0.8)).method_1031(0, -0.1, 0), spell.method_19538(), item + " start");
            // The expected velocity is the unit look vector scaled by the row's speed, so it has
            // both the right direction and the right magnitude.
            assertVec(look.method_1021((float) w[2]), spell.method_18798(), item + " velocity");
            assertEquals(1, game.world().soundsOf((class_3414) w[3]).size(), item + " cast sound");
            // The cooldown must appear on the server player and on the client player. The swing
            // must also be counted once on each side, even though the result was CONSUME.
            assertEquals((int) w[4], game.player().method_7357().getRemainingTicks(item), item + " cooldown");
            assertEquals((int) w[4], game.clientPlayer().method_7357().getRemainingTicks(item), item + " client cooldown");
            assertEquals(1, game.player().swingCount, item + " swing");
            assertEquals(1, game.clientPlayer().swingCount, item + " client swing");
            // The client copy of the spell exists from the cast on.
            assertTrue(game.clientWorld().method_8469(spell.method_5628()) != null, item + " client copy");

            // A right-click during the cooldown casts nothing; once it has run out, the wand casts again.
            game.tick((int) w[4] - 1);
            // After cooldown minus one ticks, one tick is still left, so this cast must add
            // nothing. For example, with the fireball's cooldown of 12, this cast comes after 11
            // ticks and is refused.
            cast(game, stack);
            assertEquals(1, all(game.world(), (Class<?>) w[1]).size(), item + " cast during cooldown");
            // The one extra tick runs the cooldown out, so the next cast spawns a second entity of
            // the same class.
            game.tick(1);
            cast(game, stack);
            assertEquals(2, all(game.world(), (Class<?>) w[1]).size(), item + " cast after cooldown");
        }
    }

    @Test
    void triBurstLaunchesAFireballAlongTheLookAndIceAndThunder15DegreesEitherSide() {
        Game game = start();
        // One cast produces all three spells, and each is found by its own class.
        cast(game, spellWand(WandMode.TRI_BURST));

        class_243 look = game.player().method_5828(1.0f);
        SpellEngineFireballEntity fireball = all(game.world(), SpellEngineFireballEntity.class).get(0);
        SpellEngineIceEntity ice = all(game.world(), SpellEngineIceEntity.class).get(0);
        SpellEngineThunderEntity thunder = all(game.world(), SpellEngineThunderEntity.class).get(0);
        // The centre fireball goes out at 1.9, not at the 1.8 that the fireball wand uses on its
        // own.
        assertVec(look.method_1021(1.9f), fireball.method_18798(), "fireball");
        // With s ≈ 0.2588 and c ≈ 0.9659, ice at 1.9 expects about (0.492, 0, 1.835) and thunder
        // at 2.8 expects about (-0.725, 0, 2.705).
        double s = Math.sin(Math.toRadians(15.0)), c = Math.cos(Math.toRadians(15.0));
        // Looking along +Z, -15 degrees turns toward +X and +15 toward -X.
        assertVec(new class_243(s, 0, c).method_1021(1.9f), ice.method_18798(), "ice");
        assertVec(new class_243(-s, 0, c).method_1021(2.8f), thunder.method_18798(), "thunder");
        // The burst's 12-tick cooldown is recorded on the spell wand item itself.
        assertEquals(12, game.player().method_7357().getRemainingTicks(ModItems.SPELL_TEST_WAND));
    }

    @Test
    void aegisWandGivesTheCasterRegenerationAbsorptionAndResistanceFor400Ticks() {
        Game game = start();
        cast(game, ModItems.AURA_TEST_WAND);

        // The rows follow the order of the effect list below: regeneration, absorption and
        // resistance, each for 400 ticks, with amplifiers 1, 1 and 0.
        int[][] expected = {{400, 1}, {400, 1}, {400, 0}};
        int i = 0;
        for (var effect : List.of(class_1294.field_5924, class_1294.field_5898, class_1294.field_5907)) {
            class_1293 inst = game.player().getStatusEffect(effect);
            assertTrue(inst != null, effect + " missing");
            assertEquals(expected[i][0], inst.method_5584(), effect + " duration");
            assertEquals(expected[i][1], inst.method_5578(), effect + " amplifier");
            i++;
        }
        // Besides the absorption effect, the player must actually hold 8 points of absorption.
        assertEquals(8.0f, game.player().getAbsorptionAmount());
        assertEquals(30, game.player().method_7357().getRemainingTicks(ModItems.AURA_TEST_WAND));
        assertEquals(1, game.world().soundsOf(class_3417.field_14931).size());
        // This wand only buffs its caster, so no projectile may exist.
        assertTrue(all(game.world(), class_1676.class).isEmpty());
    }

    @Test
    void chainWandStrikesUpToFiveEntitiesFromTheOneNearestTheAimWithFallingDamage() {
        Game game = start();
        // A wall 20 ahead stops the aiming ray; six creepers stand in a row before it, 3 apart.
        solid(game.world(), 0, 65, 20);
        // The creepers stand at x = 0.5, 3.5, … 15.5 and z = 19, just before the wall. The aim
        // lands nearest the first one.
        List<class_1548> row = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            row.add(creeper(game, 0.5 + 3 * i, 64.0, 19.0));
        }
        cast(game, ModItems.CHAIN_TEST_WAND);

        // Each link deals three quarters of the previous one: 16, 12, 9, 6.75 and 5.0625. The
        // sixth creeper is past the five-link limit and takes nothing.
        float[] damage = {16.0f, 12.0f, 9.0f, 6.75f, 5.0625f, 0.0f};
        for (int i = 0; i < 6; i++) {
            assertEquals(100.0f - damage[i], row.get(i).method_6032(), 1e-4, "link " + i);
        }
        // The caster is recorded as the attacker on the first link's damage.
        assertSame(game.player(), row.get(0).getRecentDamageSource().getAttacker());
        assertEquals(1, game.world().soundsOf(class_3417.field_14865).size());

        // With the aim right before the caster, the caster is never a link: the creeper behind the aim is.
        Game near = start();
        // A wall at z = 2 puts the aim close to the caster. The caster is skipped, and the creeper
        // at z = 4 takes the full first-link 16 damage (100 − 16 = 84).
        solid(near.world(), 0, 65, 2);
        class_1548 behind = creeper(near, 0.5, 64.0, 4.0);
        cast(near, ModItems.CHAIN_TEST_WAND);
        assertEquals(20.0f, near.player().method_6032());
        assertEquals(84.0f, behind.method_6032());

        // Nothing living near the aim: nobody is struck.
        Game empty = start();
        // The only creeper is 10 behind the caster, far from an aim that lands ahead, so nothing
        // is struck.
        class_1548 far = creeper(empty, 0.5, 64.0, -10.0);
        cast(empty, ModItems.CHAIN_TEST_WAND);
        assertEquals(100.0f, far.method_6032());
    }

    @Test
    void mineAndSanctuaryWandsPlaceTheirEntityAtTheAimedPointOrSixBlocksOutOnAMiss() {
        Game game = start();
        solid(game.world(), 0, 65, 4);
        cast(game, ModItems.MINE_TEST_WAND);
        SpellEngineMineEntity mine = all(game.world(), SpellEngineMineEntity.class).get(0);
        // x follows the caster and y is eye height (64 + 1.62). z = 4.0 is the near face of the
        // wall block at z 4.
        assertVec(new class_243(0.5, 65.62, 4.0), mine.method_19538(), "mine on the wall's face");
        assertSame(game.player(), mine.method_24921());
        // The placement sound is played at the mine's own position, so its z is 4.
        assertEquals(4.0, game.world().soundsOf(class_3417.field_26940).get(0).z(), 1e-9);

        // Yaw 180 looks along −Z, where there is no block. The miss point is 6 out at eye height:
        // z = 0.5 − 6 = −5.5.
        game.look(180.0f, 0.0f);
        cast(game, ModItems.SANCTUARY_TEST_WAND);
        SpellEngineSanctuaryEntity sanctuary = all(game.world(), SpellEngineSanctuaryEntity.class).get(0);
        assertVec(new class_243(0.5, 65.62, -5.5), sanctuary.method_19538(), "sanctuary in mid-air");
        assertEquals(1, game.world().soundsOf(class_3417.field_14703).size());
    }

    @Test
    void novaWandDamagesAndPushesEveryLivingEntityButTheCasterWithin6point5() {
        Game game = start();
        // With the caster at (0.5, 64, 0.5), near stands 3 away and out stands 7 away, beyond the
        // 6.5 reach.
        class_1548 near = creeper(game, 3.5, 64.0, 0.5);
        // Inside the search box around the caster, but 7 from the caster's position.
        class_1548 out = creeper(game, 7.5, 64.0, 0.5);
        cast(game, ModItems.NOVA_TEST_WAND);

        // The near creeper takes 15 damage and is pushed 1.2 away from the caster along +X and
        // 0.45 up.
        assertEquals(85.0f, near.method_6032());
        assertVec(new class_243(1.2, 0.45, 0.0), near.method_18798(), "push");
        assertEquals(100.0f, out.method_6032());
        assertVec(class_243.field_1353, out.method_18798(), "outside");
        // The caster is neither damaged nor moved by its own nova.
        assertEquals(20.0f, game.player().method_6032());
        assertVec(class_243.field_1353, game.player().method_18798(), "caster");
        assertEquals(1, game.world().soundsOf(class_3417.field_15152).size());
        assertEquals(1, game.world().soundsOf(class_3417.field_14931).size());
    }

    @Test
    void calldownWandDropsAMeteorFireballOnTheAimedPoint() {
        Game game = start();
        // Looking 10 degrees down, the aim lands on a floor block 9 ahead.
        game.look(0.0f, 10.0f);
        solid(game.world(), 0, 63, 9);
        class_243 look = game.player().method_5828(1.0f);
        class_243 aim = game.player().method_33571().method_1019(look.method_1021(1.62 / -look.field_1351));
        // The creeper stands exactly on the aim so that it sits at the centre of the blast.
        class_1548 target = creeper(game, aim.field_1352, aim.field_1351, aim.field_1350);
        cast(game, ModItems.CALLDOWN_TEST_WAND);

        SpellEngineFireballEntity meteor = all(game.world(), SpellEngineFireballEntity.class).get(0);
        // The meteor starts 28 blocks above the aim and falls straight down at 1.8 per tick.
        assertVec(aim.method_1031(0, 28.0, 0), meteor.method_19538(), "meteor start");
        assertVec(new class_243(0, -1.8, 0), meteor.method_18798(), "meteor velocity");
        // The sound plays at the aim's z, not at the caster's.
        assertEquals(aim.field_1350, game.world().soundsOf(class_3417.field_14865).get(0).z(), 1e-6);

        int ticks = tickUntilGone(game, meteor, 40);
        // 28 / 1.8 ≈ 15.6 ticks of fall, so the window of 14 to 16 allows for where the hit is
        // detected.
        assertTrue(ticks >= 14 && ticks <= 16, "fell for " + ticks);
        // The meteor's 28 damage, at the centre of its blast.
        assertEquals(72.0f, target.method_6032(), 1e-4);
    }

    @Test
    void sneakUseCyclesTheSpellTestWandsModeWithAnActionBarMessageInsteadOfCasting() {
        Game game = start();
        class_1799 wand = new class_1799(ModItems.SPELL_TEST_WAND);
        // While sneaking, a use changes the stack's mode instead of casting.
        game.setSneaking(true);
        cast(game, wand);

        // The mode is read back as an integer ordinal under the "WandMode" key of the held stack's
        // tag.
        class_1799 held = game.player().method_6047();
        assertEquals(WandMode.ICE_COMET.ordinal(), held.method_7969().method_10550("WandMode"));
        assertEquals(1, game.player().actionBarMessages.size());
        assertTrue(game.player().actionBarMessages.get(0).getString().endsWith("Glacial Frost Comet"));
        assertEquals(1, game.clientPlayer().actionBarMessages.size());
        assertEquals(1, game.world().soundsOf(class_3417.field_26980).size());
        assertTrue(all(game.world(), class_1676.class).isEmpty());
        // Cycling sets no cooldown and spawns no projectile.
        assertFalse(game.player().method_7357().method_7904(ModItems.SPELL_TEST_WAND));

        // The last mode wraps to the first.
        cast(game, spellWand(WandMode.TRI_BURST));
        // TRI_BURST is the last mode, so one cycle wraps it to FIREBALL.
        assertEquals(WandMode.FIREBALL.ordinal(), game.player().method_6047().method_7969().method_10550("WandMode"));

        // A fixed wand ignores sneaking: it casts its own spell and keeps no mode.
        class_1799 ice = new class_1799(ModItems.ICE_TEST_WAND);
        cast(game, ice);
        assertEquals(1, all(game.world(), SpellEngineIceEntity.class).size());
        // A fixed wand cast while sneaking writes no tag to its stack at all.
        assertNull(ice.method_7969());

        // Standing up, the cycled wand casts the selected mode.
        game.setSneaking(false);
        // Cast with sneaking off, a stack set to POISON_MIASMA spawns a poison entity.
        cast(game, spellWand(WandMode.POISON_MIASMA));
        assertEquals(1, all(game.world(), SpellEnginePoisonEntity.class).size());
    }

    @Test
    void tooltipShowsTheActiveSpellAndItsStabilityInTheColourOfItsBand() {
        List<class_2561> cycling = new ArrayList<>();
        ModItems.SPELL_TEST_WAND.method_7851(spellWand(WandMode.UNSTABLE_PROTOTYPE), null, cycling, class_1836.field_41070);
        assertEquals("Active Spell: " + WandMode.UNSTABLE_PROTOTYPE.title, cycling.get(1).getString());
        assertEquals("Spell Stability: 155%", cycling.get(2).getString());
        assertTrue(((class_5250) cycling.get(2).method_10855().get(0)).getFormattings().contains(class_124.field_1061));
        // Only a wand that can cycle ends its tooltip with the Shift hint.
        assertTrue(cycling.get(cycling.size() - 1).getString().contains("Shift"));

        // A fixed wand shows its own spell whatever mode the stack carries, and no cycling hint.
        List<class_2561> fixed = new ArrayList<>();
        // The stack carries UNSTABLE_PROTOTYPE, but the thunder wand reports THUNDER_STRIKE at 85%
        // and uses a different formatting.
        ModItems.THUNDER_TEST_WAND.method_7851(spellWand(WandMode.UNSTABLE_PROTOTYPE), null, fixed, class_1836.field_41070);
        assertEquals("Active Spell: " + WandMode.THUNDER_STRIKE.title, fixed.get(1).getString());
        assertEquals("Spell Stability: 85%", fixed.get(2).getString());
        assertTrue(((class_5250) fixed.get(2).method_10855().get(0)).getFormattings().contains(class_124.field_1060));
        assertFalse(fixed.get(fixed.size() - 1).getString().contains("Shift"));

        List<class_2561> middle = new ArrayList<>();
        ModItems.SPELL_TEST_WAND.method_7851(spellWand(WandMode.TRI_BURST), null, middle, class_1836.field_41070);
        // The stability of TRI_BURST falls in a third band with its own formatting.
        assertTrue(((class_5250) middle.get(2).method_10855().get(0)).getFormattings().contains(class_124.field_1065));
    }
}
