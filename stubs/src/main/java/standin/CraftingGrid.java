// Stand-in for Minecraft's crafting grid inventory (a crafting table's 3x3 or the inventory's 2x2 input).
package standin;

import net.minecraft.class_1277;
import net.minecraft.class_8566;

/** A width x height grid of stacks, row by row. */
public class CraftingGrid extends class_1277 implements class_8566 {
    private final int width;
    private final int height;

    public CraftingGrid(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
