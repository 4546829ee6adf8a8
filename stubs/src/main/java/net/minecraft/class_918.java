// Stand-in for Minecraft's net.minecraft.client.render.item.ItemRenderer: records each item it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_918 {
    /** An item drawn: the stack, how it is held, its light and the model matrix it was drawn with. */
    public record RenderedItem(class_1799 stack, class_811 mode, int light, Matrix4f matrix) {}

    /** Every item drawn since the list was last cleared, oldest first. */
    public final List<RenderedItem> renderedItems = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) { // renderItem
        if (!stack.method_7960()) {
            renderedItems.add(new RenderedItem(stack.method_7972(), mode, light, new Matrix4f(matrices.method_23760().method_23761())));
        }
    }
}
