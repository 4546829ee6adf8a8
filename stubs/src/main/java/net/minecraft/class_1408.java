// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_1408 {
    public void method_6340() { throw new UnsupportedOperationException("EntityNavigation.stop"); }
}
