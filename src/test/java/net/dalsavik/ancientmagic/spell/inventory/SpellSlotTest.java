package net.dalsavik.ancientmagic.spell.inventory;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.boot.MixinClassLoader;

class SpellSlotTest {
    @Test
    void shiftClickMovesACrystalIntoTheFirstSpellSlotWhereItIsSavedAndReachesTheClient() {
        Game game = start();
        class_1723 handler = game.player().playerScreenHandler;
        assertInstanceOf(MixinClassLoader.class, handler.getClass().getClassLoader());
        assertEquals(50, handler.field_7761.size());
        for (int i = 0; i < 4; i++) {
            assertInstanceOf(SpellSlot.class, handler.method_7611(SPELL_SLOT_0 + i));
        }

        game.player().method_7270(crystal("Ember", "FIRE", 0));
        game.tick(1);
        game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        game.tick(1);

        assertTrue(handler.method_7611(HOTBAR_0).method_7677().method_7960());
        assertEquals("Ember", handler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());
        assertEquals("Ember", game.clientPlayer().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677().method_7964().getString());
        assertFalse(serverData(game).getCompound("spell_crystal_0").method_33133());
        assertFalse(clientData().getCompound("spell_crystal_0").method_33133());

        game = game.restart();
        game.tick(1);
        class_1799 kept = game.player().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677();
        assertEquals("Ember", kept.method_7964().getString());
    }
}
