// Stand-in for Minecraft's net.minecraft.entity.projectile.ProjectileEntity.
package net.minecraft;

import java.util.UUID;

/**
 * An entity with an owner (kept by UUID, so a client copy finds the owner's copy) that may hit
 * living entities other than its owner once it has left the owner's box.
 */
public class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 entity) { // setOwner
        if (entity != null) {
            ownerUuid = entity.method_5667();
            owner = entity;
        } else {
            ownerUuid = null;
            owner = null;
        }
    }

    /** The owner in this projectile's world (looked up by UUID), or null. */
    public class_1297 method_24921() { // getOwner
        if (owner != null && !owner.method_31481() && owner.method_37908() == method_37908()) {
            return owner;
        }
        if (ownerUuid != null) {
            owner = method_37908().getEntityByUuid(ownerUuid);
            return owner;
        }
        return null;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    /** Sets the owner by UUID only; getOwner finds the entity with that UUID in this projectile's world. */
    public void setOwnerUuid(UUID uuid) {
        ownerUuid = uuid;
        owner = null;
    }

    /** Each tick until it has, checks whether the projectile has left its owner: no part of the owner near its path. */
    @Override
    public void method_5773() { // tick
        if (!leftOwner) {
            leftOwner = shouldLeaveOwner();
        }
        super.method_5773();
    }

    private boolean shouldLeaveOwner() {
        class_1297 o = method_24921();
        if (o == null) {
            return true;
        }
        class_238 sweep = method_5829().method_18804(method_18798()).method_1014(1.0);
        return !o.method_5829().method_994(sweep);
    }

    /**
     * Living, alive, not a spectator, and not the owner until the projectile has left the owner.
     */
    public boolean method_26958(class_1297 entity) { // canHit
        if (!(entity instanceof class_1309) || !entity.method_5805() || entity.method_7325()) {
            return false;
        }
        class_1297 o = method_24921();
        return o == null || leftOwner || o != entity;
    }

    /** A hit: nothing in the base (no block reacts to projectiles in the stand-in). */
    protected void method_7488(class_239 hitResult) { // onCollision
    }
}
