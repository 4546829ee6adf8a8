// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributes, with the per-entity-type default attribute lists.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vanilla attributes the code names, registered in the attribute registry. Every living
 * entity starts with the attributes listed for all living types plus those added for its own type
 * (Minecraft builds a default attribute container per entity type; a mod adds to the player's).
 */
public final class class_5134 {
    private static final List<class_1320> ALL_LIVING = new ArrayList<>();
    private static final Map<class_1299<?>, List<class_1320>> BY_TYPE = new HashMap<>();

    public static final class_1320 field_23724 = vanilla("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0)); // GENERIC_ARMOR
    public static final class_1320 field_23725 = vanilla("generic.armor_toughness", new class_1329("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0)); // GENERIC_ARMOR_TOUGHNESS

    private class_5134() {}

    private static class_1320 vanilla(String path, class_1320 attribute) {
        class_2378.method_10230(class_7923.ATTRIBUTE, new class_2960("minecraft", path), attribute);
        ALL_LIVING.add(attribute);
        return attribute;
    }

    /** Stand-in helper: every living entity of this type created from now on starts with the attribute. */
    public static synchronized void addDefault(class_1299<?> type, class_1320 attribute) {
        List<class_1320> list = BY_TYPE.computeIfAbsent(type, t -> new ArrayList<>());
        if (!list.contains(attribute)) {
            list.add(attribute);
        }
    }

    /** Stand-in helper: the attributes a living entity of this type starts with. */
    public static synchronized List<class_1320> defaultsFor(class_1299<?> type) {
        List<class_1320> out = new ArrayList<>(ALL_LIVING);
        out.addAll(BY_TYPE.getOrDefault(type, List.of()));
        return out;
    }
}
