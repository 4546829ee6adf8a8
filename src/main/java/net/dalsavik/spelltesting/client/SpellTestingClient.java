/*
 * Client-side entry point that wires the Spellforge mod into rendering and ticking. It binds the
 * forge's screen to its screen-handler type and the hologram renderer to the block-entity type,
 * gives SynthesizedSpellItem a way to reach the local player, then starts the telegraph renderer,
 * its network receiver and the tooltip helper. After setup, SpellTelegraphClientRenderer is driven
 * by two callbacks: tick at the end of every client tick, and render after entities each frame.
 */
package net.dalsavik.spelltesting.client;

import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class SpellTestingClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        System.out.println("[Ancient Magic & Spellforge Client] Registering SpellforgeScreen, 3D Hologram Renderer and Spell Telegraph Renderer...");

        class_3929.method_17542(SpellforgeScreenHandler.TYPE, SpellforgeScreen::new);
        class_5616.method_32144(ModItems.SPELLFORGE_BLOCK_ENTITY, SpellforgeBlockEntityRenderer::new);

        // The lambda reads the current client player each time it is called instead of capturing
        // one now, so callers get whichever player is current when they use it.
        SynthesizedSpellItem.setClientPlayerSupplier(() -> class_310.method_1551().field_1724);

        // Initialize and hook persistent observer/telegraph rendering network
        SpellTelegraphClientRenderer.initialize();
        SpellTelegraphNetwork.initializeClient();

        // Initialize dynamic hover item tooltip mods
        SpellforgeTooltipHandler.initialize();

        // Hook client-side observer ticks and render callbacks
        ClientTickEvents.END_CLIENT_TICK.register(client -> SpellTelegraphClientRenderer.tick());
        WorldRenderEvents.AFTER_ENTITIES.register(context ->
                SpellTelegraphClientRenderer.render(context.matrixStack(), context.consumers(), context.camera()));
    }
}
