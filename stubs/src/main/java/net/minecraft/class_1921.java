// Stand-in for Minecraft's net.minecraft.client.render.RenderLayer.
package net.minecraft;

import java.util.Objects;

/**
 * Render layers here are only a name, an optional texture and two offsets, equal by those values;
 * unlike Minecraft's, they hold no vertex format or draw state.
 */
public class class_1921 {
    private static final class_1921 LIGHTNING = new class_1921("lightning", null, 0.0F, 0.0F);

    private final String name;
    private final class_2960 texture;
    private final float u;
    private final float v;

    protected class_1921(String name, class_2960 texture, float u, float v) {
        this.name = name;
        this.texture = texture;
        this.u = u;
        this.v = v;
    }

    public static class_1921 method_23593() { // getLightning
        return LIGHTNING;
    }

    public static class_1921 method_23018(class_2960 texture, float u, float v) { // getEnergySwirl
        return new class_1921("energy_swirl", texture, u, v);
    }

    public static class_1921 method_23580(class_2960 texture) { // getEntityTranslucent
        return new class_1921("entity_translucent", texture, 0.0F, 0.0F);
    }

    /** The layer's name, e.g. "lightning". */
    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 l && l.name.equals(name) && Objects.equals(l.texture, texture)
                && l.u == u && l.v == v;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture, u, v);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "(" + texture + ")";
    }
}
