package net.dalsavik.spellengine.client.engine;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Interfaz simple que debe implementar cada efecto visual 3D (proyectil, rayo, etc).
 */
@Environment(EnvType.CLIENT)
public interface SpellVisualInstance {
    /**
     * Intenta actualizar la lógica del efecto.
     *
     * @return true si debe continuar vivo, false si debe eliminarse
     */
    boolean tick();

    /**
     * Renderiza el efecto en la posición actual del mundo.
     *
     * @param matrices stack de transformaciones
     * @param consumers proveedor de buffers de vértices
     * @param camera información de la cámara
     * @param tickDelta fracción de tick actual
     */
    void render(class_4587 matrices, class_4597 consumers, class_4184 camera, float tickDelta);

    /**
     * Obtiene la posición actual del efecto en el mundo.
     *
     * @param tickDelta fracción de tick para interpolación
     * @return posición en coordenadas globales
     */
    class_243 getPosition(float tickDelta);
}
