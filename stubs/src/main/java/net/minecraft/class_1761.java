// Stand-in for Minecraft's net.minecraft.item.ItemGroup: a creative inventory tab.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;

    private class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 getDisplayName() { // getDisplayName
        return displayName;
    }

    public class_1799 getIcon() { // getIcon
        return iconSupplier.get();
    }

    /**
     * The stacks the tab shows, built now as opening the creative inventory builds them: the
     * group's own entries, then what ItemGroupEvents listeners for its registry key add.
     */
    public List<class_1799> getDisplayStacks() { // getDisplayStacks
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        if (entryCollector != null) {
            entryCollector.accept(new class_8128(), entries);
        }
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id != null) {
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(entries);
        }
        return new ArrayList<>(entries.stacks);
    }

    // Stand-in for Minecraft's net.minecraft.item.ItemGroup$Entries.
    public interface class_7704 {
        void method_45421(class_1935 item); // add
    }

    // Stand-in for Minecraft's net.minecraft.item.ItemGroup$EntryCollector.
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // Stand-in for Minecraft's net.minecraft.item.ItemGroup$DisplayContext (what the tab is built for; nothing varies here).
    public static final class class_8128 {
    }

    // Stand-in for Minecraft's net.minecraft.item.ItemGroup$Builder.
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector;

        public class_7913 method_47320(Supplier<class_1799> icon) { // icon
            this.iconSupplier = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) { // displayName
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) { // entries
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() { // build
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
