// Stand-in for Minecraft's net.minecraft.util.hit.EntityHitResult.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    /** A hit on the entity, at its position. */
    public class_3966(class_1297 entity) {
        super(entity.method_19538());
        this.entity = entity;
    }

    public class_1297 method_17782() { // getEntity
        return entity;
    }

    @Override
    public class_239.class_240 method_17783() { // getType
        return class_239.class_240.field_1331;
    }
}
