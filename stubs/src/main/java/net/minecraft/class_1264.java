// Stand-in for Minecraft's net.minecraft.util.ItemScatterer: throws an inventory's contents out into the world.
package net.minecraft;

public final class class_1264 {
    private class_1264() {}

    /**
     * Every non-empty stack of the inventory becomes an item entity at the block's centre with a
     * small random motion; the inventory's stacks are emptied (count 0), as scattering uses them up.
     */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) { // spawn
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }
            class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack.method_7972());
            class_5819 random = world.field_9229;
            item.method_18800((random.method_43058() - 0.5) * 0.1, (random.method_43058() - 0.5) * 0.1 + 0.2, (random.method_43058() - 0.5) * 0.1);
            world.method_8649(item);
            stack.method_7939(0);
        }
    }
}
