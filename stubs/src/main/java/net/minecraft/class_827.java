// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRenderer.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(class_2586 a, float b, class_4587 c, class_4597 d, int e, int f); // render
}
