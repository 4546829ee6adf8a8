/*
 * Sets up the client half of the spell visuals. It registers a renderer factory for each of ten
 * spell entity types, installs ClientSpellVisualHandler and the packet receivers in
 * SpellEngineClientNetwork, and hooks SpellRenderEngine into two Fabric events. tickAll runs once
 * at the end of every client tick, while renderAll runs each frame in the AFTER_TRANSLUCENT stage,
 * so several frames can draw the state of the same tick.
 */
package net.dalsavik.spellengine.client;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.renderer.BlackHoleEntityRenderer;
import net.dalsavik.spellengine.client.renderer.FireballEntityRenderer;
import net.dalsavik.spellengine.client.renderer.IceEntityRenderer;
import net.dalsavik.spellengine.client.renderer.MineEntityRenderer;
import net.dalsavik.spellengine.client.renderer.NatureMotherRenderer;
import net.dalsavik.spellengine.client.renderer.NatureSporeRenderer;
import net.dalsavik.spellengine.client.renderer.PoisonEntityRenderer;
import net.dalsavik.spellengine.client.renderer.SanctuaryEntityRenderer;
import net.dalsavik.spellengine.client.renderer.ThunderEntityRenderer;
import net.dalsavik.spellengine.client.renderer.WindwallEntityRenderer;
import net.dalsavik.spellengine.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * Client-side initialization for the 3D Spell Render Engine.
 *
 * Responsibilities:
 *  - Register all entity renderers
 *  - Hook SpellRenderEngine into WorldRenderEvents (AFTER_TRANSLUCENT)
 *  - Tick all live SpellVisualInstances every client tick
 */
@Environment(EnvType.CLIENT)
public class SpellEngineClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        System.out.println("[SpellEngineClient] Hooking SpellRenderEngine into AFTER_TRANSLUCENT (Water/Liquid Fix)...");

        // Register entity renderers
        EntityRendererRegistry.register(ModEntities.FIREBALL, FireballEntityRenderer::new);
        // Each registration pairs one ModEntities type with a renderer constructor that the
        // registry calls when it builds that renderer.
        EntityRendererRegistry.register(ModEntities.ICE_PROJECTILE, IceEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.THUNDER_PROJECTILE, ThunderEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.NATURE_MOTHER, NatureMotherRenderer::new);
        EntityRendererRegistry.register(ModEntities.NATURE_SPORE, NatureSporeRenderer::new);
        EntityRendererRegistry.register(ModEntities.POISON_PROJECTILE, PoisonEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.BLACK_HOLE, BlackHoleEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.RUNIC_MINE, MineEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.HEALING_SANCTUARY, SanctuaryEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.WINDWALL, WindwallEntityRenderer::new);

        // Wire server-fired visual events → concrete visual instances
        ClientSpellVisualHandler.initialize();

        // Register server-to-client visual packet listeners
        SpellEngineClientNetwork.initialize();

        // Tick all visual instances each client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // END_CLIENT_TICK fires once per client tick, so visuals advance at tick rate whatever
            // the frame rate is.
            SpellRenderEngine.tickAll();
        });

        // Render all instances after translucent world elements (such as fluids and water surfaces) are drawn
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            // context supplies the matrix stack, vertex consumers, camera and tickDelta for this
            // frame. tickDelta is the fraction of the current tick already elapsed, so drawing can
            // land between two tickAll updates.
            SpellRenderEngine.renderAll(
                    context.matrixStack(),
                    context.consumers(),
                    context.camera(),
                    context.tickDelta()
            );
        });
    }
}
