// The start of the stand-in: loads the mods as Fabric would, runs one integrated game, prints what it loaded and did.
package standin;

import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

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

        for (String id : ModLoader.modIds()) {
            System.out.println("mod " + id + ": main " + ModLoader.mainEntrypoints(id) + ", client " + ModLoader.clientEntrypoints(id));
        }
        String items = ids(class_7923.field_41178);
        System.out.println("items (" + items.split(", ").length + "): " + items);
        String types = ids(class_7923.field_41177);
        System.out.println("entity types (" + types.split(", ").length + "): " + types);
        System.out.println("entity renderers (" + EntityRendererRegistry.factories().size() + "): "
                + EntityRendererRegistry.factories().keySet().stream().map(t -> String.valueOf(class_7923.field_41177.method_10221(t))).collect(Collectors.joining(", ")));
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
    private static String ids(Iterable<?> registry) {
        StringBuilder sb = new StringBuilder();
        for (Object entry : registry) {
            class_2960 id = entry instanceof class_1792 item ? class_7923.field_41178.method_10221(item) : class_7923.field_41177.method_10221((class_1299<?>) entry);
            if (id.method_12836().equals("minecraft")) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(id);
        }
        return sb.toString();
    }
}
