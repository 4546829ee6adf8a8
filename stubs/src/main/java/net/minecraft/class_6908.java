// Stand-in for Minecraft's net.minecraft.registry.tag.BiomeTags: the tags the code names (their readable names are not in the names table, so each id is "minecraft:<intermediary field name>").
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36508 = of("field_36508");
    public static final class_6862<class_1959> field_36509 = of("field_36509");
    public static final class_6862<class_1959> field_36511 = of("field_36511");
    public static final class_6862<class_1959> field_36513 = of("field_36513");
    public static final class_6862<class_1959> field_36518 = of("field_36518");
    public static final class_6862<class_1959> field_36520 = of("field_36520");

    private class_6908() {}

    private static class_6862<class_1959> of(String name) {
        return new class_6862<>(new class_2960("minecraft", name));
    }
}
