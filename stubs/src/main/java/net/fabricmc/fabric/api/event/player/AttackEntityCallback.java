// Stand-in for Fabric API's AttackEntityCallback, fired when a player attacks an entity (on the client, then on the server).
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3966;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface AttackEntityCallback {
    /** The first result other than PASS decides (and ends the attack); PASS lets it go on. */
    Event<AttackEntityCallback> EVENT = new Event<>(ls -> (player, world, hand, entity, hitResult) -> {
        for (AttackEntityCallback l : ls) {
            class_1269 result = l.interact(player, world, hand, entity, hitResult);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, @Nullable class_3966 hitResult);
}
