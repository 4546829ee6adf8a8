// Stand-in for Minecraft's EntityRenderDispatcher: renders entities through their registered renderers.
package standin.render;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * One renderer per entity type, created on first use from EntityRendererRegistry's factories.
 */
public class EntityRenderers {
    /** Full block and sky light, packed as Minecraft packs it. */
    public static final int FULL_LIGHT = 0xF000F0;

    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    /** The renderer for this type, or null when none is registered. */
    public class_897<?> rendererFor(class_1299<?> type) {
        if (!renderers.containsKey(type)) {
            class_5617<?> factory = EntityRendererRegistry.factories().get(type);
            renderers.put(type, factory == null ? null : factory.create(new class_5617.class_5618()));
        }
        return renderers.get(type);
    }

    /**
     * Renders each entity that has a renderer at its position lerped by tickDelta, relative to
     * the camera, with full light. Entities without a renderer are skipped.
     */
    public void render(Iterable<? extends class_1297> entities, class_4184 camera, float tickDelta,
                       class_4587 matrices, class_4597 consumers) {
        class_243 cam = camera.method_19326();
        for (class_1297 entity : entities) {
            class_897<?> renderer = rendererFor(entity.method_5864());
            if (renderer == null) {
                continue;
            }
            double x = entity.field_6014 + (entity.method_23317() - entity.field_6014) * tickDelta;
            double y = entity.field_6036 + (entity.method_23318() - entity.field_6036) * tickDelta;
            double z = entity.field_5969 + (entity.method_23321() - entity.field_5969) * tickDelta;
            matrices.method_22903();
            matrices.method_22904(x - cam.field_1352, y - cam.field_1351, z - cam.field_1350);
            render(renderer, entity, entity.method_36454(), tickDelta, matrices, consumers);
            matrices.method_22909();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1297> void render(class_897<T> renderer, class_1297 entity, float yaw, float tickDelta,
                                                      class_4587 matrices, class_4597 consumers) {
        renderer.method_3936((T) entity, yaw, tickDelta, matrices, consumers, FULL_LIGHT);
    }
}
