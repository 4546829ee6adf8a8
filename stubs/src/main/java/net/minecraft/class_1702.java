// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_1702 {
    public void method_7585(int a, float b) { throw new UnsupportedOperationException("HungerManager.add"); }
}
