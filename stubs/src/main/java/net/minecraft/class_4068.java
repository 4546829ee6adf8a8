// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 a, int b, int c, float d); // render
}
