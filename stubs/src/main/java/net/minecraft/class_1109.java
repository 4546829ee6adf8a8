// Stand-in for Minecraft's net.minecraft.client.sound.PositionedSoundInstance.
package net.minecraft;

public class class_1109 {
    public static class_1109 method_47978(class_6880 a, float b) { throw new UnsupportedOperationException("PositionedSoundInstance.master"); }
}
