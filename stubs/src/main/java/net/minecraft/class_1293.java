// Stand-in for Minecraft's net.minecraft.entity.effect.StatusEffectInstance: an effect with a duration that ticks down.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** Effects draw no particles here, so ambient and showParticles are not kept. */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier);
    }

    public class_1291 method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier

    /** One tick: counts the duration down by one; true while the effect is still active (the owner removes it on false). */
    public boolean update() { // update
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return type + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
