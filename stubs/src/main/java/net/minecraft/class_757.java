// Stand-in for Minecraft's net.minecraft.client.render.GameRenderer.
package net.minecraft;

public class class_757 {
    public class_4184 method_19418() { throw new UnsupportedOperationException("GameRenderer.getCamera"); }
    public class_5944 method_34542() { throw new UnsupportedOperationException("GameRenderer.getPositionTexProgram"); }
}
