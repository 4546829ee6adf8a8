package net.dalsavik.ancientmagic;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import standin.Game;
import standin.Launch;

/** What the ancientmagic tests share: a started game with default settings, test crystals, slotting them as a player would. */
public final class MagicTestKit {
    /** A castable spell crystal (the real ones come with spelltesting); it records each cast. */
    public static final class TestCrystal extends class_1792 implements ISpellCastableItem {
        public record Cast(class_1657 player, int slot, String spellName) {}

        public final List<Cast> casts = new ArrayList<>();

        TestCrystal() {
            super(new class_1792.class_1793());
        }

        @Override
        public boolean castSpellDirect(class_1657 player, class_1799 stack, int slot) {
            casts.add(new Cast(player, slot, stack.method_7948().method_10558("SpellName")));
            return true;
        }
    }

    public static final TestCrystal CRYSTAL = class_2378.method_10230(class_7923.field_41178, new class_2960("magic_test", "test_crystal"), new TestCrystal());
    /** An item that is neither castable nor named like a spell. */
    public static final class_1792 PEBBLE = class_2378.method_10230(class_7923.field_41178, new class_2960("magic_test", "pebble"), new class_1792(new class_1792.class_1793()));

    /** Handler slot id of spell slot 0 (then 47, 48, 49). */
    public static final int SPELL_SLOT_0 = 46;
    /** Handler slot id of hotbar slot 0, where a given item lands in an empty inventory. */
    public static final int HOTBAR_0 = 36;

    private MagicTestKit() {}

    /** A started game (one tick run, so the player's data reached the client) with the default config and both wings shown. */
    public static Game start() {
        return start(new AncientMagicConfig().baseMaxMana);
    }

    /** The same with this maximum mana configured from the player's first tick on. */
    public static Game start(int baseMaxMana) {
        Game game = Launch.start();
        AncientMagicConfig config = AncientMagicConfig.get();
        AncientMagicConfig defaults = new AncientMagicConfig();
        config.smartCast = defaults.smartCast;
        config.enableSpellHotbar = defaults.enableSpellHotbar;
        config.onlyShowSlottedSpells = defaults.onlyShowSlottedSpells;
        config.baseMaxMana = baseMaxMana;
        config.baseManaRegen = defaults.baseManaRegen;
        InventoryHubClientState.rightPanelVisible = true;
        CRYSTAL.casts.clear();
        game.tick(1);
        return game;
    }

    /** A test crystal with a spell name and element (null: none) and, when positive, a radius. */
    public static class_1799 crystal(String spellName, String element, float radius) {
        class_1799 stack = new class_1799(CRYSTAL);
        class_2487 tag = stack.method_7948();
        tag.method_10582("SpellName", spellName);
        if (element != null) tag.method_10582("PrimaryElement", element);
        if (radius > 0) tag.method_10548("Radius", radius);
        stack.method_7977(class_2561.method_43470(spellName));
        return stack;
    }

    /** Gives the stack to the player (it lands in hotbar slot 0), then picks it up and puts it in spell slot spellIndex by clicks. */
    public static void slot(Game game, class_1799 stack, int spellIndex) {
        game.player().method_7270(stack);
        game.tick(1);
        game.clickSlot(HOTBAR_0, 0, class_1703.SlotActionType.PICKUP);
        game.clickSlot(SPELL_SLOT_0 + spellIndex, 0, class_1703.SlotActionType.PICKUP);
        game.tick(1);
    }

    public static PlayerDataCompound serverData(Game game) {
        return PlayerManaManager.getManaData(game.player());
    }

    public static PlayerDataCompound clientData() {
        return ClientPlayerData.get(PlayerManaManager.COMPOUND_KEY);
    }

    /** The action-bar messages the player (a server or a client player) has been shown, as plain strings. */
    public static List<String> actionBar(class_1657 player) {
        return player.actionBarMessages.stream().map(class_2561::getString).toList();
    }

    /** The last of them, or null when there is none. */
    public static String lastActionBar(class_1657 player) {
        List<String> messages = actionBar(player);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
