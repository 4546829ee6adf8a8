// Stand-in for Fabric API's FabricEntityTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_4048;

/** Only the factory and the dimensions make the type: spawn group and tracking are not modelled, so those settings are not kept. */
public class FabricEntityTypeBuilder<T extends class_1297> {
    private final Factory<T> factory;
    private class_4048 dimensions = class_4048.method_18385(0.6f, 1.8f);

    private FabricEntityTypeBuilder(Factory<T> factory) {
        this.factory = factory;
    }

    /**
     * The factory's type parameter is raw here (Fabric takes an EntityType.EntityFactory&lt;T&gt;),
     * so that a constructor reference to an entity class with several constructors,
     * {@code create(group, MyEntity::new)}, infers T from the constructed class.
     */
    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 group, Factory<T> factory) {
        return new FabricEntityTypeBuilder<>(factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory::create, dimensions);
    }

    /** Creates an entity of the type in the world. */
    @FunctionalInterface
    public interface Factory<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }
}
