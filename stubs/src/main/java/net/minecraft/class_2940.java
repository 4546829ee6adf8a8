// Stand-in for Minecraft's net.minecraft.entity.data.TrackedData: a tracked value's id within its entity class and its handler.
package net.minecraft;

public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    public int getId() {
        return id;
    }

    public class_2941<T> getHandler() {
        return handler;
    }

    @Override
    public String toString() {
        return "TrackedData[id=" + id + "]";
    }
}
