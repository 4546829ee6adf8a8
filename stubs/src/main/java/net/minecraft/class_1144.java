// Stand-in for Minecraft's net.minecraft.client.sound.SoundManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Plays nothing aloud: each sound instance played is recorded, in order. */
public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) { // play
        played.add(sound);
    }
}
