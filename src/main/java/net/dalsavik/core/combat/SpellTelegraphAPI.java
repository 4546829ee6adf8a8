package net.dalsavik.core.combat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side bridge between the mod that aims a spell and the mod that draws the aim reticle:
 * the aiming code posts a preview (or a clear) and every registered handler gets it.
 */
@Environment(EnvType.CLIENT)
public class SpellTelegraphAPI {
    /** Where the spell would land: the point, the area's radius, an RGB colour and the spell's name. */
    public record AimPreviewRequest(double x, double y, double z, float radius, int color, String spellName) {}

    private static final List<Consumer<AimPreviewRequest>> AIM_PREVIEW_HANDLERS = new CopyOnWriteArrayList<>();
    private static final List<Runnable> CLEAR_PREVIEW_HANDLERS = new CopyOnWriteArrayList<>();

    public static void registerAimPreviewHandler(Consumer<AimPreviewRequest> handler) {
        AIM_PREVIEW_HANDLERS.add(handler);
    }

    public static void registerClearPreviewHandler(Runnable handler) {
        CLEAR_PREVIEW_HANDLERS.add(handler);
    }

    /** Hands the preview to every aim preview handler. */
    public static void postAimPreview(double x, double y, double z, float radius, int color, String spellName) {
        AimPreviewRequest request = new AimPreviewRequest(x, y, z, radius, color, spellName);
        for (Consumer<AimPreviewRequest> handler : AIM_PREVIEW_HANDLERS) {
            handler.accept(request);
        }
    }

    /** Tells every clear handler that no preview is shown any more. */
    public static void postClearPreview() {
        for (Runnable handler : CLEAR_PREVIEW_HANDLERS) {
            handler.run();
        }
    }
}
