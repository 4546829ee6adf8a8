// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 a, class_811 b, int c, int d, class_4587 e, class_4597 f, class_1937 g, int h) { throw new UnsupportedOperationException("ItemRenderer.renderItem"); }
}
