// Stand-in for Minecraft's net.minecraft.entity.player.ItemCooldownManager: remaining cooldown ticks per item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new HashMap<>(); // item -> {remaining, total}

    public void method_7906(class_1792 item, int ticks) { // set
        if (ticks > 0) cooldowns.put(item, new int[] {ticks, ticks});
        else cooldowns.remove(item);
        onCooldownUpdate(item, ticks);
    }

    /** A cooldown was set (the server player's manager sends it to its client). */
    protected void onCooldownUpdate(class_1792 item, int ticks) { // onCooldownUpdate
    }

    /** A cooldown ended. */
    protected void onCooldownUpdate(class_1792 item) { // onCooldownUpdate
    }

    public boolean method_7904(class_1792 item) { return cooldowns.containsKey(item); } // isCoolingDown

    /** 1 just after set, falling to 0 when the cooldown ends. */
    public float method_7905(class_1792 item, float tickDelta) { // getCooldownProgress
        int[] c = cooldowns.get(item);
        return c == null ? 0f : Math.max(0f, (c[0] - tickDelta) / c[1]);
    }

    /** Stand-in helper: ticks left on the item's cooldown, 0 if none. */
    public int getRemainingTicks(class_1792 item) {
        int[] c = cooldowns.get(item);
        return c == null ? 0 : c[0];
    }

    /** Counts every cooldown down by one tick; the player's tick calls it. */
    public void update() { // update
        cooldowns.entrySet().removeIf(e -> {
            if (--e.getValue()[0] > 0) return false;
            onCooldownUpdate(e.getKey());
            return true;
        });
    }
}
