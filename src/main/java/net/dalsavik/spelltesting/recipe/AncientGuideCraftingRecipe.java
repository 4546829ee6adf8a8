/*
 * Defines a special crafting recipe that accepts exactly two stacks, one book and one catalyst,
 * and turns them into a guide item tagged with a patchouli:book entry and a custom name. matches
 * scans every slot once and gives up as soon as a stack fills no open role. craft ignores the
 * inventory and always builds the same guide. The overridden methods only forward to matches and
 * craft.
 */
package net.dalsavik.spelltesting.recipe;

import net.dalsavik.spelltesting.rune.RuneItem;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

public class AncientGuideCraftingRecipe extends class_1852 {
    /**
     * Built from the two-argument constructor, so a serialized recipe carries nothing beyond its
     * id and category.
     */
    public static final class_1866<AncientGuideCraftingRecipe> SERIALIZER = new class_1866<>(AncientGuideCraftingRecipe::new);

    public AncientGuideCraftingRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inventory, class_1937 world) {
        boolean hasBook = false;
        boolean hasCatalyst = false;
        int count = 0;

        // Example: a book plus a rune in any two slots gives count 2 with both flags set, so the
        // result is true; a third stack of either kind reaches the final else and returns false.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                count++;
                if (!hasBook && stack.method_31574(class_1802.field_8529)) {
                    hasBook = true;
                } else if (!hasCatalyst && (
                        stack.method_31574(class_1802.field_8759) ||
                        stack.method_31574(class_1802.field_27063) ||
                        stack.method_31574(class_1802.field_8477) ||
                        stack.method_31574(class_1802.field_8687) ||
                        stack.method_31574(class_1802.field_8662) ||
                        stack.method_31574(class_1802.field_8449) ||
                        stack.method_7909() instanceof RuneItem)) { // Elemental Rune
                    hasCatalyst = true;
                } else {
                    // A second catalyst also lands here, because its flag is already set.
                    return false; // Unsupported item
                }
            }
        }

        // Empty slots are skipped, so an empty grid gives count 0 and false.
        return count == 2 && hasBook && hasCatalyst;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        // Try to load existing Patchouli guide book item
        class_1799 guide = new class_1799((class_1935) class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
        // The fallback applies only when the looked-up stack is empty; both paths then get the
        // same tag and name below.
        if (guide.method_7960()) {
            guide = new class_1799(class_1802.field_8529); // Fallback to the vanilla book
        }
        class_2487 nbt = new class_2487();
        nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
        // The compound is newly built, so at this point it holds only the patchouli:book key.
        guide.method_7980(nbt);
        guide.method_7977(class_2561.method_43470("§d§lChronicles of the Ancient Realm").method_27692(class_124.field_1076));
        return guide;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least two cells can hold the two stacks that matches requires; a 1x2
        // grid gives 2 and passes.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }
}
