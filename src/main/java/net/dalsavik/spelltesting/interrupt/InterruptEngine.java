/*
 * Resolves a player's attempt to interrupt a spellcasting entity. executeInterrupt charges mana or
 * energy from the player's "dalsavik_magic" data, picks a target with findTarget, and calls
 * applyInterruptSuccess only if the target counts as casting. Casting state lives in the target's
 * string tags ("rpg_casting", "rpg_school_*", "rpg_telegraph_*", "rpg_interrupted"), or for
 * players in their item use. A success cancels the cast and locks out the interrupted school
 * through SpellSchoolLockoutManager. It then shows a popup, plays two sounds and grants the reward
 * for that interrupt type.
 */
package net.dalsavik.spelltesting.interrupt;

import java.util.List;

import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class InterruptEngine {

    /**
     * Each constant carries its cost, its reach in blocks, the format for the popup, and the popup
     * title. Only COUNTERSPELL (mana) and KICK (energy) have their cost checked; PUMMEL's 0 cost
     * is never read.
     */
    public enum InterruptType {
        COUNTERSPELL("Counterspell", 15.0f, 24.0, class_124.field_1075, "§b⚡ COUNTERSPELL!"),
        KICK("Rogue Kick", 25.0f, 4.5, class_124.field_1060, "§a✹ KICK INTERRUPT!"),
        PUMMEL("Warrior Pummel", 0.0f, 4.0, class_124.field_1061, "§c⛨ PUMMEL STAGGER!");

        public final String displayName;
        public final float resourceCost;
        public final double range;
        public final class_124 format;
        public final String popupTitle;

        InterruptType(String displayName, float resourceCost, double range, class_124 format, String popupTitle) {
            this.displayName = displayName;
            this.resourceCost = resourceCost;
            this.range = range;
            this.format = format;
            this.popupTitle = popupTitle;
        }
    }

    /**
     * Returns true only when a casting target was found and interrupted. The cost is taken before
     * the target search, so a miss or a non-casting target still spends it. Players that are not
     * server players skip the cost step entirely.
     */
    public static boolean executeInterrupt(class_3218 world, class_1657 player, InterruptType type) {
        if (world == null || player == null) return false;

        // 1. Check Cost & Deduct Resources
        if (player instanceof class_3222 sp) {
            PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
            if (type == InterruptType.COUNTERSPELL) {
                // A missing mana value reads as 50, so with the 15 cost a fresh player drops to
                // 35.
                float mana = magicData.getFloat("current_mana", 50f);
                if (mana < type.resourceCost) {
                    player.method_7353(class_2561.method_43470("§cNot enough Mana! (Requires " + (int) type.resourceCost + " Mana)").method_27692(class_124.field_1061), true);
                    return false;
                }
                magicData.putFloat("current_mana", mana - type.resourceCost);
                PlayerDataManager.sync(sp, "dalsavik_magic");
            } else if (type == InterruptType.KICK) {
                // A missing energy value reads as 100; KICK leaves 75.
                float energy = magicData.getFloat("current_energy", 100f);
                if (energy < type.resourceCost) {
                    player.method_7353(class_2561.method_43470("§cNot enough Energy! (Requires " + (int) type.resourceCost + " Energy)").method_27692(class_124.field_1061), true);
                    return false;
                }
                magicData.putFloat("current_energy", energy - type.resourceCost);
                PlayerDataManager.sync(sp, "dalsavik_magic");
            }
        }

        // 2. Locate Targeted Entity
        class_1309 target = findTarget(world, player, type.range);
        if (target == null) {
            player.method_7353(class_2561.method_43470("§7No target in range for " + type.displayName).method_27692(class_124.field_1080), true);
            return false;
        }

        // 3. Check if the target is actually CASTING
        boolean isCasting = isEntityCasting(target);
        if (isCasting) {
            // Tag-driven school, falling back to ARCANE, so the lockout always has a school.
            MagicElement interruptedSchool = getEntityCastingSchool(target);
            applyInterruptSuccess(world, player, target, type, interruptedSchool);
            return true;
        } else {
            player.method_7353(class_2561.method_43470("§7" + type.displayName + " Missed: Target was not casting.").method_27692(class_124.field_1080), true);
            return false;
        }
    }

    /**
     * Cancelling comes first, so the target's "rpg_casting" tag is gone before the lockout, popup
     * and rewards. The popup is placed 0.6 above the target's height and always states a 5s
     * lockout.
     */
    private static void applyInterruptSuccess(class_3218 world, class_1657 player, class_1309 target, InterruptType type, MagicElement school) {
        // Cancel cast in progress
        cancelEntityCast(target);
        
        // Apply school lockout
        SpellSchoolLockoutManager.applySchoolLockout(target, school);

        // Display interruption text
        FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.6, target.method_23321(), 
                type.popupTitle + " §7(" + school.name + " 5s Lockout)", type.format);

        // Play special sounds and Resource Generation / Buffs
        if (type == InterruptType.COUNTERSPELL) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_26980, class_3419.field_15248, 2.0f, 1.8f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.5f, 1.4f);
            
            // Restore Mana
            if (player instanceof class_3222 sp) {
                PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
                float curMana = magicData.getFloat("current_mana", 50f);
                // No cap here. Example: 50 mana, minus the 15 cost, plus 20 is 55, a net gain of 5
                // on success.
                magicData.putFloat("current_mana", curMana + 20f);
                PlayerDataManager.sync(sp, "dalsavik_magic");
                player.method_7353(class_2561.method_43470("§b⚡ Counterspell Success! +20 Mana Restored!").method_27692(class_124.field_1075), true);
            }
        } else if (type == InterruptType.KICK) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.8f, 0.8f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14742, class_3419.field_15248, 1.2f, 1.6f);
            
            // Generate 2 Combo Points
            if (player instanceof class_3222 sp) {
                PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
                int cp = magicData.getInt("combo_points", 0);
                // Capped at 5. With 4 points, 4 + 2 = 6 becomes 5.
                magicData.putInt("combo_points", Math.min(5, cp + 2));
                // Restore some energy back
                float curEnergy = magicData.getFloat("current_energy", 100f);
                // Uncapped: 100 energy minus the 25 cost plus 35 leaves 110.
                magicData.putFloat("current_energy", curEnergy + 35f);
                PlayerDataManager.sync(sp, "dalsavik_magic");
                player.method_7353(class_2561.method_43470("§a✹ Rogue Kick Success! +2 Combo Points & +35 Energy!").method_27692(class_124.field_1060), true);
            }
        } else if (type == InterruptType.PUMMEL) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15150, class_3419.field_15248, 2.0f, 0.7f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 1.6f);
            
            // Apply slow and weakness effects on target
            target.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness 2 for 4s
            target.method_6092(new class_1293(class_1294.field_5911, 80, 1)); // Weakness 2 for 4s

            // Player builds Rage
            if (player instanceof class_3222 sp) {
                PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
                float curRage = magicData.getFloat("current_rage", 0f);
                // Capped at 100. With 85 rage, 85 + 30 = 115 becomes 100.
                magicData.putFloat("current_rage", Math.min(100f, curRage + 30f));
                PlayerDataManager.sync(sp, "dalsavik_magic");
                player.method_7353(class_2561.method_43470("§c⛨ Pummel Stagger Success! Target Dazed & +30 Rage!").method_27692(class_124.field_1061), true);
            }
        }
    }

    /**
     * Finds the nearest living entity other than the player in two passes. The first pass takes
     * entities whose box the eye-to-reach segment crosses; the second is a loose cone used only if
     * the first finds nothing. Returns null when neither pass matches.
     */
    private static class_1309 findTarget(class_3218 world, class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);
        class_243 reachVec = eyePos.method_1019(lookVec.method_1021(range));
        
        // The candidate box is the player's box swept along the full look reach and grown by 1.5
        // on each axis, so entities slightly off the line are still gathered.
        class_238 box = player.method_5829().method_18804(lookVec.method_1021(range)).method_1009(1.5, 1.5, 1.5);
        List<class_1309> list = world.method_8390(class_1309.class, box, e -> e != player && e.method_5805());
        
        class_1309 closest = null;
        // Distances are squared, so starting from range squared also drops candidates beyond
        // reach. For COUNTERSPELL that limit is 24 × 24 = 576.
        double closestDist = range * range;
        
        for (class_1309 entity : list) {
            // Widening each box by 0.3 makes the ray test a little forgiving.
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            if (entityBox.method_992(eyePos, reachVec).isPresent()) {
                double dist = eyePos.method_1025(entity.method_19538());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        if (closest == null) {
            for (class_1309 entity : list) {
                // The direction is taken from the player's position, but the distance is still
                // measured from the eye.
                class_243 toEntity = entity.method_19538().method_1020(player.method_19538()).method_1029();
                // With both vectors unit length, a dot product above 0.6 means the entity lies
                // within about 53 degrees of the look direction.
                if (lookVec.method_1026(toEntity) > 0.6) {
                    double dist = eyePos.method_1025(entity.method_19538());
                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = entity;
                    }
                }
            }
        }

        return closest;
    }

    // ========================================================================
    // Entity Casting Queries & Helpers
    // ========================================================================

    public static boolean isEntityCasting(class_1309 entity) {
        if (entity == null) return false;

        // An "rpg_casting" tag marks any entity as casting. Without it, only a player using an
        // item counts.
        if (entity.method_5752().contains("rpg_casting")) return true;

        if (entity instanceof class_1657 p) {
            return p.method_6115();
        }
        
        return false;
    }

    public static MagicElement getEntityCastingSchool(class_1309 entity) {
        if (entity == null) return MagicElement.ARCANE;
        // The first "rpg_school_" tag wins; the text after the prefix goes to MagicElement.byName.
        for (String tag : entity.method_5752()) {
            if (tag.startsWith("rpg_school_")) {
                String school = tag.substring("rpg_school_".length());
                return MagicElement.byName(school);
            }
        }
        return MagicElement.ARCANE;
    }

    public static void cancelEntityCast(class_1309 entity) {
        if (entity == null) return;

        // Swapping "rpg_casting" for "rpg_interrupted" makes isEntityCasting false for tag-driven
        // casters afterwards.
        entity.method_5752().remove("rpg_casting");
        entity.method_5752().add("rpg_interrupted");

        // Each "rpg_telegraph_<id>" tag cancels that telegraph in the entity's server world. A
        // suffix that is not a number is skipped through the ignored exception.
        for (String tag : entity.method_5752()) {
            if (tag.startsWith("rpg_telegraph_")) {
                try {
                    long tid = Long.parseLong(tag.substring("rpg_telegraph_".length()));
                    if (entity.method_37908() instanceof class_3218 sw) {
                        SpellTelegraphManager.cancelTelegraph(sw, tid);
                    }
                } catch (Exception ignored) {}
            }
        }

        // For a mob, its navigation is told to stop.
        if (entity instanceof class_1308 mob) {
            mob.method_5942().method_6340();
        }
        // A player's charge ends without a release, so nothing is cast.
        if (entity instanceof class_1657) {
            entity.method_6021();
        }
    }
}
