package net.dalsavik.core;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.quest.PlayerQuestManager;
import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point of the shared core: the player attributes, the per-player data store and its
 * sync, and the quest claim receiver. It is listed before the mods that use it, so all of this is
 * in place before their entry points run.
 */
public class DalsavikCore implements ModInitializer {

    public static final String MOD_ID = "dalsavik_core";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Attributes first: every player created from now on gets them.
        AdventureAttributes.initialize();
        PlayerDataManager.initialize();
        PlayerQuestManager.initialize();
        LOGGER.info("Dalsavik Core initialized");
    }
}
