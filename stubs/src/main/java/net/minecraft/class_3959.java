// Stand-in for Minecraft's net.minecraft.world.RaycastContext.
package net.minecraft;

/** A ray from start to end. Shape and fluid handling have one kind each here, and the entity is not needed: only the ends are kept. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public class_243 getStart() { return start; }
    public class_243 getEnd() { return end; }

    // Stand-in for Minecraft's net.minecraft.world.RaycastContext$FluidHandling.
    public static enum class_242 {
        field_1348; // NONE: fluids never stop the ray
    }

    // Stand-in for Minecraft's net.minecraft.world.RaycastContext$ShapeType.
    public static enum class_3960 {
        field_17558; // COLLIDER: every block that is neither air nor water stops the ray
    }
}
