package net.dalsavik.core.client;

import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client entry point of the shared core: receives the player data sync and the floating text
 * popups, and draws the popups in the world.
 */
@Environment(EnvType.CLIENT)
public class DalsavikCoreClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayerData.initialize();
        FloatingTextRenderer.initialize();
    }
}
