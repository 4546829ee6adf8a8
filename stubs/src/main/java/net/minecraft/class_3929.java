// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens.
package net.minecraft;

public interface class_3929 {
    public static void method_17542(class_3917 a, class_3929.class_3930 b) { throw new UnsupportedOperationException("HandledScreens.register"); }

    // Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens$Provider.
    public static class class_3930 {
    }
}
