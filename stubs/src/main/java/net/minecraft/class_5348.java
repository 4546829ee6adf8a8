// Stand-in for Minecraft's net.minecraft.text.StringVisitable.
package net.minecraft;

/** Text that can be read as a plain string (Text is one). */
public interface class_5348 {
    String getString(); // getString
}
