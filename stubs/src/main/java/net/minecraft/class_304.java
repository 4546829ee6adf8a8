// Stand-in for Minecraft's net.minecraft.client.option.KeyBinding.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * A key binding on a keyboard key. Each key code drives one binding (the one created last for it): a press
 * of that key counts up its presses, and wasPressed hands them out one at a time.
 */
public class class_304 {
    private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final int code;
    private int timesPressed;

    /**
     * The name and category only label the binding in Minecraft's controls screen, which the
     * stand-in has not; the type is always a keyboard key (the only type the stand-in knows).
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        KEY_TO_BINDINGS.put(code, this);
    }

    /** The keyboard reported a press of the key: its binding (if any) counts one more press. */
    public static void onKeyPressed(int code) { // onKeyPressed
        class_304 binding = KEY_TO_BINDINGS.get(code);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    /** Forgets every counted press (done when a screen opens). */
    public static void unpressAll() { // unpressAll
        for (class_304 binding : KEY_TO_BINDINGS.values()) {
            binding.timesPressed = 0;
        }
    }

    /** True once for each press not yet handed out. */
    public boolean method_1436() { // wasPressed
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Whether this binding is on that key code. */
    public boolean method_1417(int keyCode, int scanCode) { // matchesKey
        return code == keyCode;
    }
}
