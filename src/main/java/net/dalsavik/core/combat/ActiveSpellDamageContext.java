package net.dalsavik.core.combat;

import net.minecraft.class_124;

/**
 * The colour of the spell whose damage is being dealt right now: set just before a spell's damage
 * and cleared right after (callers clear in a finally block), so a damage display can tint what
 * it shows while it is set.
 */
public class ActiveSpellDamageContext {
    private static boolean active;
    private static class_124 color;
    private static int schoolRgb = -1;

    /** The colour may be null (a spell with no element colour). */
    public static void set(class_124 color) {
        set(color, -1);
    }

    /** schoolRgb is the RGB tint of the spell's school, or -1 for none. */
    public static void set(class_124 color, int schoolRgb) {
        ActiveSpellDamageContext.active = true;
        ActiveSpellDamageContext.color = color;
        ActiveSpellDamageContext.schoolRgb = schoolRgb;
    }

    public static void clear() {
        active = false;
        color = null;
        schoolRgb = -1;
    }
}
