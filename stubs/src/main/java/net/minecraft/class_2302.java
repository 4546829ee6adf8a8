// Stand-in for Minecraft's net.minecraft.block.CropBlock: a block that grows through ages (none of the stand-in's blocks is one).
package net.minecraft;

/** Blocks here have a single state, so a crop's state is always its youngest age and it never counts as mature. */
public abstract class class_2302 extends class_2248 implements class_2256 {
    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Mature at the top age; a single-state crop stays at its youngest, so never. */
    public boolean method_9825(class_2680 state) { // isMature
        return false;
    }

    /** The state of that age: the one state there is. */
    public class_2680 method_9828(int age) { // withAge
        return method_9564();
    }
}
