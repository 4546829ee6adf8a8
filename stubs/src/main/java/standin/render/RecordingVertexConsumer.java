// Stand-in for Minecraft's BufferBuilder: a VertexConsumer that records vertices instead of uploading them.
package standin.render;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import net.minecraft.class_4588;

/**
 * Builds one vertex at a time: vertex() transforms the position by the given matrix, color()
 * sets its colour, next() finishes it and adds it to the shared list.
 */
public class RecordingVertexConsumer implements class_4588 {
    private final String layer;
    private final List<RecordingVertexConsumers.Vertex> sink;
    private final Vector4f pos = new Vector4f();
    private float r = 1.0F;
    private float g = 1.0F;
    private float b = 1.0F;
    private float a = 1.0F;

    public RecordingVertexConsumer(String layer, List<RecordingVertexConsumers.Vertex> sink) {
        this.layer = layer;
        this.sink = sink;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { // vertex
        matrix.transform(x, y, z, 1.0F, pos);
        r = 1.0F;
        g = 1.0F;
        b = 1.0F;
        a = 1.0F;
        return this;
    }

    @Override
    public class_4588 method_22915(float r, float g, float b, float a) { // color
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public void method_1344() { // next
        sink.add(new RecordingVertexConsumers.Vertex(layer, pos.x, pos.y, pos.z, r, g, b, a));
    }
}
