// Stand-in for Minecraft's net.minecraft.registry.tag.BlockTags.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = null; // TODO
    public static final class_6862<class_2248> field_23062 = null; // TODO
    public static final class_6862<class_2248> field_28988 = null; // TODO
    public static final class_6862<class_2248> field_28989 = null; // TODO
    public static final class_6862<class_2248> field_28990 = null; // TODO
    public static final class_6862<class_2248> field_28991 = null; // TODO
    public static final class_6862<class_2248> field_29193 = null; // TODO
    public static final class_6862<class_2248> field_29194 = null; // TODO
    public static final class_6862<class_2248> field_29195 = null; // TODO
}
