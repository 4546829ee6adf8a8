// Stand-in for Minecraft's net.minecraft.client.option.GameOptions.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** The client's options: the inventory key (E) and whether the HUD is hidden. */
public class class_315 {
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, GLFW.GLFW_KEY_E, "key.categories.inventory"); // inventoryKey
    public boolean field_1842; // hudHidden
}
