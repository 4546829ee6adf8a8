// Stand-in for Minecraft's net.minecraft.registry.tag.BiomeTags.
package net.minecraft;

public class class_6908 {
    public static final class_6862<class_1959> field_36508 = null; // TODO
    public static final class_6862<class_1959> field_36509 = null; // TODO
    public static final class_6862<class_1959> field_36511 = null; // TODO
    public static final class_6862<class_1959> field_36513 = null; // TODO
    public static final class_6862<class_1959> field_36518 = null; // TODO
    public static final class_6862<class_1959> field_36520 = null; // TODO
}
