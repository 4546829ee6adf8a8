// Stand-in for Minecraft's net.minecraft.client.util.InputUtil.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Which keys are held down (by GLFW key code), as the keyboard last reported them. */
public class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();

    public static boolean isKeyPressed(int code) { // isKeyPressed
        return HELD.contains(code);
    }

    /** Stand-in helper: the keyboard reports the key down or up. */
    public static void setKeyDown(int code, boolean down) {
        if (down) {
            HELD.add(code);
        } else {
            HELD.remove(code);
        }
    }

    // Stand-in for Minecraft's net.minecraft.client.util.InputUtil$Type.
    public enum class_307 {
        field_1668, // KEYSYM
        SCANCODE, // SCANCODE
        MOUSE // MOUSE
    }
}
