// Stand-in for Minecraft's net.minecraft.entity.attribute.DefaultAttributeContainer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The attributes an entity type's entities start with, each at its default value. */
public class class_5132 {
    private final List<class_1320> attributes;

    private class_5132(List<class_1320> attributes) {
        this.attributes = attributes;
    }

    /** Stand-in helper: the attributes, in the order they were added. */
    public List<class_1320> attributes() {
        return attributes;
    }

    // Stand-in for Minecraft's net.minecraft.entity.attribute.DefaultAttributeContainer$Builder.
    public static class class_5133 {
        private final List<class_1320> attributes = new ArrayList<>();

        /** Adds the attribute (once). */
        public class_5133 method_26867(class_1320 attribute) { // add
            if (!attributes.contains(attribute)) {
                attributes.add(attribute);
            }
            return this;
        }

        public class_5132 method_26866() { // build
            return new class_5132(List.copyOf(attributes));
        }
    }
}
