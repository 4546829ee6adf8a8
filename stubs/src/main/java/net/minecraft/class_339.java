// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_339 {
    public void method_25365(boolean a) { throw new UnsupportedOperationException("ClickableWidget.?"); }
}
