// Stand-in for Minecraft's net.minecraft.item.PotionItem.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) { super(settings); }
}
