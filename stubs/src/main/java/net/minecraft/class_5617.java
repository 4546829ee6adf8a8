// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRendererFactory.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx); // create

    // Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRendererFactory$Context.
    public static class class_5618 {
    }
}
