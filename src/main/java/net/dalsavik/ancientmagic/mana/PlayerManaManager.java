/*
 * Keeps three per-player resource pools (mana, energy and rage) as floats in one synced
 * player-data compound, with check, spend and gain methods for each. A spend either takes the full
 * cost or changes nothing, and every gain is capped at the pool's maximum. Mana's maximum and
 * regen are config values plus attribute bonuses. A server-tick handler registered by initialize
 * refills mana and energy and drains rage after four seconds without combat, syncing only when a
 * value changed. castSpellSlot sends a key press to the item in the player's SpellInventory slot
 * once the slot's level requirement is met.
 */
package net.dalsavik.ancientmagic.mana;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles player resource tracking (mana, energy, rage)
 * backed by PlayerDataManager.
 */
public class PlayerManaManager {

    /**
     * Every value here lives under this one key, and every sync call names it, so only this
     * compound is sent.
     */
    public static final String COMPOUND_KEY = "dalsavik_magic";

    // Resource bars maximum values
    public static final float MAX_ENERGY = 100.0f;
    public static final float MAX_RAGE = 100.0f;

    /**
     * One counter for the whole server, not per player, so every player regenerates on the same
     * ticks.
     */
    private static int tickCounter = 0;

    /**
     * Each call registers one more handler, and each handler increments tickCounter, so repeated
     * calls would speed every timer below.
     */
    public static void initialize() {
        // Run periodic server ticks to regenerate resources and decay rage
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;

            // Runs tickPlayerResources once per player in the list obtained from the server, every
            // tick.
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayerResources(player);
            }
        });
    }

    /**
     * Gets the resource data compound for a player.
     */
    public static PlayerDataCompound getManaData(class_1657 player) {
        return PlayerDataManager.getCompound(player, COMPOUND_KEY);
    }

    /**
     * Initiates spell casting for a specific spell slot index (0-3).
     */
    public static boolean castSpellSlot(class_3222 player, int slot) {
        // Only indexes 0 to 3 are valid; they index keyLabels and the SpellInventory slots below.
        if (slot < 0 || slot >= 4) return false;

        String[] keyLabels = {"[R] (Slot 1)", "[F] (Slot 2)", "[G] (Slot 3)", "[X] (Slot 4)"};
        String keyLabel = keyLabels[slot];

        // A locked slot only shows the required level (shown 1-based, e.g. slot 0 as "Spell Slot
        // 1") and plays a sound. The inventory is not read.
        if (!SpellSlotRequirements.isSlotUnlocked(player, slot)) {
            int req = SpellSlotRequirements.getRequiredLevel(slot);
            player.method_7353(class_2561.method_43470("🔒 Spell Slot " + (slot + 1) + " (" + keyLabel + ") unlocks at Level " + req + "!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14731, class_3419.field_15248, 0.7f, 1.2f);
            return false;
        }

        SpellInventory inv = PlayerSpellManager.getInventory(player);
        class_1799 slotted = inv.method_5438(slot);

        // An empty slot or an item that is not an ISpellCastableItem falls to the else branch with
        // the "no crystal" message.
        if (!slotted.method_7960() && slotted.method_7909() instanceof ISpellCastableItem castable) {
            // Swing the main hand as visible cast feedback
            player.method_23667(class_1268.field_5808, true);

            // Hand the cast over to the slotted item, then save the slots: the cast changes the
            // slotted stack in place (its mastery XP).
            boolean cast = castable.castSpellDirect(player, slotted, slot);
            inv.method_5431();
            return cast;
        } else {
            player.method_7353(class_2561.method_43470("No spell crystal slotted in " + keyLabel + "! Place a Spell Crystal in [E] Magic Tab.").method_27692(class_124.field_1054), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }
    }

    // ==========================================
    // Mana
    // ==========================================

    public static float getCurrentMana(class_1657 player) {
        PlayerDataCompound data = getManaData(player);
        // With nothing stored, the current maximum is returned, so a new player reads as full.
        return data.getFloat("current_mana", calculateMaxMana(player));
    }

    public static int calculateMaxMana(class_1657 player) {
        int baseMana = AncientMagicConfig.get().baseMaxMana;
        double attrBonus = AdventureAttributes.getValue(player, AdventureAttributes.MAX_MANA, 0.0);
        // The sum is truncated: base 100 plus an attribute bonus of 12.7 gives 112.
        return (int) (baseMana + attrBonus);
    }

    public static float calculateManaRegen(class_1657 player) {
        float baseRegen = AncientMagicConfig.get().baseManaRegen;
        double attrBonus = AdventureAttributes.getValue(player, AdventureAttributes.MANA_REGEN, 0.0);
        return (float) (baseRegen + attrBonus);
    }

    public static boolean hasEnoughMana(class_1657 player, int cost) {
        // When method_7337() is true the check always passes, without reading mana.
        if (player.method_7337()) return true;
        return getCurrentMana(player) >= cost;
    }

    public static boolean consumeMana(class_3222 player, int cost) {
        if (player.method_7337()) return true;
        float current = getCurrentMana(player);
        if (current >= cost) {
            PlayerDataCompound data = getManaData(player);
            // The earlier check guarantees the result is not negative; a cost of 0 always succeeds
            // and still syncs.
            data.putFloat("current_mana", current - cost);
            PlayerDataManager.sync(player, COMPOUND_KEY);
            return true;
        }
        return false;
    }

    public static void addMana(class_3222 player, float amount) {
        float current = getCurrentMana(player);
        int max = calculateMaxMana(player);
        PlayerDataCompound data = getManaData(player);
        // Only the upper bound is clamped: current 95, max 100, amount 10 stores 100.
        data.putFloat("current_mana", Math.min((float) max, current + amount));
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    public static void restoreMana(class_3222 player, float amount) {
        // Same effect as addMana, including the cap and the sync.
        addMana(player, amount);
    }

    // ==========================================
    // Energy (5 orbs)
    // ==========================================

    public static float getCurrentEnergy(class_1657 player) {
        PlayerDataCompound data = getManaData(player);
        // With nothing stored, energy reads as full (100).
        return data.getFloat("current_energy", MAX_ENERGY);
    }
    
    public static int getEnergyOrbs(class_1657 player) {
        float energy = getCurrentEnergy(player);
        // Each orb represents 20 energy
        return (int) Math.floor(energy / 20.0f);
    }

    public static boolean consumeEnergy(class_3222 player, float cost) {
        if (player.method_7337()) return true;
        float current = getCurrentEnergy(player);
        // The same all-or-nothing rule as consumeMana, with the same method_7337() bypass.
        if (current >= cost) {
            PlayerDataCompound data = getManaData(player);
            data.putFloat("current_energy", current - cost);
            PlayerDataManager.sync(player, COMPOUND_KEY);
            return true;
        }
        return false;
    }

    public static void addEnergy(class_3222 player, float amount) {
        float current = getCurrentEnergy(player);
        PlayerDataCompound data = getManaData(player);
        data.putFloat("current_energy", Math.min(MAX_ENERGY, current + amount));
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    // ==========================================
    // Rage
    // ==========================================

    public static float getCurrentRage(class_1657 player) {
        PlayerDataCompound data = getManaData(player);
        // With nothing stored, rage reads as 0.
        return data.getFloat("current_rage", 0.0f);
    }

    public static void addRage(class_3222 player, float amount) {
        float current = getCurrentRage(player);
        PlayerDataCompound data = getManaData(player);
        data.putFloat("current_rage", Math.min(MAX_RAGE, current + amount));
        // The time stamp resets the four-second delay checked in tickPlayerResources, so gaining
        // rage also delays its decay.
        data.putLong("last_combat_ms", System.currentTimeMillis());
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    public static boolean consumeRage(class_3222 player, float cost) {
        if (player.method_7337()) return true;
        float current = getCurrentRage(player);
        if (current >= cost) {
            PlayerDataCompound data = getManaData(player);
            data.putFloat("current_rage", current - cost);
            // Spending rage counts as combat too and restarts the decay delay.
            data.putLong("last_combat_ms", System.currentTimeMillis());
            PlayerDataManager.sync(player, COMPOUND_KEY);
            return true;
        }
        return false;
    }

    public static void onMeleeCrit(class_3222 player, class_1309 target) {
        // A null player or target, or a target whose method_5805() is false, gets neither rage nor
        // the sound.
        if (player == null || target == null || !target.method_5805()) return;

        PlayerDataCompound data = getManaData(player);
        // The flag is read from the same compound and is false when absent. Without it a crit only
        // plays the sound.
        boolean hasRedSlotted = data.getBoolean("has_red_slotted", false);

        if (hasRedSlotted) {
            // Replenish 25 Rage on critical strike
            addRage(player, 25.0f);
        }

        // Crit sound feedback
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.8f);
    }

    // ==========================================
    // Global Passive Enforcement Loop
    // ==========================================

    private static void tickPlayerResources(class_3222 player) {
        PlayerDataCompound data = getManaData(player);
        boolean changed = false;

        // 1. Natural Mana Regen (every 20 ticks / 1 sec)
        int maxMana = calculateMaxMana(player);
        // The inventory's right wing reads the maximum from the synced data, so it is stored
        // whenever it differs from what is there.
        if (data.getInt("max_mana", -1) != maxMana) {
            // A change in maximum mana (for example an attribute change) is written on the next
            // tick.
            data.putInt("max_mana", maxMana);
            changed = true;
        }
        // A player with no stored mana is full: it is stored too, so every reader of the data
        // sees the same pool.
        if (!data.contains("current_mana")) {
            data.putFloat("current_mana", (float) maxMana);
            changed = true;
        }
        // Runs once every 20 ticks. With max 100, current 98 and regen 5, the stored value becomes
        // 100. Mana above a lowered maximum is cut down to it instead.
        if (tickCounter % 20 == 0) {
            float currentMana = data.getFloat("current_mana", maxMana);
            float regen = calculateManaRegen(player);
            if (currentMana < maxMana) {
                data.putFloat("current_mana", Math.min(maxMana, currentMana + regen));
                changed = true;
            } else if (currentMana > maxMana) {
                data.putFloat("current_mana", (float) maxMana);
                changed = true;
            }
        }

        // 2. Class Resource dynamic tracking
        // Energy recovers 3 every 4 ticks (15 per sec)
        if (tickCounter % 4 == 0) {
            // Every 4 ticks 3 energy is added, capped at 100: 98 becomes 100. A value above 100 is
            // reset to 100.
            float currentEnergy = data.getFloat("current_energy", MAX_ENERGY);
            if (currentEnergy < MAX_ENERGY) {
                data.putFloat("current_energy", Math.min(MAX_ENERGY, currentEnergy + 3.0f));
                changed = true;
            } else if (currentEnergy > MAX_ENERGY) {
                data.putFloat("current_energy", MAX_ENERGY);
                changed = true;
            }
        }

        // Rage decays out of combat
        if (tickCounter % 10 == 0) { // 2 times per sec loop
            // A missing time stamp reads as 0, so a player who never fought passes the four-second
            // check at once.
            long lastCombat = data.getLong("last_combat_ms", 0L);
            long now = System.currentTimeMillis();
            
            // If player has left combat for over 4000ms (4 seconds)
            if (now - lastCombat > 4000) {
                float currentRage = data.getFloat("current_rage", 0.0f);
                if (currentRage > 0.0f) {
                    // 3 rage is lost per step, twice a second, floored at 0. Full rage of 100
                    // needs 34 steps, about 17 seconds after the delay.
                    data.putFloat("current_rage", Math.max(0.0f, currentRage - 3.0f));
                    changed = true;
                }
            }
        }

        // A player is synced at most once per tick, and only when one of the steps above changed a
        // value.
        if (changed) {
            PlayerDataManager.sync(player, COMPOUND_KEY);
        }
    }
}
