package net.dalsavik.spelltesting.item;

import static net.dalsavik.ancientmagic.MagicTestKit.SPELL_SLOT_0;
import static net.dalsavik.ancientmagic.MagicTestKit.lastActionBar;
import static net.dalsavik.ancientmagic.MagicTestKit.slot;
import static net.dalsavik.spellengine.SpellTestKit.creeper;
import static net.dalsavik.spelltesting.item.GemKit.cast;
import static net.dalsavik.spelltesting.item.GemKit.gem;
import static net.dalsavik.spelltesting.item.GemKit.mana;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spelltesting.interrupt.SpellSchoolLockoutManager;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.minecraft.class_1268;
import net.minecraft.class_1548;
import net.minecraft.class_1799;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/**
 * Instant casts through castSpellDirect: a spell key casts what sits in its spell slot. The gem is
 * the Adept forge's Ice Lance (14 mana at 10% efficiency, reaching 29.9 blocks) made a Leeching
 * Blood Tether of base damage 10 and element blood: a beam dealing 10 that neither freezes nor
 * brings a wisp, so health read later shows only the casts.
 */
class SlotCastTest {
    /** The casts land inside a server tick: no mana comes back in this game, so costs read exactly. */
    private static Game start() {
        Game game = GemKit.start();
        AncientMagicConfig.get().baseManaRegen = 0.0f;
        return game;
    }

    @AfterEach
    void defaultManaRegen() {
        AncientMagicConfig.get().baseManaRegen = new AncientMagicConfig().baseManaRegen;
    }

    private static class_1799 tether(Object... more) {
        return GemKit.with(gem('k', "BaseDamage", 10.0f, "Archetype", "LEECHING_BLOOD_TETHER", "PrimaryElement", "BLOOD"), more);
    }

    private static void press(Game game, int key) {
        game.pressKey(key);
        game.tick(2);
    }

    @Test
    void keyRCastsTheGemInTheFirstSpellSlotAtOnceAndARunicStaffInASlotCastsItsGemFurtherForLess() {
        Game game = start();
        class_1548 near = creeper(game, 0.5, 64, 6), far = creeper(game, 0.5, 64, 40);
        slot(game, tether(), 0);
        float mana = mana(game);
        press(game, GLFW.GLFW_KEY_R);
        assertEquals(90.0f, near.method_6032(), "no charge bonus");
        assertEquals(100.0f, far.method_6032());
        assertEquals(mana - 12, mana(game));
        class_1799 slotted = PlayerSpellManager.getInventory(game.player()).method_5438(0);
        assertEquals(10, SpellMasteryManager.getMasteryXp(slotted));

        // A staff with the gem socketed (sneak-use with the gem in the off hand), in slot 2 (key F, level 20).
        game.tick(40);
        game.hold(class_1268.field_5808, new class_1799(ModItems.RUNIC_STAFF));
        game.hold(class_1268.field_5810, tether());
        game.setSneaking(true);
        game.useItem(class_1268.field_5808);
        game.setSneaking(false);
        class_1799 staff = game.player().method_6047();
        game.hold(class_1268.field_5808, class_1799.field_8037);
        game.player().addExperienceLevels(20);
        slot(game, staff, 1);
        mana = mana(game);
        press(game, GLFW.GLFW_KEY_F);
        // The staff's copy reaches 1.5 x as far and is 20% more efficient: 14 x 0.7.
        assertEquals(90.0f, far.method_6032());
        assertEquals(80.0f, near.method_6032());
        assertEquals(mana - 9, mana(game));
    }

    @Test
    void theMasteryXpOfAKeyCastIsKeptAfterLeavingAndRejoining() {
        Game game = start();
        slot(game, tether(), 0);
        press(game, GLFW.GLFW_KEY_R);
        game = game.restart();
        game.tick(1);
        class_1799 kept = game.clientPlayer().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677();
        assertEquals(10, SpellMasteryManager.getMasteryXp(kept));
    }

    @Test
    void anInstantCastIsRefusedWhileCoolingOrLockedOutAndOnlyRollsBackfireAboveTheStableGrade() {
        Game game = start();
        class_1548 creeper = creeper(game, 0.5, 64, 6);
        // Instability 120 is the top of the stable grade: instant casts never backfire there.
        class_1799 gem = tether("InstabilityPercentage", 120);
        slot(game, gem.method_7972(), 0);
        press(game, GLFW.GLFW_KEY_R);
        assertEquals(90.0f, creeper.method_6032());
        press(game, GLFW.GLFW_KEY_R);
        assertEquals("§cIce Lance is on cooldown!", lastActionBar(game.player()));
        assertEquals(90.0f, creeper.method_6032());

        // A charged cast rolls nextInt(100) < 120: always.
        game.tick(40);
        cast(game, gem, 1);
        assertEquals("§c§l⚠ SPELL INSTABILITY BACKFIRE! ⚠", lastActionBar(game.player()));
        assertEquals(90.0f, creeper.method_6032());

        game.tick(40);
        SpellSchoolLockoutManager.applySchoolLockout(game.player(), MagicElement.BLOOD);
        press(game, GLFW.GLFW_KEY_R);
        assertEquals("§c⛔ Blood School LOCKED OUT (4.9s)!", lastActionBar(game.player()));
        assertEquals(90.0f, creeper.method_6032());
    }
}
