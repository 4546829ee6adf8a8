// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A player on either side: a name, an inventory (the hands are its selected hotbar slot and its
 * off-hand slot) with the handler of the player's own inventory screen, an item cooldown manager
 * counted down each tick, an experience level, creative and spectator flags, and the chat and
 * action-bar messages it was sent, in order.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1796 itemCooldownManager = method_7265();
    private boolean creative;
    private boolean spectator;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    /** The handler of the player's own inventory; built in the constructor, after the UUID is set. */
    public final class_1723 playerScreenHandler; // playerScreenHandler
    public class_1703 field_7512; // currentScreenHandler
    public int field_7520; // experienceLevel

    /** Chat messages this player was sent, oldest first. */
    public final List<class_2561> chatMessages = new ArrayList<>();
    /** Action-bar (overlay) messages this player was sent, oldest first. */
    public final List<class_2561> actionBarMessages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        // The UUID comes from the name, as on an offline server, and is set before anything else
        // runs: the same name is the same player after a relog or a restart.
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.inventory = new class_1661(this);
        this.playerScreenHandler = new class_1723(inventory, !world.field_9236, this);
        this.field_7512 = playerScreenHandler;
    }

    /** A player's attributes: the stand-in has no player-only vanilla attributes, so a living entity's. */
    public static class_5132.class_5133 method_26956() { // createPlayerAttributes
        return method_26827();
    }

    public class_1661 method_31548() { // getInventory
        return inventory;
    }

    public class_1656 method_31549() { // getAbilities
        return abilities;
    }

    public class_1702 method_7344() { // getHungerManager
        return hungerManager;
    }

    /** The main hand is the inventory's selected hotbar slot, the off hand its slot 40. */
    @Override
    public class_1799 method_5998(class_1268 hand) { // getStackInHand
        return hand == class_1268.field_5808 ? inventory.getMainHandStack() : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND_SLOT, stack);
    }

    @Override
    public class_1799 method_6047() { // getMainHandStack
        return method_5998(class_1268.field_5808);
    }

    @Override
    public class_1799 method_6079() { // getOffHandStack
        return method_5998(class_1268.field_5810);
    }

    public boolean method_7270(class_1799 stack) { // giveItemStack
        return inventory.method_7394(stack);
    }

    /** Drops the stack at eye height - 0.3 as an item entity; on the server it is added to the world. Null for an empty stack. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { // dropItem
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + getStandingEyeHeight() - 0.3, method_23321(), stack);
        if (!method_37908().field_9236) {
            method_37908().method_8649(item);
        }
        return item;
    }

    /** Heard by everyone near but this player (the server player overrides it: only it hears). */
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        method_37908().method_43128(this, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
    }

    /** Adds (or, when negative, takes) whole experience levels; never below 0. */
    public void addExperienceLevels(int levels) { // addExperienceLevels
        field_7520 = Math.max(0, field_7520 + levels);
    }

    /**
     * A melee hit with the bare hand's strength (1 damage; the stand-in has no weapon damage or
     * critical hits). When it lands on a living target, the main-hand item's postHit runs.
     */
    public void attack(class_1297 target) { // attack
        if (target.method_5805() && target.method_5643(method_48923().method_48802(this), 1.0f)
                && target instanceof class_1309 living && !method_6047().method_7960()) {
            method_6047().method_7909().method_7873(method_6047(), living, this);
        }
    }

    /** Opens the factory's screen; only a server player does (see class_3222), so empty here. */
    public java.util.OptionalInt method_17355(class_3908 factory) { // openHandledScreen
        return java.util.OptionalInt.empty();
    }

    /** Back to the player's own inventory handler. */
    public void closeHandledScreen() { // closeHandledScreen
        field_7512 = playerScreenHandler;
    }

    public String getName() {
        return name;
    }

    public class_2561 method_5477() { // getName
        return class_2561.method_43470(name);
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        itemCooldownManager.update();
    }

    public class_1796 method_7357() { // getItemCooldownManager
        return itemCooldownManager;
    }

    protected class_1796 method_7265() { // createCooldownManager
        return new class_1796();
    }

    /** Records the message in the action-bar list when overlay is true, else in the chat list. */
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        (overlay ? actionBarMessages : chatMessages).add(message);
    }

    public boolean method_7337() { // isCreative
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.field_7477 = creative;
    }

    @Override
    public boolean method_7325() { // isSpectator
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /** Creative players take no damage. */
    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (creative) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    /** 1.62 standing, 1.27 while sneaking. */
    @Override
    public float getStandingEyeHeight() {
        return method_5715() ? 1.27f : 1.62f;
    }
}
