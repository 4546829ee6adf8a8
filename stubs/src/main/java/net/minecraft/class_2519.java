// Stand-in for Minecraft's net.minecraft.nbt.NbtString.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) { // of
        return new class_2519(value);
    }

    /** Stand-in helper: the string held. */
    public String value() {
        return value;
    }

    @Override
    public class_2520 method_10707() { return this; } // copy

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Quotes without escaping, unlike Minecraft, which escapes quotes and backslashes inside.
        return "\"" + value + "\"";
    }
}
