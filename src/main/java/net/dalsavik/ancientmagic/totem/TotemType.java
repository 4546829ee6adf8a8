/*
 * Lists the four totem kinds. Each has a display name, an icon string, a duration and a pulse
 * interval in seconds that TotemManager multiplies by 20 to get ticks, and a class_124 formatting
 * value.
 */
package net.dalsavik.ancientmagic.totem;

import net.minecraft.class_124;

/**
 * Supported Shaman Totem and Pylon Types.
 */
public enum TotemType {
    FLAMETONGUE("Flametongue Totem", "\ud83d\udd25", 25.0, 1.5, class_124.field_1061),
    REJUVENATION("Rejuvenation Totem", "\ud83d\udc9a", 30.0, 2.0, class_124.field_1060),
    GLACIAL_BLIZZARD("Glacial Blizzard Totem", "\u2744\ufe0f", 20.0, 1.0, class_124.field_1075),
    STORMCALLER("Stormcaller Pylon", "\u26a1", 20.0, 2.0, class_124.field_1054);

    public final String displayName;
    public final String icon;
    public final double defaultDuration;
    /**
     * Seconds between pulses; for example, 1.5 becomes a 30-tick interval.
     */
    public final double pulseInterval;
    public final class_124 format;

    TotemType(String displayName, String icon, double defaultDuration, double pulseInterval, class_124 format) {
        this.displayName = displayName;
        this.icon = icon;
        this.defaultDuration = defaultDuration;
        this.pulseInterval = pulseInterval;
        this.format = format;
    }
}
