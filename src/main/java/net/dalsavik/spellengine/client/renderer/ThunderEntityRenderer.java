/*
 * Renderer for SpellEngineThunderEntity, loaded only in the client environment, which keeps
 * class_897's behaviour apart from one overridden method.
 */
package net.dalsavik.spellengine.client.renderer;

import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class ThunderEntityRenderer extends class_897<SpellEngineThunderEntity> {
    /**
     * Passes the factory context straight to class_897 and does no setup of its own.
     */
    public ThunderEntityRenderer(class_5617.class_5618 ctx) { super(ctx); }
    @Override public class_2960 method_3931(SpellEngineThunderEntity entity) { return null; }
}
