// Stand-in for Minecraft's net.minecraft.block.Block: a block's identity and its one default state.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    String name = getClass().getSimpleName();
    class_1792 item;

    public class_2248() {}

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() { return defaultState; } // getDefaultState

    public String method_9539() { return "block.minecraft." + name; } // getTranslationKey

    /** The block's item, or null when it has none. */
    @Override
    public class_1792 method_8389() { return item; } // asItem

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
