// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_3829 {
    void method_5448(); // clear
}
