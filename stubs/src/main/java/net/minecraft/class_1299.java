// Stand-in for Minecraft's net.minecraft.entity.EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** Players; their copies are made by the client mirror, not through this type's factory. */
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_4048.method_18385(0.6f, 1.8f)); // PLAYER
    public static final class_1299<class_1548> CREEPER = new class_1299<>(class_1548::new, class_4048.method_18385(0.6f, 1.7f));
    public static final class_1299<class_1542> ITEM = new class_1299<>(class_1542::new, class_4048.method_18385(0.25f, 0.25f));
    public static final class_1299<class_1677> SMALL_FIREBALL = new class_1299<>(class_1677::new, class_4048.method_18385(0.3125f, 0.3125f));
    public static final class_1299<class_1669> EVOKER_FANGS = new class_1299<>(class_1669::new, class_4048.method_18385(0.5f, 0.8f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    /** Spawn group and tracking range and rate are not modelled: a type is its factory and its size. */
    public class_1299(class_4049<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    /** A new entity of this type in the world, or null when the type has no factory. */
    public T create(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    /** "entity.namespace.path" from the id this type is registered under. */
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return "EntityType[" + class_7923.field_41177.method_10221(this) + "]";
    }

    // Stand-in for Minecraft's net.minecraft.entity.EntityType$EntityFactory.
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
