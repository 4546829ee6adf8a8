// Stand-in for Minecraft's net.minecraft.client.util.math.MatrixStack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    public void method_22903() { // push
        // The new top is a copy, so a matrix taken from the entry below stays as it was.
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().position)));
    }

    public void method_22909() { // pop
        stack.removeLast();
    }

    public class_4587.class_4665 method_23760() { // peek
        return stack.getLast();
    }

    public void method_22904(double x, double y, double z) { // translate
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) { // translate
        stack.getLast().position.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) { // scale
        stack.getLast().position.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) { // multiply
        stack.getLast().position.rotate(rotation);
    }

    // Stand-in for Minecraft's net.minecraft.client.util.math.MatrixStack$Entry.
    public static class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() { // getPositionMatrix
            return position;
        }
    }
}
