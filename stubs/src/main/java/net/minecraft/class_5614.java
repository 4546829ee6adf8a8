// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory.
package net.minecraft;

public interface class_5614<T extends class_2586> {

    // Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory$Context.
    public static class class_5615 {
        public class_327 method_32143() { throw new UnsupportedOperationException("BlockEntityRendererFactory$Context.getTextRenderer"); }
    }
}
