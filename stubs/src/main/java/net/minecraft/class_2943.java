// Stand-in for Minecraft's net.minecraft.entity.data.TrackedDataHandlerRegistry.
package net.minecraft;

/**
 * Only two handlers here; Minecraft registers many.
 */
public final class class_2943 {
    public static final class_2941<Float> field_13320 = new class_2941<>() {}; // FLOAT
    public static final class_2941<String> field_13326 = new class_2941<>() {}; // STRING

    private class_2943() {}
}
