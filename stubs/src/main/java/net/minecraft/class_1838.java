// Stand-in for Minecraft's net.minecraft.item.ItemUsageContext: an item used on a block face by a player.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;
    private final class_1937 world;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
        this.world = player.method_37908();
    }

    public class_1657 method_8036() { return player; } // getPlayer
    public class_2338 method_8037() { return hit.method_17777(); } // getBlockPos
    public class_1799 method_8041() { return player.method_5998(hand); } // getStack
    public class_1937 method_8045() { return world; } // getWorld

    public class_2350 getSide() { return hit.method_17780(); } // getSide
}
