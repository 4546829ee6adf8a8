// Stand-in for Minecraft's net.minecraft.block.AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970() {
        this(new class_2251());
    }

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** Stand-in helper: the settings the block was made with (what FabricBlockSettings.copyOf copies). */
    public class_2251 getSettings() {
        return settings;
    }

    /** A right-click on the block; PASS lets the held item act instead. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { // onUse
        return class_1269.field_5811;
    }

    /** The block at pos is being replaced by newState (server side): a block entity there goes when the block changes. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { // onStateReplaced
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    public class_2464 method_9604(class_2680 state) { // getRenderType
        return class_2464.field_11458;
    }

    /** What opens when the block is used, or null. */
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { // createScreenHandlerFactory
        return null;
    }

    // Stand-in for Minecraft's net.minecraft.block.AbstractBlock$Settings: hardness (there is no lighting here, so no light level).
    public static class class_2251 {
        protected float hardness;

        public class_2251() {}

        protected class_2251(class_2251 other) {
            this.hardness = other.hardness;
        }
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
        public boolean method_31709() { return block instanceof class_2343; } // hasBlockEntity
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block); } // isIn
        public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; } // getHardness

        /** Every block here but air and water is a full opaque cube. */
        public boolean method_26216(class_1922 world, class_2338 pos) { // isOpaqueFullCube
            return !method_26215() && !method_45474();
        }

        /** Air and water give way to a placed block. */
        public boolean method_45474() { // isReplaceable
            return block == class_2246.field_10124 || block == class_2246.field_10382;
        }

        @Override
        public String toString() {
            return block.toString();
        }
    }
}
