// Stand-in for Minecraft's net.minecraft.registry.entry.RegistryEntry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    /** Whether the tag lists this entry's value. */
    default boolean method_40220(class_6862<T> tag) { // isIn
        return tag.contains(comp_349());
    }

    // Stand-in for Minecraft's net.minecraft.registry.entry.RegistryEntry$Reference.
    class class_6883<T> implements class_6880<T> {
        private final T value;

        public class_6883(T value) {
            this.value = value;
        }

        @Override
        public T comp_349() { return value; } // value

        @Override
        public String toString() {
            return "Reference{" + value + "}";
        }
    }
}
