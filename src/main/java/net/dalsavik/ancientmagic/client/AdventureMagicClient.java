/*
 * Registers the client key bindings, four spell slots and a smart-cast toggle, then on every
 * client tick drains their queued presses into SpellTargetingManager before running its per-tick
 * update. It also hooks SpellHotbarOverlay into HUD rendering and starts spell-data syncing
 * through PlayerSpellClient. The static key fields are assigned here before the tick handler that
 * reads them is registered.
 */
package net.dalsavik.ancientmagic.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * אתחול צד לקוח של מנוע האלמנטים.
 */
@Environment(EnvType.CLIENT)
public class AdventureMagicClient implements ClientModInitializer {

    // ── Keybinds ────────────────────────────────────────────────────────────
    public static class_304 KEY_SPELL_1;        // R  slot 0
    public static class_304 KEY_SPELL_2;        // F  slot 1
    public static class_304 KEY_SPELL_3;        // G  slot 2
    public static class_304 KEY_SPELL_4;        // X  slot 3
    public static class_304 KEY_TOGGLE_SMARTCAST; // V  toggle smart-cast

    /**
     * All five bindings share one input-type constant and one category key; the GLFW constant is
     * only the default key, and the translation keys name each binding in the controls screen.
     */
    @Override
    public void onInitializeClient() {
        // ── Spell slot keybinds ──────────────────────────────────────────────
        KEY_SPELL_1 = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dalsavik_magic.spell_1",
                        class_3675.class_307.field_1668, GLFW.GLFW_KEY_R,
                        "key.category.dalsavik_magic"));

        // Slot indexes passed to handleSpellKey run from 0 for KEY_SPELL_1 to 3 for KEY_SPELL_4,
        // the same order as KEY_NAMES in SpellHotbarOverlay.
        KEY_SPELL_2 = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dalsavik_magic.spell_2",
                        class_3675.class_307.field_1668, GLFW.GLFW_KEY_F,
                        "key.category.dalsavik_magic"));

        KEY_SPELL_3 = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dalsavik_magic.spell_3",
                        class_3675.class_307.field_1668, GLFW.GLFW_KEY_G,
                        "key.category.dalsavik_magic"));

        KEY_SPELL_4 = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dalsavik_magic.spell_4",
                        class_3675.class_307.field_1668, GLFW.GLFW_KEY_X,
                        "key.category.dalsavik_magic"));

        // Toggle presses are drained before any slot presses in the same tick, so the toggle runs
        // first whenever both are pressed together.
        KEY_TOGGLE_SMARTCAST = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dalsavik_magic.toggle_smartcast",
                        class_3675.class_307.field_1668, GLFW.GLFW_KEY_V,
                        "key.category.dalsavik_magic"));

        // ── Per-tick polling ─────────────────────────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing below runs while field_1724 is null, the targeting update included.
            if (client.field_1724 == null) return;

            // Toggle smart cast
            while (KEY_TOGGLE_SMARTCAST.method_1436()) {
                // Called once per queued press because the loop drains every press, so two taps
                // within one tick toggle twice.
                SpellTargetingManager.toggleSmartCast(client);
            }

            // Consume each slot-keybind click and route through the targeting manager
            while (KEY_SPELL_1.method_1436()) SpellTargetingManager.handleSpellKey(client, 0);
            while (KEY_SPELL_2.method_1436()) SpellTargetingManager.handleSpellKey(client, 1);
            while (KEY_SPELL_3.method_1436()) SpellTargetingManager.handleSpellKey(client, 2);
            while (KEY_SPELL_4.method_1436()) SpellTargetingManager.handleSpellKey(client, 3);

            // Per-tick targeting update
            SpellTargetingManager.clientTick(client);
        });

        // ── HUD overlay for spell hotbar ─────────────────────────────────────
        HudRenderCallback.EVENT.register(
                SpellHotbarOverlay::render
        );

        // ── Player-data synchronization for spell inventories ────────────────
        PlayerSpellClient.initialize();
    }
}
