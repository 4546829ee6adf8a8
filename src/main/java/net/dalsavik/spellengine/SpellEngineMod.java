package net.dalsavik.spellengine;

import net.dalsavik.spellengine.entity.ModEntities;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.api.ModInitializer;

/**
 * Common entry point of the 3D spell render engine: registers entities,
 * items and server-side network listeners.
 */
public class SpellEngineMod implements ModInitializer {

    /**
     * Shared identifier string for this mod.
     */
    public static final String MOD_ID = "dalsavik_spell_engine";

    /**
     * Runs once at load on both sides, before the client initializer, which relies on the entities
     * registered here.
     */
    @Override
    public void onInitialize() {
        System.out.println("[SpellEngine] Initializing DalsaVik 3D Spell Render Engine...");

        // 1. Register entities and items
        ModEntities.initialize();
        // Entities and items are registered before the network listeners are set up.
        ModItems.initialize();

        // 2. Register server-side network listeners
        SpellEngineNetwork.initializeServer();
    }
}
