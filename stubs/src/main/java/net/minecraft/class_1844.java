// Stand-in for Minecraft's net.minecraft.potion.PotionUtil: the effects a potion stack carries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** No potion registry here: a stack's effects are its NBT "CustomPotionEffects" list of {Id: effect name, Duration, Amplifier}. */
public final class class_1844 {
    private class_1844() {}

    public static List<class_1293> method_8067(class_1799 stack) { // getPotionEffects
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return effects;
        }
        class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_1291 effect = class_1294.byName(entry.method_10558("Id"));
            if (effect != null) {
                effects.add(new class_1293(effect, entry.method_10550("Duration"), entry.method_10550("Amplifier")));
            }
        }
        return effects;
    }
}
