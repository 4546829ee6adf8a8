// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactories: which renderer draws each block entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private class_5616() {}

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) { // register
        FACTORIES.put(type, factory);
    }

    /** Stand-in helper: the registered factories by type. */
    public static Map<class_2591<?>, class_5614<?>> factories() {
        return FACTORIES;
    }
}
