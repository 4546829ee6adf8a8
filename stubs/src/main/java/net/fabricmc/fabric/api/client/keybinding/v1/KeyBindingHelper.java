// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    /** Adds the binding to the game's key bindings (the stand-in's list) and returns it. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /** Stand-in helper: the bindings mods registered, in order. */
    public static List<class_304> registered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
