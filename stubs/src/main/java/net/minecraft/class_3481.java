// Stand-in for Minecraft's net.minecraft.registry.tag.BlockTags: the tags the code names (their readable names are not in the names table, so each id is "minecraft:<intermediary field name>").
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("field_15475");
    public static final class_6862<class_2248> field_23062 = of("field_23062");
    public static final class_6862<class_2248> field_28988 = of("field_28988");
    public static final class_6862<class_2248> field_28989 = of("field_28989");
    public static final class_6862<class_2248> field_28990 = of("field_28990");
    public static final class_6862<class_2248> field_28991 = of("field_28991");
    public static final class_6862<class_2248> field_29193 = of("field_29193");
    public static final class_6862<class_2248> field_29194 = of("field_29194");
    public static final class_6862<class_2248> field_29195 = of("field_29195");

    private class_3481() {}

    private static class_6862<class_2248> of(String name) {
        return new class_6862<>(new class_2960("minecraft", name));
    }
}
