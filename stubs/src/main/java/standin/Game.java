// Stand-in for the running game: one integrated server and one client in this JVM, driven tick by tick.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import standin.render.EntityRenderers;
import standin.render.RecordingVertexConsumers;

/**
 * A fresh server (one overworld) and a fresh client whose world mirrors it. The mods'
 * entrypoints are run before, by {@link ModLoader}.
 *
 * <p>What happened is read from the stand-in's records: {@code world().sounds} and
 * {@code world().particles} (server side), {@code clientWorld().sounds/particles} (client side),
 * {@code player().chatMessages / actionBarMessages} (also delivered to {@code clientPlayer()}).
 */
public final class Game {
    /** One rendered frame: what was drawn, and the camera and matrix stack used. */
    public record Frame(RecordingVertexConsumers vertices, class_4184 camera, class_4587 matrices) {}

    private final MinecraftServer server;
    private final class_310 client;
    private final class_638 clientWorld;
    private final EntityRenderers entityRenderers = new EntityRenderers();
    private class_3222 player;

    private Game() {
        server = new MinecraftServer();
        client = new class_310();
        clientWorld = new class_638(client);
        client.field_1687 = clientWorld;
        server.method_30002().setClientMirror(clientWorld);
    }

    /** A new server and client; class_310.method_1551() now returns this game's client. */
    public static Game start() {
        return new Game();
    }

    /**
     * A server player at (0.5, 64, 0.5) looking along +Z, and its copy in the client world. The
     * first player to join is the one the client plays (its field_1724).
     */
    public class_3222 joinPlayer(String name) {
        class_3222 p = new class_3222(server, server.method_30002(), name);
        p.method_5859(0.5, 64.0, 0.5);
        p.method_36456(0.0f);
        p.setPitch(0.0f);
        server.addPlayer(p);
        if (player == null) {
            player = p;
            client.setServerPlayer(p);
            client.field_1724 = (class_746) clientWorld.method_8469(p.method_5628());
        }
        return p;
    }

    /** n game ticks: each a server tick (tasks, world, entity sync) and then a client tick (tasks, events, client world). */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.tick();
        }
    }

    /** Puts the stack in the player's hand on the server and a copy in the client player's. */
    public void hold(class_1268 hand, class_1799 stack) {
        player.setStackInHand(hand, stack);
        clientPlayer().setStackInHand(hand, stack.method_7972());
    }

    /**
     * A right-click with the item in the hand: Item.use runs on the client (client world and
     * player, the client's copy of the stack) and then on the server, each side skipping it while
     * its own cooldown for the item runs. A returned stack other than the held one replaces it.
     * The server's result is returned (PASS when nothing happened).
     */
    public class_1269 useItem(class_1268 hand) {
        class_746 cp = clientPlayer();
        class_1799 serverStack = player.method_5998(hand);
        class_1799 clientStack = cp.method_5998(hand);
        if (clientStack.method_7909() != serverStack.method_7909()) {
            clientStack = serverStack.method_7972();
            cp.setStackInHand(hand, clientStack);
        }
        use(clientWorld, cp, hand);
        return use(server.method_30002(), player, hand);
    }

    private static class_1269 use(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_1792 item = stack.method_7909();
        if (item == null || user.method_7325() || user.method_7357().method_7904(item)) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = item.method_7836(world, user, hand);
        if (result.method_5466() != stack) {
            user.setStackInHand(hand, result.method_5466());
        }
        return result.method_5467();
    }

    public void setSneaking(boolean sneaking) {
        player.setSneaking(sneaking);
        clientPlayer().setSneaking(sneaking);
    }

    /** Yaw 0 looks along +Z, 90 along -X; a positive pitch looks down. */
    public void look(float yaw, float pitch) {
        for (class_1657 p : List.of(player, clientPlayer())) {
            p.method_36456(yaw);
            p.setPitch(pitch);
        }
    }

    /**
     * One frame seen from the client player's eyes: the client world's entities that have a
     * renderer and are near enough, then WorldRenderEvents.AFTER_TRANSLUCENT (Minecraft's order).
     */
    public Frame renderFrame(float tickDelta) {
        class_746 cp = clientPlayer();
        class_4184 camera = new class_4184();
        double x = cp.field_6014 + (cp.method_23317() - cp.field_6014) * tickDelta;
        double y = cp.field_6036 + (cp.method_23318() - cp.field_6036) * tickDelta + cp.getStandingEyeHeight();
        double z = cp.field_5969 + (cp.method_23321() - cp.field_5969) * tickDelta;
        camera.set(new class_243(x, y, z), cp.method_36454(), cp.method_36455());
        class_4587 matrices = new class_4587();
        RecordingVertexConsumers consumers = new RecordingVertexConsumers();

        List<class_1297> visible = new ArrayList<>();
        for (class_1297 e : clientWorld.entities()) {
            if (e != cp && e.method_5727(x, y, z)) {
                visible.add(e);
            }
        }
        entityRenderers.render(visible, camera, tickDelta, matrices, consumers);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(matrices, consumers, camera, tickDelta, clientWorld));
        return new Frame(consumers, camera, matrices);
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3218 world() {
        return server.method_30002();
    }

    public class_310 client() {
        return client;
    }

    public class_638 clientWorld() {
        return clientWorld;
    }

    /** The server player the client plays (the first to join). */
    public class_3222 player() {
        return player;
    }

    public class_746 clientPlayer() {
        return client.field_1724;
    }
}
