// Stand-in for Minecraft's net.minecraft.item.BlockItem: the item form of a block, which places it.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    /** Links the block to this item (its asItem), as registering a block item does. */
    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    public class_2248 method_7711() { return block; } // getBlock

    /**
     * Places the block in the clicked block when that is replaceable, else against the clicked
     * face; FAIL when that spot is taken. One item is used unless the player is creative.
     */
    @Override
    public class_1269 method_7884(class_1838 context) { // useOnBlock
        class_1937 world = context.method_8045();
        class_2338 pos = world.method_8320(context.method_8037()).method_45474() ? context.method_8037()
                : context.method_8037().method_10093(context.getSide());
        if (!world.method_8320(pos).method_45474()) {
            return class_1269.field_5814;
        }
        world.method_8652(pos, block.method_9564(), 11);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_21466;
    }

    /** A block item is named after its block. */
    @Override
    public String method_7876() { // getTranslationKey
        return block.method_9539();
    }
}
