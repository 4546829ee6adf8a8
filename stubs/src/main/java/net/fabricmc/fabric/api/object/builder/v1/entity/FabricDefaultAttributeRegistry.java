// Stand-in for Fabric API's FabricDefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** The default attributes of each entity type; a living entity starts with its type's (class_1309's constructor). */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {}

    /** Living entities of this type created from now on start with the builder's attributes (a new registration replaces the old). */
    public static synchronized void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.method_26866());
    }

    /**
     * Stand-in helper: the attributes a living entity of this type starts with. A type no one registered gets a living
     * entity's (Minecraft registers defaults for every vanilla living type).
     */
    public static synchronized class_5132 defaultsOf(class_1299<?> type) {
        class_5132 defaults = DEFAULTS.get(type);
        return defaults != null ? defaults : class_1309.method_26827().method_26866();
    }
}
