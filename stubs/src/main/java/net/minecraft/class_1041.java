// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_1041 {
    public int method_4486() { throw new UnsupportedOperationException("Window.getScaledWidth"); }
    public int method_4502() { throw new UnsupportedOperationException("Window.getScaledHeight"); }
}
