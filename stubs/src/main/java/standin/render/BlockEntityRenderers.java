// Stand-in for Minecraft's BlockEntityRenderDispatcher: renders block entities through their registered renderers.
package standin.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5616;
import net.minecraft.class_827;

/**
 * One renderer per block entity type, created on first use from BlockEntityRendererFactories'
 * factories with the client's text renderer.
 */
public class BlockEntityRenderers {
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();

    /** The renderer for this type, or null when none is registered. */
    public class_827<?> rendererFor(class_2591<?> type, class_310 client) {
        if (!renderers.containsKey(type)) {
            class_5614<?> factory = class_5616.factories().get(type);
            renderers.put(type, factory == null ? null : factory.create(new class_5614.class_5615(client.field_1772)));
        }
        return renderers.get(type);
    }

    /**
     * Renders each block entity that has a renderer with the matrices moved to its block's corner
     * relative to the camera, full light and no overlay.
     */
    public void render(Iterable<? extends class_2586> blockEntities, class_310 client, class_4184 camera, float tickDelta,
                       class_4587 matrices, class_4597 consumers) {
        class_243 cam = camera.method_19326();
        for (class_2586 be : blockEntities) {
            class_827<?> renderer = rendererFor(be.method_11017(), client);
            if (renderer == null || be.method_11015()) {
                continue;
            }
            class_2338 pos = be.method_11016();
            matrices.method_22903();
            matrices.method_22904(pos.method_10263() - cam.field_1352, pos.method_10264() - cam.field_1351, pos.method_10260() - cam.field_1350);
            render(renderer, be, tickDelta, matrices, consumers);
            matrices.method_22909();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2586> void render(class_827<T> renderer, class_2586 be, float tickDelta,
                                                      class_4587 matrices, class_4597 consumers) {
        renderer.method_3569((T) be, tickDelta, matrices, consumers, EntityRenderers.FULL_LIGHT, class_4608.field_21444);
    }
}
