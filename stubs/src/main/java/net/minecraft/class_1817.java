// Stand-in for Minecraft's ServerItemCooldownManager: the item cooldown manager of a server player.
package net.minecraft;

/** A server player's cooldowns: each one set or ended is sent to that player's client, which sets or removes its own. */
public class class_1817 extends class_1796 {
    private final class_3222 player;

    public class_1817(class_3222 player) {
        this.player = player;
    }

    @Override
    protected void onCooldownUpdate(class_1792 item, int ticks) { // onCooldownUpdate
        super.onCooldownUpdate(item, ticks);
        player.toClient(cp -> cp.method_7357().method_7906(item, ticks));
    }

    @Override
    protected void onCooldownUpdate(class_1792 item) { // onCooldownUpdate
        super.onCooldownUpdate(item);
        player.toClient(cp -> cp.method_7357().method_7906(item, 0));
    }
}
