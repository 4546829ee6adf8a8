// Stand-in for the running game: one integrated server and one client in this JVM, driven tick by tick.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import standin.render.BlockEntityRenderers;
import standin.render.DrawRecorder;
import standin.render.EntityRenderers;
import standin.render.RecordingVertexConsumers;

/**
 * A fresh server (one overworld) and a fresh client whose world mirrors it. The mods'
 * entrypoints are run before, by {@link ModLoader}.
 *
 * <p>What happened is read from the stand-in's records: {@code world().sounds} and
 * {@code world().particles} (server side), {@code clientWorld().sounds/particles} (client side),
 * {@code player().chatMessages / actionBarMessages} (also delivered to {@code clientPlayer()}),
 * {@code renderFrame(..).gui()} (what the HUD and the open screen drew) and
 * {@code client().method_1483().played} (UI sounds). Input: {@code pressKey}, {@code typeText}, {@code click},
 * {@code clickSlot}, {@code attack}, besides {@code useItem}.
 */
public final class Game {
    /** One rendered frame: what was drawn in the world, the camera and matrix stack used, and what the HUD and the open screen drew. */
    public record Frame(RecordingVertexConsumers vertices, class_4184 camera, class_4587 matrices, DrawRecorder gui) {}

    private final MinecraftServer server;
    private final class_310 client;
    private final class_638 clientWorld;
    private final EntityRenderers entityRenderers = new EntityRenderers();
    private final BlockEntityRenderers blockEntityRenderers = new BlockEntityRenderers();
    private class_3222 player;
    private static Recipes recipes;
    /** Where the mouse is, in scaled GUI pixels. */
    private double mouseX;
    private double mouseY;
    /** The folder the world is saved in; a restart keeps it. */
    private final Path worldDir;
    /** The game running in this JVM: starting another one first stops it, as quitting a world does. */
    private static Game current;

    private Game(Path worldDir) {
        this.worldDir = worldDir;
        current = this;
        server = new MinecraftServer(worldDir);
        client = new class_310();
        clientWorld = new class_638(client);
        client.field_1687 = clientWorld;
        server.method_30002().setClientMirror(clientWorld);
    }

    /**
     * A new server and client on a new world in the run directory's world folder (a world saved
     * there before is deleted); class_310.method_1551() now returns this game's client. A game
     * still running is stopped first: its players leave.
     */
    public static Game start() {
        if (current != null) {
            current.stop();
        }
        Path dir = FabricLoader.getInstance().getGameDir().resolve("world");
        deleteTree(dir);
        return new Game(dir);
    }

    /**
     * Stops this server (every player leaves, so what the mods save on leaving is saved) and
     * starts a new server and client on the same world folder; the same players join again, in
     * the same order. Use the returned game from then on.
     */
    public Game restart() {
        List<String> names = new ArrayList<>();
        for (class_3222 p : server.method_3760().method_14571()) {
            names.add(p.getName());
        }
        stop();
        Game next = new Game(worldDir);
        for (String name : names) {
            next.joinPlayer(name);
        }
        return next;
    }

