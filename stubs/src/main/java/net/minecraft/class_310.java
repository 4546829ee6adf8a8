// Stand-in for Minecraft's net.minecraft.client.MinecraftClient.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * The client of the integrated game: its world (mirroring the server's), its player, a task
 * queue, and the server player it plays. The newest instance is the one getInstance returns.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public final class_327 field_1772 = new class_327(); // textRenderer

    private final class_634 networkHandler = new class_634(this);
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private class_3222 serverPlayer;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { // getInstance
        return instance;
    }

    public class_634 method_1562() { // getNetworkHandler
        return networkHandler;
    }

    /** The server-side player this client plays, or null before one joined. */
    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    public void setServerPlayer(class_3222 player) {
        this.serverPlayer = player;
    }

    /** Queues the task; it runs at the start of the next client tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * One client tick: the queued tasks, START_CLIENT_TICK, the world's entities (the player's
     * cooldowns count down in its tick), then END_CLIENT_TICK.
     */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : due) {
            task.run();
        }
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) {
            field_1687.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
