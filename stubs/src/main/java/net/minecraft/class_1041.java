// Stand-in for Minecraft's net.minecraft.client.util.Window.
package net.minecraft;

/** A 1920x1080 window at GUI scale 3: the GUI is laid out on 640x360 scaled pixels. */
public class class_1041 {
    private final int scaledWidth = 640;
    private final int scaledHeight = 360;

    public int method_4486() { // getScaledWidth
        return scaledWidth;
    }

    public int method_4502() { // getScaledHeight
        return scaledHeight;
    }
}
