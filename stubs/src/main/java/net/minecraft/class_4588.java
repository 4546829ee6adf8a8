// Stand-in for Minecraft's net.minecraft.client.render.VertexConsumer.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z); // vertex

    class_4588 method_22915(float r, float g, float b, float a); // color

    void method_1344(); // next
}
