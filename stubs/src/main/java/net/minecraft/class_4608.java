// Stand-in for Minecraft's net.minecraft.client.render.OverlayTexture.
package net.minecraft;

public class class_4608 {
    public static int field_21444; // OverlayTexture.DEFAULT_UV
}
