// Stand-in for Minecraft's net.minecraft.client.render.Camera.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = new class_243(0.0, 0.0, 0.0);
    private final Quaternionf rotation = new Quaternionf();

    /**
     * Places the camera. Yaw 0 looks along +Z and yaw 90 along -X; a positive pitch looks down.
     * The rotation turns a shape facing +Z so that it faces along the view direction.
     */
    public void set(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0F);
    }

    public class_243 method_19326() { // getPos
        return pos;
    }

    public Quaternionf method_23767() { // getRotation
        return rotation;
    }
}