    /** Every player leaves, then each world unloads (ServerWorldEvents.UNLOAD). */
    private void stop() {
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) {
            leave(p);
        }
        for (class_3218 world : server.getWorlds()) {
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
            world.saveBlocks();
        }
    }

    /**
     * The player leaves: DISCONNECT runs on the server (the player still in the world), then the
     * player leaves the world and the player list. When it is the client's player, the client
     * disconnects too (ClientPlayConnectionEvents.DISCONNECT) and has no player until one joins.
     */
    private void leave(class_3222 p) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, server);
        server.method_3760().remove(p);
        server.method_30002().removeEntity(p);
        clientWorld.removeCopyOf(p);
        if (p == player) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
            client.field_1724 = null;
            client.setServerPlayer(null);
            player = null;
        }
    }

    private static void deleteTree(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path p : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(p.field_13987, (channel, buf) -> ServerPlayNetworking.send(p, channel, buf), server);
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
        class_746 cp = clientHandInStep(hand);
        use(clientWorld, cp, hand);
        return use(server.method_30002(), player, hand);
    }

    /** The client player, its hand given a copy of the server player's stack when it holds another item there. */
    private class_746 clientHandInStep(class_1268 hand) {
        class_746 cp = clientPlayer();
        class_1799 serverStack = player.method_5998(hand);
        if (cp.method_5998(hand).method_7909() != serverStack.method_7909()) {
            cp.setStackInHand(hand, serverStack.method_7972());
        }
        return cp;
    }

    /**
     * Holds the use key for ticks ticks after useItem (the held item's usageTick runs each tick on
     * both sides), then lets go as releaseUse does. The server's useItem result.
     */
    public class_1269 holdUse(class_1268 hand, int ticks) {
        class_1269 result = useItem(hand);
        tick(ticks);
        releaseUse();
        return result;
    }

    /** Lets go of the use key: the item held in use is released on the client, then on the server (onStoppedUsing with the ticks left). */
    public void releaseUse() {
        clientPlayer().stopUsingItem();
        player.stopUsingItem();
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

    /**
     * A right-click on the side of the block at pos, as the client sends it and the server runs
     * it, each side with its own world and player: the block's onUse runs unless the player
     * sneaks with something in a hand; when that does not take the click, the held item's
     * useOnBlock runs (skipped during its cooldown); when neither side took it, the item is used
     * as in useItem. The server's result is returned.
     */
    public class_1269 useOnBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        class_746 cp = clientHandInStep(hand);
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5 + side.getOffsetX() * 0.5,
                pos.method_10264() + 0.5 + side.getOffsetY() * 0.5, pos.method_10260() + 0.5 + side.getOffsetZ() * 0.5), side, pos);
        class_1269 clientResult = interactBlock(clientWorld, cp, hand, hit);
        class_1269 serverResult = interactBlock(server.method_30002(), player, hand, hit);
        if (!clientResult.method_23665() && !serverResult.method_23665()) {
            return useItem(hand);
        }
        return serverResult;
    }

    private static class_1269 interactBlock(class_1937 world, class_1657 user, class_1268 hand, class_3965 hit) {
        if (user.method_7325()) {
            return class_1269.field_5811;
        }
        class_2680 state = world.method_8320(hit.method_17777());
        boolean handsFull = !user.method_6047().method_7960() || !user.method_6079().method_7960();
        if (!(user.method_5715() && handsFull)) {
            class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), user, hand, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        class_1799 stack = user.method_5998(hand);
        if (stack.method_7960() || user.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }
        return stack.method_7909().method_7884(new class_1838(user, hand, hit));
    }

    /** The player breaks the block at pos (its state becomes air: the old block's onStateReplaced runs); false when there was none. */
    public boolean breakBlock(class_2338 pos) {
        return server.method_30002().method_8651(pos, true, player);
    }

    /** The player types the command (with or without "/"); its result, 0 when it failed (the player is told why). */
    public int runCommand(String command) {
        return server.method_3734().execute(new class_2168(player), command);
    }

    /**
     * What a width x height crafting grid holding these stacks (row by row, EMPTY for a gap)
     * crafts with the recipes loaded from the data folders; EMPTY when no recipe matches.
     */
    public class_1799 craft(int width, int height, class_1799... stacks) {
        CraftingGrid grid = new CraftingGrid(width, height);
        for (int i = 0; i < stacks.length; i++) {
            grid.method_5447(i, stacks[i]);
        }
        if (recipes == null) {
            recipes = Recipes.load();
        }
        return recipes.craft(grid, server.method_30002());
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
     * One frame seen from the client player's eyes (the game renderer's camera): the client world's
     * entities that have a renderer and are near enough, its block entities that have one, then
     * WorldRenderEvents.AFTER_ENTITIES and AFTER_TRANSLUCENT, then the GUI: the
     * HUD (HudRenderCallback; skipped while the HUD is hidden and no screen is open) and the open
     * screen at the mouse position (Minecraft's order).
     */
    public Frame renderFrame(float tickDelta) {
        class_746 cp = clientPlayer();
        class_4184 camera = client.field_1773.method_19418();
        client.setTickDelta(tickDelta);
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
        blockEntityRenderers.render(clientWorld.blockEntities(), client, camera, tickDelta, matrices, consumers);
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(matrices, consumers, camera, tickDelta, clientWorld));
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(matrices, consumers, camera, tickDelta, clientWorld));

        DrawRecorder gui = new DrawRecorder();
        class_332 context = new class_332(client, gui);
        if (!client.field_1690.field_1842 || client.field_1755 != null) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, tickDelta);
        }
        return new Frame(consumers, camera, matrices, gui);
    }

    /** A key press (a GLFW key code, e.g. GLFW.GLFW_KEY_R), handled at the start of the next client tick. */
    public void pressKey(int glfwKey) {
        client.pressKey(glfwKey);
    }

    /** Types the text on the open screen, one character after another (charTyped, at once); nothing when no screen is open. */
    public void typeText(String text) {
        for (char c : text.toCharArray()) {
            if (client.field_1755 != null) {
                client.field_1755.method_25400(c, 0);
            }
        }
    }

    /** Moves the mouse to (x, y) in scaled GUI pixels. */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** Moves the mouse to (x, y) and clicks the button (0 left) on the open screen; false when no screen takes it. */
    public boolean click(double x, double y, int button) {
        moveMouse(x, y);
        return client.field_1755 != null && client.field_1755.method_25402(x, y, button);
    }

    /** A click on a slot of the client player's open handler (its own inventory when no screen is open), through both sides' handlers. */
    public void clickSlot(int slotId, int button, class_1703.SlotActionType actionType) {
        client.clickSlot(clientPlayer().field_7512.syncId, slotId, button, actionType);
    }

    /**
     * A left click on an entity (a server entity; its client copy is clicked): AttackEntityCallback
     * on the client, then on the server; when both pass, the player's arm swings and the player
     * attacks it. The first result other than PASS is returned (PASS when the attack went ahead).
     */
    public class_1269 attack(class_1297 target) {
        class_746 cp = clientPlayer();
        class_1297 copy = clientWorld.method_8469(target.method_5628());
        if (copy != null) {
            class_1269 result = AttackEntityCallback.EVENT.invoker().interact(cp, clientWorld, class_1268.field_5808, copy, null);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        cp.method_6104(class_1268.field_5808);
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player, server.method_30002(), class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) {
            return result;
        }
        player.attack(target);
        return class_1269.field_5811;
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
