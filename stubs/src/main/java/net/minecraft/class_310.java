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
    public final class_757 field_1773 = new class_757(); // gameRenderer
    private final class_918 itemRenderer = new class_918();
    /** How far the frame being drawn is between the last tick and the next (0-1). */
    private float tickDelta;
    public final class_315 field_1690 = new class_315(); // options
    public class_437 field_1755; // currentScreen
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    /** Key presses (GLFW codes) the keyboard reported since the last tick. */
    private final Deque<Integer> keyPresses = new ArrayDeque<>();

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

    public class_918 method_1480() { // getItemRenderer
        return itemRenderer;
    }

    public float method_1488() { // getTickDelta
        return tickDelta;
    }

    /** Stand-in helper: the frame now drawn is this far between ticks. */
    public void setTickDelta(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    public class_1041 method_22683() { // getWindow
        return window;
    }

    public class_1144 method_1483() { // getSoundManager
        return soundManager;
    }

    /**
     * Replaces the open screen: the old one is told it was removed; a new one is initialised at
     * the window's scaled size (held keys and counted presses are forgotten, as when the mouse
     * is released to the screen).
     */
    public void method_1507(class_437 screen) { // setScreen
        if (field_1755 != null) {
            field_1755.removed();
        }
        field_1755 = screen;
        if (screen != null) {
            class_304.unpressAll();
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    /** Stand-in for the keyboard: a press of the key (a GLFW code), handled at the start of the next tick. */
    public void pressKey(int code) {
        keyPresses.add(code);
    }

    /**
     * Stand-in for the interaction manager's clickSlot: the click runs on this client's handler,
     * then on the server's handler with that syncId, whose changes are then sent back.
     */
    public void clickSlot(int syncId, int slotId, int button, class_1703.SlotActionType actionType) {
        class_1703 handler = field_1724.field_7512;
        if (handler.syncId != syncId) {
            return;
        }
        handler.onSlotClick(slotId, button, actionType, field_1724);
        if (serverPlayer != null && serverPlayer.field_7512.syncId == syncId) {
            serverPlayer.field_7512.onSlotClick(slotId, button, actionType, serverPlayer);
            serverPlayer.field_7512.method_7623();
        }
    }

    /** The keyboard's presses: to the open screen, or else to the key bindings. */
    private void handleKeyPresses() {
        while (!keyPresses.isEmpty()) {
            int code = keyPresses.poll();
            if (field_1755 != null) {
                field_1755.method_25404(code, 0, 0);
            } else {
                class_304.onKeyPressed(code);
            }
        }
    }

    /** The vanilla keys, while no screen is open: the inventory key opens the inventory. */
    private void handleInputEvents() {
        while (field_1690.field_1822.method_1436()) {
            method_1507(new class_490(field_1724));
        }
    }

    /**
     * One client tick: the key presses reported since the last one, the queued tasks,
     * the vanilla keys (no screen open), the world's entities (the player's
     * cooldowns count down in its tick), then END_CLIENT_TICK.
     */
    public void tick() {
        handleKeyPresses();
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : due) {
            task.run();
        }
        if (field_1755 == null && field_1724 != null) {
            handleInputEvents();
        }
        if (field_1687 != null) {
            field_1687.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
