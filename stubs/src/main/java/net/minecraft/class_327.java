// Stand-in for Minecraft's net.minecraft.client.font.TextRenderer: measures text and records text drawn in the world.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import standin.render.RecordingVertexConsumers;

/**
 * Every character is 6 pixels wide (a 5-pixel glyph and 1 pixel of spacing); a § code and the
 * character after it take no room. Drawing records the text on the recording consumers, at
 * the position its start lands on after the matrix transform.
 */
public class class_327 {
    public int method_1727(String text) { // getWidth
        int width = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\u00a7' && i < text.length()) {
                i += Character.charCount(text.codePointAt(i));
            } else {
                width += 6;
            }
        }
        return width;
    }

    public int method_27525(class_5348 text) { // getWidth
        return method_1727(text.getString());
    }

    /** The longest start of the text that is at most width pixels wide. */
    public String method_27523(String text, int width) { // trimToWidth
        int end = 0;
        for (int i = 0; i < text.length(); ) {
            int next = i + Character.charCount(text.codePointAt(i));
            if (method_1727(text.substring(0, next)) > width) {
                break;
            }
            end = next;
            i = next;
        }
        return text.substring(0, end);
    }

    /** Draws the text with its top-left at (x, y) in the matrix's space; returns the x where it ends. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) { // draw
        if (vertexConsumers instanceof RecordingVertexConsumers recording) {
            Vector3f at = matrix.transformPosition(new Vector3f(x, y, 0.0f));
            recording.addText(new RecordingVertexConsumers.DrawnText(text, at.x, at.y, at.z, color, backgroundColor));
        }
        return (int) x + method_1727(text) + (shadow ? 1 : 0);
    }

    // Stand-in for Minecraft's net.minecraft.client.font.TextRenderer$TextLayerType.
    public enum class_6415 {
        field_33994 // the layer type the code names; its readable name is not in the names list
    }
}
