// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_5629 {
    public class_3222 method_32311() { throw new UnsupportedOperationException("EntityTrackingListener.getPlayer"); }
}
