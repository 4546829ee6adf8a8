package net.dalsavik.core.client.hub;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * What the inventory's side wings show: the right wing (spell gems) and the left wing (the
 * companion mods' tabs), and which left tab is selected. Kept for the client session.
 */
@Environment(EnvType.CLIENT)
public class InventoryHubClientState {
    /** Mod ids whose presence gives the left wing something to show (the tabs InventoryScreenMixin builds). */
    private static final String[] LEFT_PANEL_MODS = {
            "dalsavik_rpg", "cosmicrpg", "customattributes",
            "dalsavik_professions", "professions",
            "dalsavik_cards", "ancientcards", "cards"
    };

    public static boolean rightPanelVisible = true;
    /** Id of the selected left tab (0-5). */
    public static int leftActiveTab = 0;
    private static boolean leftPanelOpen = true;

    /** True when one of the companion mods is loaded, so the left wing has tabs. */
    public static boolean isLeftPanelAvailable() {
        for (String modId : LEFT_PANEL_MODS) {
            if (FabricLoader.getInstance().isModLoaded(modId)) {
                return true;
            }
        }
        return false;
    }

    /** Open and available. */
    public static boolean isLeftPanelVisible() {
        return leftPanelOpen && isLeftPanelAvailable();
    }

    public static void toggleLeftPanel() {
        leftPanelOpen = !leftPanelOpen;
    }

    public static void toggleRightPanel() {
        rightPanelVisible = !rightPanelVisible;
    }

    public static void setLeftActiveTab(int tab) {
        leftActiveTab = tab;
    }
}
