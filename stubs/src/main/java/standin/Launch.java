// The start of the stand-in: loads the mods as Fabric would, runs one integrated game, prints what it loaded and did.
package standin;

import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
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
        System.out.println("items (" + count(class_7923.field_41178) + "): " + ids(class_7923.field_41178));
        System.out.println("entity types (" + count(class_7923.field_41177) + "): " + ids(class_7923.field_41177));
        System.out.println("entity renderers (" + EntityRendererRegistry.factories().size() + "): "
                + EntityRendererRegistry.factories().keySet().stream().map(t -> String.valueOf(class_7923.field_41177.method_10221(t))).collect(Collectors.joining(", ")));
        System.out.println("server receivers: " + ServerPlayNetworking.getGlobalReceivers());
        System.out.println("client receivers: " + ClientPlayNetworking.getGlobalReceivers());
        System.out.println("ticks run: 20; player " + game.player().getName() + " at " + game.player().method_19538()
                + "; server entities " + game.world().entities().size() + ", client entities " + game.clientWorld().entities().size());
        Map<String, Integer> drawn = frame.vertices().counts();
        System.out.println("frame: " + frame.vertices().total() + " vertices " + drawn);
        System.exit(0);
    }

    private static <T> int count(Iterable<T> registry) {
        int n = 0;
        for (T ignored : registry) n++;
        return n;
    }

    private static String ids(Iterable<?> registry) {
        StringBuilder sb = new StringBuilder();
        for (Object entry : registry) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(entry instanceof class_1792 item ? class_7923.field_41178.method_10221(item) : class_7923.field_41177.method_10221((class_1299<?>) entry));
        }
        return sb.toString();
    }
}
