/*
 * Item that carries a fixed RuneType, exposes it through a getter, and puts that type's details
 * into the tooltip ahead of the lines the inherited method adds.
 */
package net.dalsavik.spelltesting.rune;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class RuneItem extends class_1792 {
    private final RuneType runeType;

    public RuneItem(class_1792.class_1793 settings, RuneType runeType) {
        super(settings);
        this.runeType = runeType;
    }

    public RuneType getRuneType() {
        return runeType;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A rune item built with a null type still works; it just adds no rune lines.
        if (runeType != null) {
            runeType.appendRuneDetails(tooltip);
        }
        super.method_7851(stack, world, tooltip, context);
    }
}
