/*
 * Auto-fills a spell matrix inventory with one fixed rune layout per blueprint, and describes that
 * blueprint in its tooltip. Each item instance holds a single BlueprintPattern. populateMatrix
 * reads the grid width from the SpellforgeTier and places runes through setRune at row-major slot
 * indices (slot = x + y * size). Some branches also place non-rune stacks straight into the
 * inventory. Most layouts only take their full shape when size is at least 3, and some switch to a
 * smaller fallback below that.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * The pattern is fixed when the item is constructed, so each blueprint variant must be registered
 * as its own item instance.
 */
public class RunicBlueprintItem extends class_1792 {
    public final BlueprintPattern pattern;

    /**
     * Each constant pairs a display title with a tooltip description. Descriptions begin with §
     * formatting codes, which set their colour when shown.
     */
    public enum BlueprintPattern {
        SUN_GOD("Sun God Judgement", "§e✦ 5x5 Sacred Triangle & Diamond (Sun God Solar Beam)"),
        HOLLOW_EYE("Hollow Eye Vortex", "§5✦ 8 Runes Surrounding 1 Empty Slot (Black Hole Pull)"),
        FOUR_AXIS("4-Axis Mirror Symmetry", "§b✦ Perfect 4-Axis Geometry (Twin Projectiles & 0% Strain)"),
        OUROBOROS("Ouroboros Cosmic Loop", "§d✦ 16 Border Slots Closed Loop (-40% Mana & Invulnerability)"),
        CORRIDOR("Open Center Corridor", "§6✦ Empty Center Row (Piercing Beam)"),
        SUPERNOVA("Supernova Power Synergy", "§c✦ Tri-Rune Supernova + Emerald Life Steal & Diamond Armor Pierce"),
        APPRENTICE_BINARY("Apprentice Rune Pair", "§a✦ Beginner Rune Pair (Element & Spell Form)"),
        MAGE_ARCANE_CLOAK("Arcane Cloak", "§5✦ Mage Invisibility + Spell Crit Surge (Ar + Zet + Mon)"),
        MAGE_MIRROR_DECOY("Mirror Image Decoy", "§d✦ Blink + Decoy Clone + Invisibility (Ar + Mon + En)"),
        ROGUE_VANISH("Rogue Vanish & Ambush", "§a✦ Energy Invisibility + Auto-Crit Backstab (Ar + Sel + Do)"),
        SMOKE_SCREEN("Tactical Smoke Screen", "§7✦ AOE Invisibility + Blind/Stun Zone (Ar + Bes + En)"),
        GHOST_STRIKE("Ghoststrike Shroud", "§6✦ Invisibility on Hit Combat Proc (Ar + Do + Phantom Membrane)");

        public final String title;
        public final String desc;

