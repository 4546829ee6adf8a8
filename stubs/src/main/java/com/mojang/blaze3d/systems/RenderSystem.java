// Stand-in for Blaze3D's RenderSystem: nothing is drawn on a GPU, so the shader and shader colour set are not kept.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {
    private RenderSystem() {}

    public static void setShader(Supplier<class_5944> supplier) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
