// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactories.
package net.minecraft;

public class class_5616 {
    public static void method_32144(class_2591 a, class_5614 b) { throw new UnsupportedOperationException("BlockEntityRendererFactories.register"); }
}
