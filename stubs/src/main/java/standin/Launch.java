// The start of the stand-in: loads the mods as Fabric would, runs one integrated game, prints what it loaded and did.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import standin.boot.ModJson;

public final class Launch {
    private Launch() {}

    /** Loads the mods, starts the integrated game and joins one player, as the start and the tests do. */
    public static Game start() {
        ModLoader.loadMods();
        Game game = Game.start();
        game.joinPlayer("Player");
        return game;
    }

    public static void main(String[] args) {
        Game game = start();
        game.tick(20);
        Game.Frame frame = game.renderFrame(1.0f);

        for (ModJson mod : ModLoader.mods()) {
            System.out.println("mod " + mod.id() + " (provides " + mod.provides() + "): main " + mod.main() + ", client " + mod.client());
        }
        List<class_2960> items = modIds(class_7923.field_41178);
        System.out.println("items (" + items.size() + "): " + join(items));
        List<class_2960> types = modIds(class_7923.field_41177);
        System.out.println("entity types (" + types.size() + "): " + join(types));
        System.out.println("entity renderers (" + EntityRendererRegistry.factories().size() + "): "
                + join(EntityRendererRegistry.factories().keySet().stream().map(class_7923.field_41177::method_10221).toList()));
        System.out.println("server receivers: " + ServerPlayNetworking.getGlobalReceivers());
        System.out.println("client receivers: " + ClientPlayNetworking.getGlobalReceivers());
        System.out.println("ticks run: 20; player " + game.player().getName() + " at " + game.player().method_19538()
                + "; server entities " + game.world().entities().size() + ", client entities " + game.clientWorld().entities().size());
        Map<String, Integer> drawn = frame.vertices().counts();
        System.out.println("frame: world " + frame.vertices().total() + " vertices " + drawn + ", " + frame.vertices().texts().size()
                + " texts; HUD " + frame.gui().fills.size() + " fills, " + frame.gui().texts.size() + " texts " + frame.gui().texts.stream().map(t -> t.text()).toList()
                + ", " + frame.gui().items.size() + " items, " + frame.gui().textures.size() + " textures");
        System.exit(0);
    }

    /** The ids the mods registered (the stand-in's own vanilla entries left out). */
    private static <T> List<class_2960> modIds(class_2378<T> registry) {
        List<class_2960> ids = new ArrayList<>();
        for (T entry : registry) {
            class_2960 id = registry.method_10221(entry);
            if (!id.method_12836().equals("minecraft")) ids.add(id);
        }
        return ids;
    }

    private static String join(List<class_2960> ids) {
        return ids.stream().map(String::valueOf).collect(Collectors.joining(", "));
    }
}
