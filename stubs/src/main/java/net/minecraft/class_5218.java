// Stand-in for Minecraft's net.minecraft.util.WorldSavePath.
package net.minecraft;

/** A path inside a world's save folder; only ROOT, the folder itself, is named. */
public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218("."); // ROOT

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
