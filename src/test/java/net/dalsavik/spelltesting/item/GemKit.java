package net.dalsavik.spelltesting.item;

import java.lang.reflect.Field;
import java.util.List;

import net.dalsavik.ancientmagic.MagicTestKit;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.spelltesting.ForgeKit;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.interrupt.SpellSchoolLockoutManager;
import net.dalsavik.spelltesting.wisp.RunicWispManager;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import standin.Game;

/** What the gem tests share: a started game with no wisps or lockouts left from an earlier one, forged gems, casting them. */
public final class GemKit {
    private GemKit() {}

    /**
     * A started game (MagicTestKit's: default mana settings). Wisps and school lockouts live in
     * static tables keyed by the player's UUID, which comes from the name and so is the same in
     * every game: those of an earlier game are dropped.
     */
    public static Game start() {
        Game game = MagicTestKit.start();
        try {
            Field wisps = RunicWispManager.class.getDeclaredField("ACTIVE_WISPS");
            wisps.setAccessible(true);
            ((List<?>) wisps.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SpellSchoolLockoutManager.clearLockouts(game.player());
        return game;
    }

    /**
     * The gem an Adept forge makes of the rune in its centre and a gyroscope (so its instability
     * is 0: it never backfires), with the tag keys then set to the values (String, Float, Integer,
     * Boolean or String[] for a list).
     */
    public static class_1799 gem(char rune, Object... keysAndValues) {
        return with(ForgeKit.gem(SpellforgeTier.ADEPT, 4, rune, 0, new class_1799(class_1802.field_8249)), keysAndValues);
    }

    /**
     * "Chronostrike", a harmonized Time lance (it never backfires and summons no wisp): a beam 1.5 x
     * its range 29.9 long, for 14 energy less 10 %.
     */
    public static class_1799 beamGem() {
        return ForgeKit.gem(SpellforgeTier.ADEPT, 4, 'z', 3, 'v', 0, new class_1799(class_1802.field_8249));
    }

    public static class_1799 with(class_1799 gem, Object... keysAndValues) {
        class_2487 tag = gem.method_7948();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof String s) tag.method_10582(key, s);
            else if (value instanceof Float f) tag.method_10548(key, f);
            else if (value instanceof Integer n) tag.method_10569(key, n);
            else if (value instanceof Boolean b) tag.method_10556(key, b);
            else {
                net.minecraft.class_2499 list = new net.minecraft.class_2499();
                for (String s : (String[]) value) list.add(net.minecraft.class_2519.method_23256(s));
                tag.method_10566(key, list);
            }
        }
        return gem;
    }

    /** Holds the gem in the main hand, holds use for the ticks and lets go. */
    public static void cast(Game game, class_1799 gem, int ticks) {
        game.hold(class_1268.field_5808, gem);
        game.holdUse(class_1268.field_5808, ticks);
    }

    public static float mana(Game game) {
        return PlayerManaManager.getCurrentMana(game.player());
    }
}
