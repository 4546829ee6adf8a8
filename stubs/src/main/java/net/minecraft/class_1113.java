// Stand-in for Minecraft's net.minecraft.client.sound.SoundInstance.
package net.minecraft;

/** A sound the client plays. */
public interface class_1113 {
    class_3414 getSound(); // getSound
}
