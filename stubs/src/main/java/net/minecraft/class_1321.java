// Stand-in for Minecraft's net.minecraft.entity.passive.TameableEntity.
package net.minecraft;

import java.util.UUID;

/** An animal a player can tame: it then has an owner (kept by UUID). */
public class class_1321 extends class_1296 {
    private UUID ownerUuid;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    /** Tames it for the player. */
    public void method_6170(class_1657 player) { // setOwner
        ownerUuid = player.method_5667();
    }

    public UUID getOwnerUuid() { // getOwnerUuid
        return ownerUuid;
    }

    public boolean isTamed() { // isTamed
        return ownerUuid != null;
    }
}
