// Stand-in for Minecraft's net.minecraft.util.DyeColor: a dye's name and the colour it gives sign text.
package net.minecraft;

public final class class_1767 {
    private final String name;
    private final int signColor;

    public class_1767(String name, int signColor) {
        this.name = name;
        this.signColor = signColor;
    }

    public int method_16357() { return signColor; } // getSignColor

    public String method_7792() { return name; } // getName

    @Override
    public String toString() {
        return name;
    }
}
