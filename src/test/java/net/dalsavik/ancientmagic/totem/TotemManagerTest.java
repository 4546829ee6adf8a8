/*
 * Spawns totems next to test mobs and checks what each totem type does on its pulse. Flametongue
 * shoots a fireball, Rejuvenation heals, Glacial Blizzard freezes and slows, and Stormcaller
 * damages. A totem expires with its duration and leaves the player and a tamed pet unharmed.
 * Distant coordinates (x 100 and 200) keep each totem's mobs out of the other totems' reach.
 */
package net.dalsavik.ancientmagic.totem;

import static net.dalsavik.spellengine.SpellTestKit.all;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientmagic.MagicTestKit;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1548;
import net.minecraft.class_1677;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_4048;
import org.junit.jupiter.api.Test;
import standin.Game;

class TotemManagerTest {
    @Test
    void aFlametongueTotemShootsAFireballAtAMobInRangeEvery30Ticks() {
        Game game = MagicTestKit.start();
        // The target is 8 blocks from the totem at z 0.5.
        class_1548 target = creeper(game, 0.5, 64.0, 8.5, 20.0f);
        TotemManager.spawnTotem(game.player(), TotemType.FLAMETONGUE, new class_243(0.5, 64.0, 0.5));
        assertEquals(1, game.world().soundsOf(class_3417.field_14931).size());

        // No fireball for 29 ticks. It appears on tick 30, together with one shooting sound.
        game.tick(29);
        assertTrue(all(game.world(), class_1677.class).isEmpty());
        game.tick(1);
        assertEquals(1, all(game.world(), class_1677.class).size());
        assertEquals(1, game.world().soundsOf(class_3417.field_14970).size());

        game.tick(20);
        // Within 20 more ticks the fireball has dealt at least 5 damage and set the target on
        // fire, with no damage to the player.
        assertTrue(target.method_6032() <= 15.0f);
        assertTrue(target.method_5809());
        assertEquals(20.0f, game.player().method_6032());
    }

    @Test
    void theOtherTotemsHealFreezeOrShockOnTheirPulseAndATotemEndsWithItsDuration() {
        Game game = MagicTestKit.start();
        game.player().method_6033(10.0f);
        class_1548 nearPlayer = creeper(game, 0.5, 64.0, 3.5, 20.0f);
        nearPlayer.method_6033(10.0f);
        TotemManager.spawnTotem(game.player(), TotemType.REJUVENATION, game.player().method_19538());

        // This creeper is 4 blocks from the blizzard totem.
        class_1548 chilled = creeper(game, 104.5, 64.0, 0.5, 20.0f);
        TotemManager.spawnTotem(game.player(), TotemType.GLACIAL_BLIZZARD, new class_243(100.5, 64.0, 0.5));

        List<class_1548> storm = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five creepers 0, 2, 4, 6 and 8 blocks from the storm totem.
            storm.add(creeper(game, 200.5 + 2 * i, 64.0, 0.5, 20.0f));
        }
        TotemManager.spawnTotem(game.player(), TotemType.STORMCALLER, new class_243(200.5, 64.0, 0.5));

        game.tick(20);
        // After 20 ticks it has taken 3 damage, is frozen for at least 140 ticks and has the
        // effect at amplifier 1.
        assertEquals(17.0f, chilled.method_6032());
        assertTrue(chilled.method_32312() >= 140);
        assertEquals(1, chilled.getStatusEffect(class_1294.field_5909).method_5578());

        game.tick(20);
        // The rejuvenation totem heals the player from 10 to 15 but leaves the hostile creeper
        // near the player at 10.
        assertEquals(15.0f, game.player().method_6032());
        assertEquals(10.0f, nearPlayer.method_6032());
        // Four of the five take 7 damage and gain the effect, and exactly one is left untouched.
        assertEquals(4, storm.stream().filter(c -> c.method_6032() == 13.0f && c.hasStatusEffect(class_1294.field_5909)).count());
        assertEquals(1, storm.stream().filter(c -> c.method_6032() == 20.0f).count());

        int before = game.world().particlesOf(class_2398.field_11251).size();
        game.tick(360);
        // 420 ticks have now passed in total. After that, 40 more ticks add no pulse particles, so
        // the totems have ended.
        assertEquals(before + 2, game.world().particlesOf(class_2398.field_11251).size());
        int pulses = game.world().particlesOf(class_2398.field_29644).size();
        game.tick(40);
        assertEquals(pulses, game.world().particlesOf(class_2398.field_29644).size());
    }

    @Test
    void totemsSpareATamedPetAndHealIt() {
        Game game = MagicTestKit.start();
        class_1321 pet = new class_1299<>(class_1321::new, class_4048.method_18385(0.6f, 0.85f)).create(game.world());
        pet.method_5859(0.5, 64.0, 3.5);
        pet.setMaxHealth(20.0f);
        pet.method_6033(10.0f);
        // The pet is tamed by the player, which is what makes the totems spare it.
        pet.method_6170(game.player());
        game.world().method_8649(pet);
        for (TotemType type : new TotemType[] {TotemType.FLAMETONGUE, TotemType.REJUVENATION, TotemType.GLACIAL_BLIZZARD, TotemType.STORMCALLER}) {
            TotemManager.spawnTotem(game.player(), type, new class_243(0.5, 64.0, 0.5));
        }

        game.tick(40);
        // With all four totems around it, no fireball is fired at the pet, and it is healed from
        // 10 to 15.
        assertTrue(all(game.world(), class_1677.class).isEmpty());
        assertEquals(15.0f, pet.method_6032());
    }
}
