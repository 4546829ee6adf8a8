// Stand-in helper: what a DrawContext (class_332) drew on the GUI layer (HUD and screens), in order, for tests to read.
package standin.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class DrawRecorder {
    /** A filled rectangle from (x1, y1) to (x2, y2), exclusive, in ARGB. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** A line of text with its top-left corner, its RGB(A) colour and whether it had a shadow. */
    public record Text(String text, int x, int y, int color, boolean shadow) {}

    /** An item icon (16x16) with its top-left corner. */
    public record Item(class_1799 stack, int x, int y) {}

    /** A tooltip's lines at the mouse position. */
    public record Tooltip(List<String> lines, int x, int y) {}

    /** A textured rectangle. */
    public record Texture(class_2960 texture, int x, int y, int u, int v, int width, int height) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();

    /** The texts whose string contains part. */
    public List<Text> textsContaining(String part) {
        return texts.stream().filter(t -> t.text().contains(part)).toList();
    }

    public boolean isEmpty() {
        return fills.isEmpty() && texts.isEmpty() && items.isEmpty() && tooltips.isEmpty() && textures.isEmpty();
    }
}
