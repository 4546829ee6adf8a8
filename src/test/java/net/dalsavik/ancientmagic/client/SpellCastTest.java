/*
 * Drives the spell keys end to end through the Game harness and checks what the server does with
 * each press. With smart cast on, a key press casts that slot's crystal, and a locked or empty
 * slot gets a reason on the action bar instead. V turns smartCast off, saves it to
 * dalsavik_magic.json and switches to aim cast. In aim cast the first press only starts targeting
 * and emits an aim preview, and the second press casts and clears it. The preview and clear
 * handlers are registered once into static collectors that every test shares, so tests that count
 * them reset them first.
 */
package net.dalsavik.ancientmagic.client;

import static net.dalsavik.ancientmagic.MagicTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.MagicTestKit.TestCrystal.Cast;
import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.dalsavik.core.combat.SpellTelegraphAPI;
import net.dalsavik.core.combat.SpellTelegraphAPI.AimPreviewRequest;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spellengine.SpellTestKit;
import net.dalsavik.spellengine.item.ModItems;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3417;
import net.minecraft.class_490;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class SpellCastTest {
    /**
     * Every aim preview request sent through SpellTelegraphAPI, kept across tests for the whole
     * class run.
     */
    private static final List<AimPreviewRequest> PREVIEWS = new ArrayList<>();
    /**
     * A one-element array so the clear-handler lambda can increment the count while the field
     * itself stays final.
     */
    private static final int[] CLEARS = {0};

    static {
        // Registered in the static initializer, so each handler is added once when the class loads
        // rather than once per test.
        SpellTelegraphAPI.registerAimPreviewHandler(PREVIEWS::add);
        SpellTelegraphAPI.registerClearPreviewHandler(() -> CLEARS[0]++);
    }

    @Test
    void aSpellKeyCastsItsSlotOnTheServerAndALockedOrEmptySlotSaysWhy() {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 0), 0);

        // R is the key for slot index 0 ("Slot 1"). The two ticks after each press come before the
        // server-side results are read.
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        // A Cast records the casting player, the slot index and the crystal's name, so this proves
        // exactly one cast from slot 0.
        assertEquals(List.of(new Cast(game.player(), 0, "Ember")), CRYSTAL.casts);
        assertTrue(game.player().handSwinging);

        game.pressKey(GLFW.GLFW_KEY_F);
        game.tick(2);
        // F is slot index 1, which stays locked below level 20 for a fresh player, and the refusal
        // also plays a sound on the client.
        assertEquals("🔒 Spell Slot 2 ([F] (Slot 2)) unlocks at Level 20!", lastActionBar(game.clientPlayer()));
        assertFalse(game.clientWorld().soundsOf(class_3417.field_14731).isEmpty());

        // With 20 more levels the slot unlocks but holds nothing, so the message changes. The cast
        // count staying at 1 shows that neither F press cast anything.
        game.player().addExperienceLevels(20);
        game.pressKey(GLFW.GLFW_KEY_F);
        game.tick(2);
        assertEquals("No spell crystal slotted in [F] (Slot 2)! Place a Spell Crystal in [E] Magic Tab.", lastActionBar(game.clientPlayer()));
        assertEquals(1, CRYSTAL.casts.size());
    }

    @Test
    void theServerCastsOnlyForALivingNonSpectatorAValidSlotAndACastableItem() {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 0), 0);
        // Indexes -1 and 4 fall outside the four spell slots 0..3.
        for (int slot : new int[] {-1, 4}) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(slot);
            ClientPlayNetworking.send(MagicNetwork.CAST_SPELL_PACKET_ID, buf);
        }
        // A two-byte short is shorter than the int slot index the packet is read as.
        class_2540 shortBuf = PacketByteBufs.create();
        shortBuf.writeShort(0);
        ClientPlayNetworking.send(MagicNetwork.CAST_SPELL_PACKET_ID, shortBuf);
        // Next come one press as a spectator and one at zero health, each breaking one of the
        // server's conditions.
        game.player().setSpectator(true);
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        game.player().setSpectator(false);
        game.player().method_6033(0.0f);
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertTrue(CRYSTAL.casts.isEmpty());
        // Unlike a locked or empty slot, these rejections give no action bar message at all.
        assertTrue(actionBar(game.clientPlayer()).isEmpty());

        // A spell-named item that cannot be cast fits the slot but answers as an empty one.
        game = start();
        slot(game, new class_1799(ModItems.SPELL_TEST_WAND), 0);
        assertFalse(game.player().playerScreenHandler.method_7611(SPELL_SLOT_0).method_7677().method_7960());
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertEquals("No spell crystal slotted in [R] (Slot 1)! Place a Spell Crystal in [E] Magic Tab.", lastActionBar(game.clientPlayer()));
    }

    @Test
    void vSwitchesToAimCastWhereTheFirstPressShowsWhereTheSpellLandsAndTheSecondCastsIt() throws Exception {
        Game game = start();
        slot(game, crystal("Ember", "FIRE", 3.5f), 0);
        // A block at y 63 in the look direction. With a 45-degree pitch the aim lands on its top
        // face, which is why the preview's y is 64.0.
        SpellTestKit.solid(game.world(), 0, 63, 2);
        game.look(0.0f, 45.0f);
        // Both collectors are static and shared, so they are reset before this test counts on
        // them.
        PREVIEWS.clear();
        CLEARS[0] = 0;

        game.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
        // V flips smartCast from true to false and writes the config file at once. The second V at
        // the end flips it back.
        assertFalse(AncientMagicConfig.get().smartCast);
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("dalsavik_magic.json")).contains("\"smartCast\": false"));
        assertEquals("🎯 Aim Cast: press a spell key to aim, again to cast", lastActionBar(game.clientPlayer()));

        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertTrue(SpellTargetingManager.isTargeting(0));
        assertTrue(CRYSTAL.casts.isEmpty());
        AimPreviewRequest preview = PREVIEWS.get(PREVIEWS.size() - 1);
        assertEquals(0.5, preview.x(), 1e-6);
        assertEquals(64.0, preview.y(), 1e-6);
        assertEquals(2.12, preview.z(), 1e-6);
        // The crystal's third argument, 3.5, shows up as the preview's radius next to the FIRE
        // element colour and the spell name.
        assertEquals(new AimPreviewRequest(preview.x(), preview.y(), preview.z(), 3.5f, MagicElement.FIRE.getColor(), "Ember"), preview);

        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertEquals(1, CRYSTAL.casts.size());
        assertFalse(SpellTargetingManager.isTargeting(0));
        // The second press casts once, ends targeting and clears the preview exactly once.
        assertEquals(1, CLEARS[0]);

        game.pressKey(GLFW.GLFW_KEY_V);
        game.tick(1);
        assertTrue(AncientMagicConfig.get().smartCast);
    }

    @Test
    void aimingMovesToAnotherSlotsKeyAndEndsWhenAScreenOpensOrTheSlotEmpties() {
        Game game = start();
        AncientMagicConfig.get().smartCast = false;
        // Thirty levels unlock slots up to index 2, so G (slot index 2) can aim.
        game.player().addExperienceLevels(30);
        slot(game, crystal("Ember", "FIRE", 0), 0);
        slot(game, crystal("Frost", "FROST", 0), 2);
        CLEARS[0] = 0;

        // R then G before any tick: aiming moves from slot 0 to slot 2 instead of casting.
        game.pressKey(GLFW.GLFW_KEY_R);
        game.pressKey(GLFW.GLFW_KEY_G);
        game.tick(1);
        assertTrue(SpellTargetingManager.isTargeting(2));
        assertFalse(SpellTargetingManager.isTargeting(0));

        game.pressKey(GLFW.GLFW_KEY_E);
        game.tick(1);
        // E opens the inventory screen, which ends aiming and counts the first clear.
        assertInstanceOf(class_490.class, game.client().field_1755);
        assertFalse(SpellTargetingManager.isTargeting(2));
        assertEquals(1, CLEARS[0]);
        game.client().field_1755.method_25419();

        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(1);
        // Shift-clicking the crystal out of slot 0 while aiming ends the aim, and the clear count
        // reaches 2.
        game.clickSlot(SPELL_SLOT_0, 0, class_1703.SlotActionType.QUICK_MOVE);
        game.tick(2);
        assertFalse(SpellTargetingManager.isTargeting(0));
        assertEquals(2, CLEARS[0]);

        // In aim mode an empty (or locked) slot is not aimed: the server says why at once.
        game.pressKey(GLFW.GLFW_KEY_R);
        game.tick(2);
        assertFalse(SpellTargetingManager.isTargeting(0));
        assertEquals("No spell crystal slotted in [R] (Slot 1)! Place a Spell Crystal in [E] Magic Tab.", lastActionBar(game.clientPlayer()));
        assertTrue(CRYSTAL.casts.isEmpty());
    }
}
