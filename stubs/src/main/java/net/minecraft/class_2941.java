// Stand-in for Minecraft's net.minecraft.entity.data.TrackedDataHandler: copies a value for the client mirror.
package net.minecraft;

public interface class_2941<T> {
    default T copy(T value) {
        return value;
    }
}
