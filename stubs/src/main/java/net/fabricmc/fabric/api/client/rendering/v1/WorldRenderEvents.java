// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/**
 * Only two of Fabric's world render stages exist in this stub.
 */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(ls -> c -> ls.forEach(l -> l.afterEntities(c)));
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = new Event<>(ls -> c -> ls.forEach(l -> l.afterTranslucent(c)));

    private WorldRenderEvents() {}

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
