// Stand-in for Minecraft's net.minecraft.registry.tag.TagKey: a named set of registry entries. No tag data is loaded here, so every tag is empty.
package net.minecraft;

public final class class_6862<T> {
    private final class_2960 id;

    public class_6862(class_2960 id) {
        this.id = id;
    }

    /** Stand-in helper: whether the entry is in the tag; with no tag data loaded, none is. */
    public boolean contains(T entry) {
        return false;
    }

    @Override
    public String toString() {
        return "TagKey[" + id + "]";
    }
}
