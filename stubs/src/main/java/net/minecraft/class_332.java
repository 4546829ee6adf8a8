// Stand-in for Minecraft's net.minecraft.client.gui.DrawContext.
package net.minecraft;

public class class_332 {
    public void method_25294(int a, int b, int c, int d, int e) { throw new UnsupportedOperationException("DrawContext.fill"); }
    public int method_27535(class_327 a, class_2561 b, int c, int d, int e) { throw new UnsupportedOperationException("DrawContext.drawTextWithShadow"); }
    public void method_49601(int a, int b, int c, int d, int e) { throw new UnsupportedOperationException("DrawContext.drawBorder"); }
    public void method_51427(class_1799 a, int b, int c) { throw new UnsupportedOperationException("DrawContext.drawItem"); }
    public void method_51431(class_327 a, class_1799 b, int c, int d) { throw new UnsupportedOperationException("DrawContext.drawItemInSlot"); }
    public int method_51433(class_327 a, String b, int c, int d, int e, boolean f) { throw new UnsupportedOperationException("DrawContext.drawText"); }
    public void method_51434(class_327 a, java.util.List b, int c, int d) { throw new UnsupportedOperationException("DrawContext.drawTooltip"); }
    public void method_51438(class_327 a, class_2561 b, int c, int d) { throw new UnsupportedOperationException("DrawContext.drawTooltip"); }
    public void method_51446(class_327 a, class_1799 b, int c, int d) { throw new UnsupportedOperationException("DrawContext.drawItemTooltip"); }
}
