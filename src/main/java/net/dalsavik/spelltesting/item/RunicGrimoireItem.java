/*
 * Stores up to eight spell gem stacks in a tome's NBT and lets the player cycle through them and
 * cast the selected one. The gems live in the "StoredSpells" list, and the current index lives in
 * "SelectedSlot". getStoredSpells, setStoredSpells and getActiveSpell read and write that state.
 * Sneak-use either sockets an off-hand SynthesizedSpellItem or advances SelectedSlot. Plain use
 * starts a use action only when a gem is selected. The later use callbacks then re-resolve the
 * active gem and forward the call to its SynthesizedSpellItem, so the gem alone defines the
 * casting behaviour.
 */
package net.dalsavik.spelltesting.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RunicGrimoireItem extends class_1792 {
    public RunicGrimoireItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Returns the same use duration of 72000 for every stack, whatever gem is socketed.
     */
    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    // Retrieve the stored list of spell gems from NBT
    public static List<class_1799> getStoredSpells(class_1799 grimoire) {
        List<class_1799> list = new ArrayList<>();
        // Gives an empty new list when the tag is missing or lacks a StoredSpells entry of the
        // checked type. Otherwise it rebuilds one stack per entry, in stored order. The list is
        // freshly built, so changes to it only persist through setStoredSpells.
        class_2487 tag = grimoire.method_7969();
        if (tag != null && tag.method_10573("StoredSpells", 9)) {
            class_2499 nbtList = tag.method_10554("StoredSpells", 10);
            for (int i = 0; i < nbtList.size(); i++) {
                list.add(class_1799.method_7915(nbtList.method_10602(i)));
            }
        }
        return list;
    }

    // Save the list of spell gems into the grimoire's NBT
    public static void setStoredSpells(class_1799 grimoire, List<class_1799> spells, int selected) {
        // Rewrites the entire StoredSpells list and SelectedSlot from the arguments, using
        // method_7948 where the readers null-check method_7969. No size cap or index range is
        // enforced here; the eight-gem limit is checked only by the caller in method_7836.
        class_2487 tag = grimoire.method_7948();
        class_2499 nbtList = new class_2499();
        for (class_1799 s : spells) {
            class_2487 c = new class_2487();
            s.method_7953(c);
            nbtList.add(c);
        }
        tag.method_10566("StoredSpells", nbtList);
        tag.method_10569("SelectedSlot", selected);
    }

    /**
     * Resolves the gem at SelectedSlot. It returns field_8037 when nothing is stored, and index 0
     * when the tag is missing or the index is out of range. For example, 3 gems with SelectedSlot
     * 5 gives the first gem.
     */
    public static class_1799 getActiveSpell(class_1799 grimoire) {
        List<class_1799> spells = getStoredSpells(grimoire);
        if (spells.isEmpty()) {
            return class_1799.field_8037;
        }
        class_2487 tag = grimoire.method_7969();
        int idx = tag != null ? tag.method_10550("SelectedSlot") : 0;
        if (idx < 0 || idx >= spells.size()) {
            idx = 0;
        }
        return spells.get(idx);
    }

    /**
     * Chooses among three paths. A sneaking user sockets a gem if the socket conditions hold, and
     * otherwise cycles. A non-sneaking user starts a cast only when getActiveSpell returns a
     * non-empty stack.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 grimoire = user.method_5998(hand);
        if (user.method_5715()) {
            List<class_1799> spells = getStoredSpells(grimoire);
            class_1799 offhand = user.method_6079();
            // Socket the off-hand gem, as the Runic Staff does: only from the main hand.
            if (hand == class_1268.field_5808 && !offhand.method_7960() && offhand.method_7909() instanceof SynthesizedSpellItem && spells.size() < 8) {
                // All of these must hold: the main hand is in use, the off-hand holds a
                // SynthesizedSpellItem, and fewer than 8 gems are stored. The gem is appended to
                // the end, and SelectedSlot is written back unchanged, so the active gem stays the
                // same.
                spells.add(offhand.method_46651(1));
                setStoredSpells(grimoire, spells, grimoire.method_7948().method_10550("SelectedSlot"));
                // The off-hand count drops by one only when user.method_7337() is false.
                if (!user.method_7337()) {
                    offhand.method_7934(1);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.2f, 1.4f);
                user.method_7353(class_2561.method_43470("§6✨ Spell Gem socketed into Runic Grimoire!").method_27692(class_124.field_1065), true);
                // Unlike the other branches, socketing sends its sound and message on both sides,
                // with no field_9236 check.
                return class_1271.method_29237(grimoire, world.method_8608());
            }
            // Cycle / Swap active spell
            if (spells.isEmpty()) {
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("§7[Runic Grimoire] §8Empty Tome. Socket Spell Gems into the book.").method_27692(class_124.field_1080), true);
                }
                return class_1271.method_22430(grimoire);
            }
            // The next index wraps by modulo. With 3 gems, 0→1→2→0. A stale larger value such as 5
            // also wraps, to 6 % 3 = 0.
            int cur = grimoire.method_7948().method_10550("SelectedSlot");
            int next = (cur + 1) % spells.size();
            grimoire.method_7948().method_10569("SelectedSlot", next);
            class_1799 active = spells.get(next);
            class_2487 sTag = active.method_7969();
            // Falls back to "Spell Gem" when the gem has no SpellName tag. The tooltip's list uses
            // the same fallback.
            String name = sTag != null && sTag.method_10545("SpellName") ? sTag.method_10558("SpellName") : "Spell Gem";
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("§6[Runic Grimoire] §eActive Spell: §b" + name + " §7(" + (next + 1) + "/" + spells.size() + ")").method_27692(class_124.field_1075), true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_17481, class_3419.field_15248, 1.0F, 1.2F);
            }
            return class_1271.method_22427(grimoire);
        } else {
            // Cast active spell
            class_1799 activeSpell = getActiveSpell(grimoire);
            if (activeSpell.method_7960()) {
                if (!world.field_9236) {
                    user.method_7353(class_2561.method_43470("§7[Runic Grimoire] §8No spell selected. Sneak+Right-Click to cycle.").method_27692(class_124.field_1080), true);
                }
                return class_1271.method_22430(grimoire);
            }
            // Starts the use action. The gem is not consumed, and the result of the cast is left
            // to the forwarding callbacks below.
            user.method_6019(hand);
            return class_1271.method_22428(grimoire);
        }
    }

    /**
     * Forwards to the active gem's SynthesizedSpellItem, passing the gem stack, not the grimoire,
     * as the stack argument. Nothing happens if no gem is selected.
     */
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        class_1799 active = getActiveSpell(stack);
        if (!active.method_7960() && active.method_7909() instanceof SynthesizedSpellItem spellItem) {
            spellItem.method_7852(world, user, active, remainingUseTicks);
        }
    }

    /**
     * Release is forwarded the same way. The active gem is looked up again, so it is whichever gem
     * was selected at release time.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int timeLeft) {
        class_1799 active = getActiveSpell(stack);
        if (!active.method_7960() && active.method_7909() instanceof SynthesizedSpellItem spellItem) {
            spellItem.method_7840(active, world, user, timeLeft);
        }
    }

    /**
     * Lists every stored gem with a 1-based number and reports the count out of 8. Non-gem lines
     * are fixed text.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6[Ancient Runic Grimoire] §8• 8-Spell Arcane Tome").method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fHouses up to 8 synthesized spell gems.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());
        
        List<class_1799> spells = getStoredSpells(stack);
        // The highlight compares each index with the raw SelectedSlot. Unlike getActiveSpell, no
        // fallback to 0 is applied, so an out-of-range value highlights no entry.
        int selected = stack.method_7969() != null ? stack.method_7969().method_10550("SelectedSlot") : 0;
        
        if (spells.isEmpty()) {
            tooltip.add(class_2561.method_43470("§8[Tome Empty - Insert Spell Gems]").method_27692(class_124.field_1063));
        } else {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§e§lINSCRIBED SPELLS (" + spells.size() + "/8)"));
            for (int i = 0; i < spells.size(); i++) {
                class_1799 s = spells.get(i);
                class_2487 tag = s.method_7969();
                String name = tag != null && tag.method_10545("SpellName") ? tag.method_10558("SpellName") : "Spell Gem";
                if (i == selected) {
                    tooltip.add(class_2561.method_43470(" §6▶ §e[" + (i + 1) + "] §b" + name + " §6★").method_27692(class_124.field_1065));
                } else {
                    tooltip.add(class_2561.method_43470("   §7[" + (i + 1) + "] §f" + name).method_27692(class_124.field_1080));
                }
            }
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        }
        
        tooltip.add(class_2561.method_43470("§3✦ Offhand Caster Synergy:").method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470(" §b▸ -30% Resource Cost").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(" §a▸ +20% Spell Stability & Overheat Protection").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§6Sneak + Right-Click: §eCycle Inscribed Spells"));
        tooltip.add(class_2561.method_43470("§6Hold Right-Click: §eCast Selected Spell"));
    }
}
