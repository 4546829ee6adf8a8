// Stand-in for Fabric API's FabricBlockSettings: block settings copied from another block, with luminance and strength.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    protected FabricBlockSettings(class_4970.class_2251 other) {
        super(other);
    }

    /** The other block's settings. */
    public static FabricBlockSettings copyOf(class_4970 block) {
        return new FabricBlockSettings(block.getSettings());
    }

    /** There is no lighting here, so the level is not kept. */
    public FabricBlockSettings luminance(int luminance) {
        return this;
    }

    public FabricBlockSettings strength(float strength) {
        this.hardness = strength;
        return this;
    }
}