        BlueprintPattern(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    public RunicBlueprintItem(class_1792.class_1793 settings, BlueprintPattern pattern) {
        super(settings);
        this.pattern = pattern;
    }

    /**
     * Writes this blueprint's layout into inv for a square grid of tier.gridSize slots per side.
     * inv.method_5448 runs first, so every placement below happens after it. Runes go through
     * setRune, which skips slots past the inventory's end. Direct method_5447 calls have no such
     * check, so their indices must fit the inventory.
     */
    public void populateMatrix(class_1263 inv, SpellforgeTier tier) {
        inv.method_5448();
        int size = tier.gridSize;

        switch (pattern) {
            case SUN_GOD -> {
                if (size == 5) {
                    // Triangle of Light (Xi) at index 2, 20, 24; Diamond Stabilizer at index 12
                    setRune(inv, 2, RuneType.RUNE_X);
                    // Fixed indices assume a 5-wide grid: slot 2 is the top-middle cell, 20 and 24
                    // are the bottom corners, and 12 is the centre.
                    setRune(inv, 20, RuneType.RUNE_X);
                    setRune(inv, 24, RuneType.RUNE_X);
                    inv.method_5447(12, new class_1799(class_1802.field_8477));
                } else {
                    // Other sizes only get the three-corner triangle, with no centre stack. For
                    // size 3 this uses slots 0, 2 and 8.
                    setRune(inv, 0, RuneType.RUNE_X);
                    setRune(inv, size - 1, RuneType.RUNE_X);
                    setRune(inv, (size * size) - 1, RuneType.RUNE_X);
                }
            }
            case HOLLOW_EYE -> {
                if (size >= 3) {
                    // 8 Runes surrounding the center slot
                    int midX = size / 2;
                    // The ring is the 3x3 block around (size/2, size/2). For size 5 it covers
                    // slots 6, 7, 8, 11, 13, 16, 17, 18, and slot 12 stays empty. For size 3 it
                    // covers every slot except 4.
                    int midY = size / 2;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            if (dx == 0 && dy == 0) continue; // Skip center
                            int slot = (midX + dx) + ((midY + dy) * size);
                            // (dx + dy) % 2 is 0 only for the diagonal neighbours, so corners get
                            // RUNE_M and edges get RUNE_H. Java gives -1 for (-1) % 2, which is
                            // still non-zero, so negative offsets land on the same side.
                            setRune(inv, slot, (dx + dy) % 2 == 0 ? RuneType.RUNE_M : RuneType.RUNE_H);
                        }
                    }
                }
            }
            case FOUR_AXIS -> {
                if (size >= 3) {
                    // 4 Cardinal matching runes and 4 Diagonal Apex runes
                    int mid = size / 2;
                    // For size 5, mid is 2, which places C at 2, 10, 14 and 22, H at 0, 4, 20 and
                    // 24, and R at 12. For size 3 the slots are C at 1, 3, 5, 7, H at 0, 2, 6, 8,
                    // and R at 4.
                    setRune(inv, mid, RuneType.RUNE_C);             // North
                    setRune(inv, mid * size, RuneType.RUNE_C);       // West
                    setRune(inv, mid * size + (size - 1), RuneType.RUNE_C); // East
                    setRune(inv, (size - 1) * size + mid, RuneType.RUNE_C); // South
                    setRune(inv, 0, RuneType.RUNE_H);               // NW
                    setRune(inv, size - 1, RuneType.RUNE_H);         // NE
                    setRune(inv, (size - 1) * size, RuneType.RUNE_H); // SW
                    setRune(inv, size * size - 1, RuneType.RUNE_H);   // SE
                    setRune(inv, mid + mid * size, RuneType.RUNE_R); // Geometric Lock Center
                } else {
                    // 2x2 Top-left fallback
                    setRune(inv, 0, RuneType.RUNE_H);
                    // Below size 3 the four H runes fill slots 0 to 3. On a size-2 grid that is
                    // the whole grid, and setRune drops any slot past the inventory's end.
                    setRune(inv, 1, RuneType.RUNE_H);
                    setRune(inv, 2, RuneType.RUNE_H);
                    setRune(inv, 3, RuneType.RUNE_H);
                }
            }
            case OUROBOROS -> {
                if (size >= 3) {
                    // Fill outermost slots
                    for (int x = 0; x < size; x++) {
                        // North and south are written first, then west and east overwrite the
                        // corners. Slots 0 and (size-1)*size end as RUNE_B, and size-1 and
                        // size*size-1 end as RUNE_X. For size 5 that makes 16 border slots.
                        setRune(inv, x, RuneType.RUNE_H); // North edge
                        setRune(inv, x + (size - 1) * size, RuneType.RUNE_W); // South edge
                    }
                    for (int y = 0; y < size; y++) {
                        setRune(inv, y * size, RuneType.RUNE_B); // West edge
                        setRune(inv, (size - 1) + y * size, RuneType.RUNE_X); // East edge
                    }
                    // 5x5 Cosmic Loop center stabilizer
                    if (size == 5) {
                        // Slot 12 is the centre only when the grid is 5 wide, so the size check
                        // guards this fixed index.
                        setRune(inv, 12, RuneType.RUNE_T);
                    }
                }
            }
            case CORRIDOR -> {
                if (size >= 3) {
                    // The middle row is skipped. For size 5 that leaves slots 10 to 14 untouched,
                    // with H in 0 to 9 and C in 15 to 24. For size 3, row 1 is skipped, with H in
                    // row 0 and C in row 2.
                    int emptyRow = size / 2;
                    for (int y = 0; y < size; y++) {
                        if (y == emptyRow) continue;
                        for (int x = 0; x < size; x++) {
                            // Upper half RUNE_H, lower half RUNE_C
                            setRune(inv, x + (y * size), y < emptyRow ? RuneType.RUNE_H : RuneType.RUNE_C);
                        }
                    }
                }
            }
            case SUPERNOVA -> {
                if (size >= 3) {
                    // Hal + Xi + Do
                    setRune(inv, 0, RuneType.RUNE_H);
                    setRune(inv, 1, RuneType.RUNE_X);
                    setRune(inv, 2, RuneType.RUNE_D);
                    // Fuel with Emerald (Life Steal) and Diamond (Armor Pierce)
                    inv.method_5447(size, new class_1799(class_1802.field_8687));
                    // Index size is the first cell of the second row and size + 2 its third cell,
                    // both directly under the runes in slots 0 and 2. For size 5 these are slots 5
                    // and 7.
                    inv.method_5447(size + 2, new class_1799(class_1802.field_8477));
                } else {
                    // With a grid smaller than 3, the three runes plus RUNE_R fill slots 0 to 3,
                    // and no stacks are placed.
                    setRune(inv, 0, RuneType.RUNE_H);
                    setRune(inv, 1, RuneType.RUNE_X);
                    setRune(inv, 2, RuneType.RUNE_D);
                    setRune(inv, 3, RuneType.RUNE_R);
                }
            }
            case APPRENTICE_BINARY -> {
                // Simple Beginner Element + Delivery
                setRune(inv, 0, RuneType.RUNE_H);
                // Slots 0 and 1 are written for every size. The extra stack in slot 2 is only
                // added when the grid is wider than 2.
                setRune(inv, 1, RuneType.RUNE_R);
                if (size > 2) {
                    inv.method_5447(2, new class_1799(class_1802.field_27063));
                }
            }
            case MAGE_ARCANE_CLOAK -> {
                // Mage: Ar + Zet + Mon
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_Z);
                setRune(inv, size > 2 ? 2 : 2, RuneType.RUNE_M);
                // With a grid at least 3 wide, slots size and size + 1 are the first two cells of
                // the second row, for example 5 and 6 on a 5-wide grid.
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_L);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_27063));
                }
            }
            case MAGE_MIRROR_DECOY -> {
                // Mage: Ar + Mon + En + La
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_M);
                setRune(inv, 2, RuneType.RUNE_E);
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_L);
                    // size/2 + (size/2)*size is the centre cell for odd sizes: 4 on a 3-wide grid
                    // and 12 on a 5-wide grid. On a 4-wide grid it is slot 10.
                    inv.method_5447(size / 2 + (size / 2) * size, new class_1799(class_1802.field_8662));
                }
            }
            case ROGUE_VANISH -> {
                // Rogue: Ar + Sel + Do
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_S);
                setRune(inv, 2, RuneType.RUNE_D);
                if (size >= 3) {
                    // Same second-row placement as the arcane cloak: the rune at index size and
                    // the stack just after it at size + 1.
                    setRune(inv, size, RuneType.RUNE_G);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_8479));
                }
            }
            case SMOKE_SCREEN -> {
                // Rogue: Ar + Bes + En + La
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_B);
                setRune(inv, 2, RuneType.RUNE_E);
                if (size >= 3) {
                    // Again the rune goes in the second row's first cell and the stack in the cell
                    // after it.
                    setRune(inv, size, RuneType.RUNE_L);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_8054));
                }
            }
            case GHOST_STRIKE -> {
                // Rogue: Ar + Do + Reh + Phantom Membrane
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_D);
                setRune(inv, 2, RuneType.RUNE_R);
                // The membrane stack reuses the centre-cell formula from the mirror decoy branch,
                // for example slot 12 on a 5-wide grid.
                if (size >= 3) {
                    // Anchor with Phantom Membrane at center slot
                    inv.method_5447(size / 2 + (size / 2) * size, new class_1799(class_1802.field_8614));
                }
            }
        }
    }

    /**
     * Places one rune stack for type at slot. It does nothing if the slot falls outside 0 to
     * inv.method_5439() - 1, or if ModItems.RUNES has no entry for type.letter. Patterns can
     * therefore name slots that a small grid lacks without throwing.
     */
    private void setRune(class_1263 inv, int slot, RuneType type) {
        if (slot >= 0 && slot < inv.method_5439()) {
            RuneItem runeItem = ModItems.RUNES.get(type.letter);
            if (runeItem != null) {
                inv.method_5447(slot, new class_1799(runeItem));
            }
        }
    }

    /**
     * Builds five tooltip lines. Only the second varies by item, taken from the pattern's desc.
     * The third is an empty spacer.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6§l[Creative Showcase Blueprint]").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(pattern.desc));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§eRight-Click a Spellforge §7or place in GUI").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("§7to instantly auto-fill the matrix with this pattern!"));
    }
}
