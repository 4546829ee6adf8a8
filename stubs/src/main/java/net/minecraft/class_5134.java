// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributes.
package net.minecraft;

/** The vanilla attributes the code names, registered in the attribute registry. */
public final class class_5134 {
    public static final class_1320 field_23724 = vanilla("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0)); // GENERIC_ARMOR
    public static final class_1320 field_23725 = vanilla("generic.armor_toughness", new class_1329("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0)); // GENERIC_ARMOR_TOUGHNESS

    private class_5134() {}

    private static class_1320 vanilla(String path, class_1320 attribute) {
        class_2378.method_10230(class_7923.field_41190, new class_2960("minecraft", path), attribute);
        return attribute;
    }
}
