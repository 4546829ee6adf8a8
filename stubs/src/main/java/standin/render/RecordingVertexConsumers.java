// Stand-in for Minecraft's buffered VertexConsumerProvider: records what is drawn instead of drawing it.
package standin.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * Hands out one {@link RecordingVertexConsumer} per render layer and keeps every finished vertex
 * in draw order. Colours are kept as the raw floats given, without clamping.
 */
public class RecordingVertexConsumers implements class_4597 {
    /** One finished vertex: position after the matrix transform, colour, and its layer's name. */
    public record Vertex(String layer, float x, float y, float z, float r, float g, float b, float a) {}
    /** Text drawn in the world (TextRenderer.draw): the string, where its start landed after the matrix transform, its colours. */
    public record DrawnText(String text, float x, float y, float z, int color, int backgroundColor) {}
    /** An item drawn in the world (ItemRenderer.renderItem): a copy of the stack, how it is shown, where the model matrix put its centre. */
    public record DrawnItem(class_1799 stack, class_811 mode, float x, float y, float z) {}

    private final Map<class_1921, RecordingVertexConsumer> buffers = new LinkedHashMap<>();
    private final List<Vertex> vertices = new ArrayList<>();
    private final List<DrawnText> texts = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return buffers.computeIfAbsent(layer, l -> new RecordingVertexConsumer(l.name(), vertices));
    }

    /** Every finished vertex, in draw order. */
    public List<Vertex> vertices() {
        return Collections.unmodifiableList(vertices);
    }

    /** The finished vertices of one layer, by name (e.g. "lightning"). */
    public List<Vertex> vertices(String layer) {
        List<Vertex> out = new ArrayList<>();
        for (Vertex v : vertices) {
            if (v.layer().equals(layer)) {
                out.add(v);
            }
        }
        return out;
    }

    /** How many vertices were finished on the layer with this name. */
    public int count(String layer) {
        return vertices(layer).size();
    }

    /** Vertex count per layer name, in the order the layers were first drawn. */
    public Map<String, Integer> counts() {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Vertex v : vertices) {
            out.merge(v.layer(), 1, Integer::sum);
        }
        return out;
    }

    /** All finished vertices. */
    public int total() {
        return vertices.size();
    }

    /** Records text drawn in the world (called by the TextRenderer stand-in). */
    public void addText(DrawnText text) {
        texts.add(text);
    }

    /** Every text drawn in the world, in draw order. */
    public List<DrawnText> texts() {
        return Collections.unmodifiableList(texts);
    }

    /** Records an item drawn in the world (called by the ItemRenderer stand-in). */
    public void addItem(DrawnItem item) {
        items.add(item);
    }

    /** Every item drawn in the world, in draw order. */
    public List<DrawnItem> items() {
        return Collections.unmodifiableList(items);
    }
}
