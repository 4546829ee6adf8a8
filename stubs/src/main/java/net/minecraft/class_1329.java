// Stand-in for Minecraft's net.minecraft.entity.attribute.ClampedEntityAttribute.
package net.minecraft;

/** An attribute whose values are kept between a minimum and a maximum. */
public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double clamp(double value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }
}
