// Stand-in for Minecraft's net.minecraft.client.sound.PositionedSoundInstance.
package net.minecraft;

/** A sound at no particular place (UI sounds) or at a position. */
public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final class_3419 category;
    private final float volume;
    private final float pitch;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A UI sound in the master category at volume 0.25. */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { // master
        return new class_1109(sound.comp_349(), class_3419.MASTER, 0.25f, pitch);
    }

    @Override
    public class_3414 getSound() {
        return sound;
    }

    @Override
    public class_3419 getCategory() {
        return category;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getPitch() {
        return pitch;
    }
}
