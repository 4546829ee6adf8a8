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

    /** "block.namespace.path" from the id the block is registered under, else "block.minecraft.name". */
    public String method_9539() { // getTranslationKey
        class_2960 id = class_7923.field_41175.method_10221(this);
        if (class_7923.field_41175.method_10223(id) == this) {
            return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return "block.minecraft." + name;
    }

    /** On the server, each stack the block's loot table (namespace:blocks/path) names is dropped at the block's centre. */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) { // dropStacks
        if (world.field_9236) {
            return;
        }
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        for (class_1799 stack : standin.LootTables.drops(new class_2960(id.method_12836(), "blocks/" + id.method_12832()), world.field_9229)) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    /** Client display effects each frame tick; nothing by default. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { // randomDisplayTick
    }

    /** The block's item, or null when it has none. */
    @Override
    public class_1792 method_8389() { return item; } // asItem

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
