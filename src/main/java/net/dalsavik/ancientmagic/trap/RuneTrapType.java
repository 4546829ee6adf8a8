/*
 * Lists the four rune trap kinds, each with a display name, an icon string, a trigger radius and a
 * class_124 value. RuneTrapManager switches on the constant itself and reads triggerRadius to size
 * its detection box.
 */
package net.dalsavik.ancientmagic.trap;

import net.minecraft.class_124;

public enum RuneTrapType {
    /**
     * A radius of 2.5 gives a box 5 units across on field_1352 and field_1350. RuneTrapManager
     * alone sets the box's height.
     */
    EXPLOSIVE_BLAST("Explosive Blast Rune", "💥", 2.5, class_124.field_1061),
    FROST_NOVA("Frost Nova Rune", "❄️", 3.0, class_124.field_1075),
    VOID_SINGULARITY("Void Singularity Rune", "🌌", 3.5, class_124.field_1064),
    TOXIC_SPORE("Toxic Spore Rune", "☣️", 3.0, class_124.field_1060);

    public final String displayName;
    public final String icon;
    public final double triggerRadius; // Radius in which living mobs trigger the trap
    public final class_124 format;

    RuneTrapType(String displayName, String icon, double triggerRadius, class_124 format) {
        this.displayName = displayName;
        this.icon = icon;
        this.triggerRadius = triggerRadius;
        this.format = format;
    }
}
