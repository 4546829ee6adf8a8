/*
 * Renderer for SpellEngineIceEntity, loaded only in the client environment, which keeps
 * class_897's behaviour apart from one overridden method.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class IceEntityRenderer extends class_897<SpellEngineIceEntity> {
    /**
     * Hands the factory context to class_897 unchanged and sets up nothing else.
     */
    public IceEntityRenderer(class_5617.class_5618 ctx) { super(ctx); }
    @Override public class_2960 method_3931(SpellEngineIceEntity entity) { return null; }
}
