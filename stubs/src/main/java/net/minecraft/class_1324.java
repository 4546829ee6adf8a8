// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributeInstance.
package net.minecraft;

/** One entity's value of one attribute: a base value (the attribute's default at first), clamped by the attribute. No modifiers. */
public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double method_6194() { // getValue
        return attribute.clamp(baseValue);
    }
}
