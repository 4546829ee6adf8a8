package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spelltesting.item.GemKit.gem;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Consumer;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.minecraft.class_1268;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;
import standin.Game;

/**
 * A melee hit with a gem in hand: the fist's 1 damage, then the gem's proc of 0.7 x its base
 * damage (10 here, so 7) with the element's reaction. The player's spell crit chance is 0 so no
 * hit rolls a crit, and the gems carry no radius bonus so nothing spreads to other mobs.
 */
class GemMeleeTest {
    private static Game start() {
        Game game = GemKit.start();
        game.player().method_5996(AdventureAttributes.SPELL_CRITICAL_CHANCE).setBaseValue(0.0);
        return game;
    }

    private static class_1799 hitWith(Game game, String element, class_1548 target) {
        class_1799 gem = gem('k', "BaseDamage", 10.0f, "RadiusBonus", 0.0f, "PrimaryElement", element);
        game.hold(class_1268.field_5808, gem);
        game.attack(target);
        return gem;
    }

    @Test
    void aHitWithAGemAddsItsElementalProcAndTeachesTheGemMastery() {
        Game game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 2);
        class_1799 gem = hitWith(game, "FROST", creeper);
        assertEquals(100 - 1 - 7, creeper.method_6032(), 1e-4);
        assertEquals(160, creeper.method_32312(), "the frost element chills");
        assertEquals(15 + 10, SpellMasteryManager.getMasteryXp(gem));

        // 90 + 25 passes 100: level 2, told with a sound.
        gem.method_7948().method_10569("MasteryXp", 90);
        game.attack(creeper(game, 30.5, 64, 2));
        assertEquals(115, SpellMasteryManager.getMasteryXp(gem));
        assertEquals(2, gem.method_7969().method_10550("MasteryLevel"));
        assertEquals("§6§l✦ SPELL GEM ASCENDED TO MASTERY LEVEL 2! ✦", lastActionBar(game.player()));
        assertEquals(1, game.world().soundsOf(class_3417.field_14709).size());
    }

    @Test
    void aFireGemShattersAFrozenTargetForFourTimesItsBaseInsteadOfTheProc() {
        Game game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 2);
        creeper.method_32317(100);
        class_1799 gem = hitWith(game, "FIRE", creeper);
        assertEquals(100 - 1 - 40, creeper.method_6032(), 1e-4);
        assertEquals("§6§l✹ FROST SHATTER COMBO! 40 DAMAGE! ✹", lastActionBar(game.player()));
        assertEquals(15 + 35, SpellMasteryManager.getMasteryXp(gem));
    }

    @Test
    void theAuraATargetCarriesReactsWithTheIncomingElement() {
        // What the target carries (set up first), the gem's element, the reaction's factor on the 7
        // proc: the reaction deals that bonus to the target and the proc lands with it added.
        record Case(String name, Consumer<class_1548> aura, String element, float factor, String message) {}
        Consumer<class_1548> burning = c -> c.method_5639(5);
        Consumer<class_1548> wet = c -> c.method_37908().method_8501(c.method_24515(), class_2246.field_10382.method_9564());
        List<Case> cases = List.of(
                new Case("melt", burning, "FROST", 3.0f, "§c§l✹ MELT & FROST SHATTER! §f+300% Bonus Burst Damage!"),
                new Case("electro-charged", wet, "LIGHTNING", 1.6f, "§e§l⚡ ELECTRO-CHARGED! §fChain Shock Paralysis Stun!"),
                new Case("swirl", burning, "WIND", 1.3f, "§b§l◎ SWIRL TORNADO! §fSpreading Flame Vortex!"),
                new Case("bloom", wet, "LIFE", 1.7f, "§a§l● BOTANICAL BLOOM! §fSpore Core Acid Shockwave!"),
                new Case("superconduct", null, "LIGHTNING", 1.5f, "§d§l❄️⚡ SUPERCONDUCT! §f-50% Enemy Armor & Resistance Shred!"),
                new Case("void collapse", burning, "VOID", 1.9f, "§5§l★ VOID COLLAPSE! §fSingularity Gravitational Implosion!"),
                new Case("divine purge", null, "HOLY", 2.6f, "§6§l☀️ DIVINE PURGE! §fCelestial Solar Annihilation!"));
        Game game = start();
        for (int i = 0; i < cases.size(); i++) {
            Case c = cases.get(i);
            class_1548 creeper = creeper(game, 0.5 + 40 * i, 64, 2);
            float before = 100;
            if (c.aura != null) {
                c.aura.accept(creeper);
            } else {
                // An earlier hit leaves its element on the target: frost before superconduct, void before the purge.
                hitWith(game, c.name.equals("superconduct") ? "FROST" : "VOID", creeper);
                before = creeper.method_6032();
            }
            class_1799 gem = hitWith(game, c.element, creeper);
            float bonus = 7 * c.factor;
            float expected = 1 + bonus + (7 + bonus);
            assertEquals(before - expected, creeper.method_6032(), 1e-3, c.name);
            assertEquals(c.message, lastActionBar(game.player()), c.name);
            int reactionXp = c.name.equals("void collapse") || c.name.equals("divine purge") ? 30 : 25;
            assertEquals(15 + reactionXp + 10, SpellMasteryManager.getMasteryXp(gem), c.name);
        }
    }
}
