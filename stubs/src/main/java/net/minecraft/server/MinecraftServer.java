// Stand-in for Minecraft's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

/**
 * The integrated server: one overworld, the joined players, and a task queue. A tick runs the
 * queued tasks, then the world (world tick, END_WORLD_TICK), then END_SERVER_TICK.
 */
public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager;
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final Path worldDir;
    private class_2170 commandManager;

    /** A server whose world is saved in the run directory's world folder. */
    public MinecraftServer() {
        this(FabricLoader.getInstance().getGameDir().resolve("world"));
    }

    /** A server whose world is saved in worldDir (what is already saved there is its world). */
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.overworld = new class_3218(this);
        this.playerManager = new class_3324();
    }

    public class_3218 method_30002() { // getOverworld
        return overworld;
    }

    public Iterable<class_3218> getWorlds() {
        return List.of(overworld);
    }

    /** Made on first use: then the mods register their commands (CommandRegistrationCallback). */
    public class_2170 method_3734() { // getCommandManager
        if (commandManager == null) {
            commandManager = new class_2170(class_2170.class_5364.INTEGRATED);
        }
        return commandManager;
    }

    public class_3324 method_3760() { // getPlayerManager
        return playerManager;
    }

    /** Adds a player to the overworld (its client copy appears in the mirrored client world). */
    public class_3222 addPlayer(class_3222 player) {
        playerManager.add(player);
        overworld.method_8649(player);
        return player;
    }

    /** Queues the task; it runs at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The path in the folder this server's world is saved in (ROOT: the folder itself). */
    public Path method_27050(class_5218 path) { // getSavePath
        return worldDir.resolve(path.getRelativePath());
    }

    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : due) {
            task.run();
        }
        for (class_3218 world : getWorlds()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
