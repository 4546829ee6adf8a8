// Stand-in for Minecraft's net.minecraft.block.AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970() {}

    protected class_4970(class_2251 settings) {}

    // Stand-in for Minecraft's net.minecraft.block.AbstractBlock$Settings.
    public static class class_2251 {
    }

    // Stand-in for Minecraft's net.minecraft.block.AbstractBlock$AbstractBlockState.
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() { return block; } // getBlock
        public boolean method_27852(class_2248 other) { return block == other; } // isOf
        public boolean method_26215() { return block == class_2246.field_10124; } // isAir

        @Override
        public String toString() {
            return block.toString();
        }
    }
}
