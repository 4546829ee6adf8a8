// Stand-in for Minecraft's net.minecraft.client.render.model.json.ModelTransformationMode: how an item model is held or shown.
package net.minecraft;

public enum class_811 {
    field_4319;
}
