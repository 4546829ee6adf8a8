// Stand-in for Minecraft's net.minecraft.registry.tag.TagKey: a named set of registry entries. No tag data is loaded here, so a tag holds what was added to it (nothing unless a caller adds).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    private final class_2960 id;
    private final Set<T> members = new HashSet<>();

    public class_6862(class_2960 id) {
        this.id = id;
    }

    public class_2960 comp_327() { return id; } // id

    /** Stand-in helper: whether the entry is in the tag. */
    public boolean contains(T entry) {
        return members.contains(entry);
    }

    /** Stand-in helper: puts an entry in the tag, as a tag file listing it would. */
    public void add(T entry) {
        members.add(entry);
    }

    @Override
    public String toString() {
        return "TagKey[" + id + "]";
    }
}
