package net.dalsavik.ancientmagic.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_481;
import net.minecraft.class_490;

/**
 * Tiny client-side helpers.
 */
@Environment(EnvType.CLIENT)
public class MagicClientHelper {
    /** True when the player is currently viewing their (non-creative) inventory screen. */
    public static boolean isInventoryScreen() {
        class_310 mc = class_310.method_1551();
        // No client or no open screen means false.
        if (mc == null || mc.field_1755 == null) return false;
        // Creative screens always give false; only the other checked screen type gives true.
        if (mc.field_1755 instanceof class_481) return false;
        return mc.field_1755 instanceof class_490;
    }
}
