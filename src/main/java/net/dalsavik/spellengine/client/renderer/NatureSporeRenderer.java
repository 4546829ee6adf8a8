/*
 * Client-only renderer for the spore thorn entity; it keeps the parent's rendering unchanged and
 * returns a null class_2960 from its method_3931 override.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.entity.SpellEngineSporeThornEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class NatureSporeRenderer extends class_897<SpellEngineSporeThornEntity> {
    public NatureSporeRenderer(class_5617.class_5618 ctx) { super(ctx); }
    @Override public class_2960 method_3931(SpellEngineSporeThornEntity entity) { return null; }
}
