/*
 * Holds the popups in one list shared by four callbacks. The network receiver decodes each popup
 * and adds it through client.execute, so the add runs on the client thread. Each end of a client
 * tick ages every popup and drops the expired ones, a disconnect empties the list, and the world
 * render pass draws what is left after the translucent layer.
 */
package net.dalsavik.core.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.combat.FloatingTextAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;

/**
 * The client side of FloatingTextAPI: each received popup lives for LIFETIME_TICKS client ticks,
 * rising as it ages and fading over its second half, and is drawn every frame as text facing the
 * camera, centred on its point.
 */
@Environment(EnvType.CLIENT)
public class FloatingTextRenderer {
    /**
     * At 20 client ticks a second this is one second, and a popup rises 20 × 0.04 = 0.8 blocks
     * over its life.
     */
    private static final int LIFETIME_TICKS = 20;
    private static final float RISE_PER_TICK = 0.04f;
    /**
     * One font pixel is drawn 0.025 blocks wide.
     */
    private static final float SCALE = 0.025f;

    private static final List<Popup> POPUPS = new ArrayList<>();

    private static final class Popup {
        final String text;
        final double x, y, z;
        final int color;
        int age;

        Popup(String text, double x, double y, double z, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.z = z;
            this.color = color;
        }
    }

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(FloatingTextAPI.POPUP_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The read order must match what FloatingTextAPI.sendTextPopup writes: three doubles,
            // then the string, then the colour int.
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            String text = buf.method_19772();
            int color = buf.readInt();
            client.execute(() -> POPUPS.add(new Popup(text, x, y, z, color)));
        });

        // The age is increased before the test, so a popup is drawn at ages 0 to 19 and is removed
        // on the tick where it reaches 20.
        ClientTickEvents.END_CLIENT_TICK.register(client -> POPUPS.removeIf(p -> ++p.age >= LIFETIME_TICKS));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> POPUPS.clear());
        WorldRenderEvents.AFTER_TRANSLUCENT.register(FloatingTextRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        if (POPUPS.isEmpty() || context.camera() == null) {
            return;
        }
        class_327 textRenderer = class_310.method_1551().field_1772;
        class_243 cam = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        for (Popup popup : POPUPS) {
            // Adding tickDelta lets the rise and fade move smoothly between ticks instead of in
            // steps.
            float age = popup.age + context.tickDelta();
            // Opaque for the first half of its life, then fading; never below 0x10 (an alpha of
            // almost nothing is drawn opaque).
            float life = 1.0f - age / LIFETIME_TICKS;
            // For example, age 5 gives life 0.75, so 382 is capped to 255; age 15 gives life 0.25,
            // so the alpha is 127.
            int alpha = Math.max(0x10, Math.min(0xFF, (int) (0xFF * 2.0f * life)));

            matrices.method_22903();
            matrices.method_22904(popup.x - cam.field_1352, popup.y + age * RISE_PER_TICK - cam.field_1351, popup.z - cam.field_1350);
            matrices.method_22907(context.camera().method_23767());
            // The negative x and y scales flip the text so it reads upright and unmirrored after
            // the camera rotation.
            matrices.method_22905(-SCALE, -SCALE, SCALE);
            float halfWidth = textRenderer.method_1727(popup.text) / 2.0f;
            // The alpha goes into the top byte above the RGB colour, and the 0xF000F0 light value
            // draws the text at full brightness even in darkness.
            textRenderer.method_27521(popup.text, -halfWidth, 0.0f, (alpha << 24) | popup.color, false,
                    matrices.method_23760().method_23761(), context.consumers(), class_327.class_6415.field_33994, 0, 0xF000F0);
            matrices.method_22909();
        }
    }
}
