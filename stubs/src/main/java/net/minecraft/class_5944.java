// Stand-in for Minecraft's net.minecraft.client.gl.ShaderProgram: a named shader (nothing is compiled).
package net.minecraft;

public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ShaderProgram[" + name + "]";
    }
}
