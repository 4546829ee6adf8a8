// Stand-in for Minecraft's net.minecraft.potion.PotionUtil.
package net.minecraft;

public class class_1844 {
    public static java.util.List method_8067(class_1799 a) { throw new UnsupportedOperationException("PotionUtil.getPotionEffects"); }
}
