// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttribute.
package net.minecraft;

/** An attribute kind: its translation key and the value an entity starts with. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double getDefaultValue() {
        return fallback;
    }

    /** The value an instance reports for this base value; unclamped here. */
    public double clamp(double value) {
        return value;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
