// Stand-in for Minecraft's net.minecraft.client.option.KeyBinding.
package net.minecraft;

public class class_304 {
    public boolean method_1417(int a, int b) { throw new UnsupportedOperationException("KeyBinding.matchesKey"); }
    public boolean method_1436() { throw new UnsupportedOperationException("KeyBinding.wasPressed"); }
}
