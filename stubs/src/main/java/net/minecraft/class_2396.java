// Stand-in for Minecraft's net.minecraft.particle.ParticleType.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final class_2960 id;

    /**
     * Minecraft's particle types hold no id; the registry does.
     */
    protected class_2396(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
