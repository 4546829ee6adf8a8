// Stand-in for Minecraft's net.minecraft.client.render.item.ItemRenderer: records each item it is asked to draw.
package net.minecraft;

import org.joml.Vector3f;

import standin.render.RecordingVertexConsumers;

/** Drawing an item records it on the recording consumers, at the point the model matrix puts the item's centre. */
public class class_918 {
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) { // renderItem
        if (!stack.method_7960() && vertexConsumers instanceof RecordingVertexConsumers recording) {
            Vector3f at = matrices.method_23760().method_23761().transformPosition(new Vector3f());
            recording.addItem(new RecordingVertexConsumers.DrawnItem(stack.method_7972(), mode, at.x, at.y, at.z));
        }
    }
}
