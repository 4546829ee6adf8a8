/*
 * Holds the magic mod's settings as one shared, lazily loaded instance; get() loads it through
 * ModConfigHelper under the mod id with a default-constructed fallback, and save() writes the
 * current fields back.
 */
package net.dalsavik.ancientmagic;

import net.dalsavik.core.config.ModConfigHelper;

public class AncientMagicConfig {

    public boolean enableMagic       = true;
    public int     baseMaxMana       = 50;
    public float   baseManaRegen     = 2.5F;
    public boolean enableSpellHotbar = true;
    // Spell hotbar display settings
    public boolean onlyShowSlottedSpells = true;  // false = always show all 4 slots + locks
    public boolean smartCast             = true;  // true = cast immediately on key press

    private static AncientMagicConfig INSTANCE;

    public static AncientMagicConfig get() {
        // Loaded only on the first call; every later call returns the same object, so in-memory
        // field changes are seen by all callers until save() persists them.
        if (INSTANCE == null) {
            INSTANCE = ModConfigHelper.loadConfig(
                    AdventureMagicMod.MOD_ID,
                    AncientMagicConfig.class,
                    new AncientMagicConfig()
            );
        }
        return INSTANCE;
    }

    public void save() {
        ModConfigHelper.saveConfig(AdventureMagicMod.MOD_ID, this);
    }
}
