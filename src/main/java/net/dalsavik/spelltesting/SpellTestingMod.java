/*
 * Performs the mod's one-time startup through Fabric's ModInitializer entry point. onInitialize
 * registers, in sequence, a menu type for the Spellforge screen, the mod's items, its networking,
 * a recipe serializer, two end-of-world-tick callbacks and an ancientguide command. The registered
 * menu type is stored in SpellforgeScreenHandler.TYPE so that other code can open that menu.
 */
package net.dalsavik.spelltesting;

import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.network.SpellforgeNetwork;
import net.dalsavik.spelltesting.recipe.AncientGuideCraftingRecipe;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.dalsavik.spelltesting.wisp.RunicWispManager;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class SpellTestingMod implements ModInitializer {
    /**
     * Namespace for the spellforge menu id; the recipe serializer below is registered under a
     * different namespace.
     */
    public static final String MOD_ID = "temp_spell_testing";

    @Override
    public void onInitialize() {
        System.out.println("[Ancient Magic & Spellforge] Initializing 5-Tier Runic Spellforge Matrix & Emergent Geometry Engine...");

        // 1. Register the Spellforge screen handler type
        SpellforgeScreenHandler.TYPE = (class_3917) class_2378.method_10230(class_7923.field_41187, new class_2960(MOD_ID, "spellforge"), new net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType<>((syncId, playerInventory, buf) -> {
            // The factory reads the tier first and then the block position, so whatever writes
            // this opening data must write them in that same order, or both will be misread.
            net.dalsavik.spelltesting.block.SpellforgeTier tier = buf.method_10818(net.dalsavik.spelltesting.block.SpellforgeTier.class);
            net.minecraft.class_2338 pos = buf.method_10811();
            // No backing object is passed here (null), and the world is reached through the player
            // inventory's owner.
            return new SpellforgeScreenHandler(syncId, playerInventory, tier, null, playerInventory.field_7546.method_37908(), pos);
        }));

        // 2. Register mod items
        ModItems.initialize();

        // 3. Register networking
        SpellforgeNetwork.initialize();
        // Only the server half of the telegraph networking is initialized in this method.
        SpellTelegraphNetwork.initializeServer();

        // 4. Register custom Ancient Guide crafting recipe serializer
        class_2378.method_10230(class_7923.field_41189, new class_2960("dalsavik", "ancient_guide_crafting"), AncientGuideCraftingRecipe.SERIALIZER);

        // 5. Register Server Tick Event
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.register(RunicWispManager::tickServer);
        // Both callbacks fire at the end of each world's tick, so a server with several loaded
        // worlds runs each of them several times per game tick.
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_WORLD_TICK.register(SpellTelegraphManager::tickServer);

        // 6. Register /ancientguide command that hands out the guide book
        net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // No permission requirement is attached, so any command source may run this command.
            dispatcher.register(net.minecraft.class_2170.method_9247("ancientguide")
                .executes(context -> {
                    net.minecraft.class_2168 source = context.getSource();
                    // This is null when the source is not a player, such as the server console;
                    // nothing is given then, yet the command still returns 1.
                    net.minecraft.class_3222 player = source.method_44023();
                    if (player != null) {
                        // Find Patchouli book item or fallback to default item
                        net.minecraft.class_1799 guide = new net.minecraft.class_1799(net.minecraft.class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
                        // An unregistered patchouli guide_book id makes the registry lookup yield
                        // its default entry, which gives an empty stack, so an empty stack falls
                        // back to a plain book.
                        if (guide.method_7960()) {
                            guide = new net.minecraft.class_1799(net.minecraft.class_1802.field_8529);
                        }
                        net.minecraft.class_2487 nbt = new net.minecraft.class_2487();
                        // This tag is written even onto the fallback book, where it only adds data
                        // to the stack.
                        nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
                        guide.method_7980(nbt);
                        guide.method_7977(net.minecraft.class_2561.method_43470("§d§lChronicles of the Ancient Realm"));

                        // Give to player, dropping it if the inventory is full
                        if (!player.method_31548().method_7394(guide)) {
                            player.method_7328(guide, false);
                        }
                        player.method_7353(net.minecraft.class_2561.method_43470("§a[Ancient Guide] §fHere is your §dChronicles of the Ancient Realm§f! Right-click to read."), false);
                    }
                    return 1;
                }));
        });

        System.out.println("[Ancient Magic & Spellforge] Registered 5 Tiers of Spellforges, 26 Runes, and Emergent Crafting Engines successfully!");
    }
}
