// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 a) { throw new UnsupportedOperationException("SoundManager.play"); }
}
