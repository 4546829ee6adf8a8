// Stand-in for Minecraft's net.minecraft.client.gui.screen.Screen.
package net.minecraft;

public class class_437 {
    public class_2561 field_22785; // Screen.title
    public class_310 field_22787; // Screen.client
    public int field_22789; // Screen.width
    public int field_22790; // Screen.height
    public class_327 field_22793; // Screen.textRenderer
    public void method_25419() { throw new UnsupportedOperationException("Screen.close"); }
    public void method_25420(class_332 a) { throw new UnsupportedOperationException("Screen.renderBackground"); }
    public void method_25426() { throw new UnsupportedOperationException("Screen.init"); }
    public class_364 method_25429(class_364 a) { throw new UnsupportedOperationException("Screen.addSelectableChild"); }
}
