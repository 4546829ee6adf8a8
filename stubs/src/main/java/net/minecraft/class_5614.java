// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx); // create

    // Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory$Context: what a renderer is made with.
    class class_5615 {
        private final class_327 textRenderer;

        public class_5615(class_327 textRenderer) {
            this.textRenderer = textRenderer;
        }

        public class_327 method_32143() { return textRenderer; } // getTextRenderer
    }
}
