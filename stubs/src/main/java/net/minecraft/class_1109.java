// Stand-in for Minecraft's net.minecraft.client.sound.PositionedSoundInstance.
package net.minecraft;

/** A sound played to the client's own ears (UI sounds). */
public class class_1109 implements class_1113 {
    private final class_3414 sound;

    private class_1109(class_3414 sound) {
        this.sound = sound;
    }

    /** A UI sound (Minecraft plays it in the master category at volume 0.25); nothing plays aloud, so the pitch is not kept. */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { // master
        return new class_1109(sound.comp_349());
    }

    @Override
    public class_3414 getSound() {
        return sound;
    }
}
