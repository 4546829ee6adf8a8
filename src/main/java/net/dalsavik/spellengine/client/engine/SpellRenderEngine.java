package net.dalsavik.spellengine.client.engine;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Motor de renderizado 3D de efectos de hechizos.
 * Funciona de forma simple y directa:
 * - Lista de partículas/efectos visuales activos
 * - Tick() para actualizar cada instancia
 * - Render() para dibujar cada instancia
 */
@Environment(EnvType.CLIENT)
public class SpellRenderEngine {
    /** Lista de todas las instancias visuales activas. */
    private static final List<SpellVisualInstance> INSTANCES = new CopyOnWriteArrayList<>();

    /** Distancia máxima de renderizado (cuadrada para optimización). */
    public static final double MAX_RENDER_DISTANCE_SQ = 128.0 * 128.0;

    /**
     * Añade una nueva instancia visual al motor.
     *
     * @param instance instancia visual a agregar
     */
    public static void spawn(SpellVisualInstance instance) {
        // Null is ignored so the loops never see it.
        if (instance != null) {
            INSTANCES.add(instance);
        }
    }

    /**
     * Actualiza todas las instancias visuales activas.
     * Debe llamarse cada tick del cliente.
     */
    public static void tickAll() {
        // CopyOnWriteArrayList iterates over a snapshot, so removing here is allowed and instances
        // spawned during this loop are only ticked from the next call.
        Iterator<SpellVisualInstance> it = INSTANCES.iterator();
        while (it.hasNext()) {
            SpellVisualInstance inst = it.next();
            try {
                if (!inst.tick()) {
                    INSTANCES.remove(inst);
                }
            } catch (Exception e) {
                System.err.println("[SpellRenderEngine] Error ticking visual instance: " + e.getMessage());
                // A throwing instance is dropped so it does not fail again on every tick.
                INSTANCES.remove(inst);
            }
        }
    }

    /**
     * Renderiza todas las instancias visuales.
     * Llamado desde un hook de renderizado cada frame.
     *
     * @param matrices stack de transformaciones de matriz
     * @param consumers proveedor de buffers de vértices
     * @param camera información de la cámara actual
     * @param tickDelta fracción de tick para interpolación
     */
    public static void renderAll(
            class_4587 matrices,
            class_4597 consumers,
            class_4184 camera,
            float tickDelta
    ) {
        if (INSTANCES.isEmpty() || camera == null) {
            return;
        }

        class_243 camPos = camera.method_19326();
        // Outer push must stay paired with the pop after the loop.
        matrices.method_22903();

        for (SpellVisualInstance inst : INSTANCES) {
            try {
                // Beyond 128 blocks (squared 16384) the instance is skipped but still ticked.
                class_243 pos = inst.getPosition(tickDelta);

                // Optimización: no renderizar si está muy lejos
                if (pos.method_1025(camPos) > MAX_RENDER_DISTANCE_SQ) {
                    continue;
                }

                // Each instance gets its own push and pop, so one transform does not leak into the
                // next.
                matrices.method_22903();
                // Translation is relative to the camera, e.g. instance at (105, 64, 200) with
                // camera at (100, 64, 190) moves by (5, 0, 10).
                matrices.method_22904(
                        pos.field_1352 - camPos.field_1352,
                        pos.field_1351 - camPos.field_1351,
                        pos.field_1350 - camPos.field_1350
                );

                try {
                    inst.render(matrices, consumers, camera, tickDelta);
                } finally {
                    matrices.method_22909();
                }
            } catch (Exception e) {
                System.err.println("[SpellRenderEngine] Error rendering visual instance: " + e.getMessage());
            }
        }

        matrices.method_22909();
    }

    /**
     * Limpia todas las instancias visuales.
     */
    public static void clear() {
        INSTANCES.clear();
    }

    /**
     * Retorna la cantidad de instancias visuales activas.
     *
     * @return número de efectos visuales en vuelo
     */
    public static int getActiveCount() {
        return INSTANCES.size();
    }
}
