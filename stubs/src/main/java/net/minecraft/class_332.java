// Stand-in for Minecraft's net.minecraft.client.gui.DrawContext.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.render.DrawRecorder;

/**
 * Draws the GUI layer (HUD and screens) by recording each fill, text, item, tooltip and texture
 * in a DrawRecorder, in screen coordinates. Borders are four fills, as in Minecraft.
 */
public class class_332 {
    private final class_310 client;
    private final DrawRecorder recorder;

    public class_332(class_310 client, DrawRecorder recorder) {
        this.client = client;
        this.recorder = recorder;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        recorder.fills.add(new DrawRecorder.Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    public void method_49601(int x, int y, int width, int height, int color) { // drawBorder
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Returns the x where the text ends (one more with a shadow). */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) { // drawText
        if (text == null) {
            return 0;
        }
        recorder.texts.add(new DrawRecorder.Text(text, x, y, color, shadow));
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) { // drawTextWithShadow
        return method_51433(textRenderer, text.getString(), x, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) { // drawItem
        if (!stack.method_7960()) {
            recorder.items.add(new DrawRecorder.Item(stack.method_7972(), x, y));
        }
    }

    /** The count (when not 1) at the slot's bottom right, and the client player's cooldown on the item as a white overlay from the top. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) { // drawItemInSlot
        if (stack.method_7960()) {
            return;
        }
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(textRenderer, count, x + 19 - 2 - textRenderer.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
        }
        class_746 player = client == null ? null : client.field_1724;
        float progress = player == null ? 0.0f : player.method_7357().method_7905(stack.method_7909(), 0.0f);
        if (progress > 0.0f) {
            int top = y + (int) Math.floor(16.0f * (1.0f - progress));
            method_25294(x, top, x + 16, top + (int) Math.ceil(16.0f * progress), 0x7FFFFFFF);
        }
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) { // drawTooltip
        recorder.tooltips.add(new DrawRecorder.Tooltip(List.of(text.getString()), x, y));
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) { // drawTooltip
        List<String> strings = new ArrayList<>();
        for (class_2561 line : lines) {
            strings.add(line.getString());
        }
        recorder.tooltips.add(new DrawRecorder.Tooltip(strings, x, y));
    }

    /** The stack's name, then the lines its item adds. */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) { // drawItemTooltip
        method_51434(textRenderer, class_437.getTooltipFromItem(client, stack), x, y);
    }

    public void drawTexture(class_2960 texture, int x, int y, int u, int v, int width, int height) { // drawTexture
        recorder.textures.add(new DrawRecorder.Texture(texture, x, y, u, v, width, height));
    }
}
