// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A player on either side: a name, an item cooldown manager counted down each tick, creative and
 * spectator flags, and the chat and action-bar messages it was sent, in order.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1796 itemCooldownManager = new class_1796();
    private boolean creative;
    private boolean spectator;

    /** Chat messages this player was sent, oldest first. */
    public final List<class_2561> chatMessages = new ArrayList<>();
    /** Action-bar (overlay) messages this player was sent, oldest first. */
    public final List<class_2561> actionBarMessages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        // The UUID comes from the name, as on an offline server, and is set before anything else
        // runs: the same name is the same player after a relog or a restart.
        setUuid(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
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

    /** Records the message in the action-bar list when overlay is true, else in the chat list. */
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        (overlay ? actionBarMessages : chatMessages).add(message);
    }

    public boolean method_7337() { // isCreative
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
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
