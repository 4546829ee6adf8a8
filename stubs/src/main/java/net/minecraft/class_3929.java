// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens: which screen shows each screen handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) { // register
        PROVIDERS.put(type, provider);
    }

    /**
     * The client side of an opened screen: the type makes the client handler (from the opening
     * data), which becomes the client player's current handler, and the registered provider's
     * screen is set. Nothing opens when the type has no provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(class_3917<?> type, class_310 client, int syncId, class_2561 title, class_2540 openingData) { // open
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null || client.field_1724 == null) {
            return;
        }
        class_1661 inventory = client.field_1724.method_31548();
        class_1703 handler = type.createFromOpening(syncId, inventory, openingData);
        client.field_1724.field_7512 = handler;
        client.method_1507((class_437) provider.create(handler, inventory, title));
    }

    // Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens$Provider.
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
