// Stand-in for Minecraft's net.minecraft.inventory.Inventory.
package net.minecraft;

/** A fixed number of item stacks, addressed by index. */
public interface class_1263 extends class_3829 {
    int method_5439(); // size

    boolean method_5442(); // isEmpty

    class_1799 method_5438(int slot); // getStack

    /** Takes up to amount from the slot; EMPTY when there is nothing to take. */
    class_1799 method_5434(int slot, int amount); // removeStack

    /** Takes the whole stack out of the slot. */
    class_1799 method_5441(int slot); // removeStack

    void method_5447(int slot, class_1799 stack); // setStack

    void method_5431(); // markDirty

    boolean method_5443(class_1657 player); // canPlayerUse

    /** At most this many items per slot. */
    default int getMaxCountPerStack() { // getMaxCountPerStack
        return 64;
    }

    /** The block entity is still in its world and the player is within 8 blocks of its centre. */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) { // canPlayerUse
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world != player.method_37908() || world.method_8321(pos) != blockEntity) {
            return false;
        }
        double dx = pos.method_10263() + 0.5 - player.method_23317();
        double dy = pos.method_10264() + 0.5 - player.method_23318();
        double dz = pos.method_10260() + 0.5 - player.method_23321();
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
