// Stand-in for Minecraft's net.minecraft.entity.EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** Players; their copies are made by the client mirror, not through this type's factory. */
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f), 32, 2);
    public static final class_1299<class_1548> CREEPER = new class_1299<>(class_1548::new, class_1311.field_17715, class_4048.method_18385(0.6f, 1.7f), 8, 3);
    public static final class_1299<class_1538> LIGHTNING_BOLT = new class_1299<>(class_1538::new, class_1311.field_17715, class_4048.method_18385(0.0f, 0.0f), 16, Integer.MAX_VALUE);
    public static final class_1299<class_1542> ITEM = new class_1299<>(class_1542::new, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f), 6, 20);
    public static final class_1299<class_1677> SMALL_FIREBALL = new class_1299<>(class_1677::new, class_1311.field_17715, class_4048.method_18385(0.3125f, 0.3125f), 4, 10);
    public static final class_1299<class_1303> EXPERIENCE_ORB = new class_1299<>(class_1303::new, class_1311.field_17715, class_4048.method_18385(0.5f, 0.5f), 6, 20);
    public static final class_1299<class_1669> EVOKER_FANGS = new class_1299<>(class_1669::new, class_1311.field_17715, class_4048.method_18385(0.5f, 0.8f), 6, 2);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int trackRange;
    private final int updateRate;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, int trackRange, int updateRate) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.trackRange = trackRange;
        this.updateRate = updateRate;
    }

    /** A new entity of this type in the world, or null when the type has no factory. */
    public T create(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_1311 getSpawnGroup() {
        return spawnGroup;
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public int getMaxTrackDistance() {
        return trackRange;
    }

    public int getTrackTickInterval() {
        return updateRate;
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
