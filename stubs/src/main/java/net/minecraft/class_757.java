// Stand-in for Minecraft's net.minecraft.client.render.GameRenderer: the client's camera and its shader programs.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944("position_tex");

    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() { return camera; } // getCamera

    public static class_5944 method_34542() { return POSITION_TEX; } // getPositionTexProgram
}
