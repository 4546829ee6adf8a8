// Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerType: makes the client's handler when a screen opens.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) {
        this.factory = factory;
    }

    /** The client-side handler for a screen the server opened (syncId and the client player's inventory). */
    public T create(int syncId, class_1661 playerInventory) { // create
        return factory.create(syncId, playerInventory);
    }

    /** Stand-in helper: the client-side handler from the opening packet; this plain type has no extra data in it. */
    public T createFromOpening(int syncId, class_1661 playerInventory, class_2540 buf) {
        return create(syncId, playerInventory);
    }

    @Override
    public String toString() {
        return "ScreenHandlerType[" + class_7923.field_41187.method_10221(this) + "]";
    }

    // Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerType$Factory.
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
