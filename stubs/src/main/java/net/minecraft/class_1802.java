// Stand-in for Minecraft's net.minecraft.item.Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_22020 = null; // TODO
    public static final class_1792 field_22021 = null; // TODO
    public static final class_1792 field_22022 = null; // TODO
    public static final class_1792 field_22025 = null; // TODO
    public static final class_1792 field_27022 = null; // TODO
    public static final class_1792 field_27063 = null; // TODO
    public static final class_1792 field_28410 = null; // TODO
    public static final class_1792 field_33400 = null; // TODO
    public static final class_1792 field_33401 = null; // TODO
    public static final class_1792 field_33402 = null; // TODO
    public static final class_1792 field_38746 = null; // TODO
    public static final class_1792 field_8046 = null; // TODO
    public static final class_1792 field_8054 = null; // TODO
    public static final class_1792 field_8070 = null; // TODO
    public static final class_1792 field_8073 = null; // TODO
    public static final class_1792 field_8099 = null; // TODO
    public static final class_1792 field_8102 = null; // TODO
    public static final class_1792 field_8107 = null; // TODO
    public static final class_1792 field_8131 = null; // TODO
    public static final class_1792 field_8135 = null; // TODO
    public static final class_1792 field_8137 = null; // TODO
    public static final class_1792 field_8145 = null; // TODO
    public static final class_1792 field_8153 = null; // TODO
    public static final class_1792 field_8155 = null; // TODO
    public static final class_1792 field_8176 = null; // TODO
    public static final class_1792 field_8183 = null; // TODO
    public static final class_1792 field_8187 = null; // TODO
    public static final class_1792 field_8192 = null; // TODO
    public static final class_1792 field_8207 = null; // TODO
    public static final class_1792 field_8209 = null; // TODO
    public static final class_1792 field_8226 = null; // TODO
    public static final class_1792 field_8236 = null; // TODO
    public static final class_1792 field_8251 = null; // TODO
    public static final class_1792 field_8255 = null; // TODO
    public static final class_1792 field_8261 = null; // TODO
    public static final class_1792 field_8264 = null; // TODO
    public static final class_1792 field_8273 = null; // TODO
    public static final class_1792 field_8276 = null; // TODO
    public static final class_1792 field_8287 = null; // TODO
    public static final class_1792 field_8296 = null; // TODO
    public static final class_1792 field_8298 = null; // TODO
    public static final class_1792 field_8323 = null; // TODO
    public static final class_1792 field_8330 = null; // TODO
    public static final class_1792 field_8345 = null; // TODO
    public static final class_1792 field_8347 = null; // TODO
    public static final class_1792 field_8360 = null; // TODO
    public static final class_1792 field_8367 = null; // TODO
    public static final class_1792 field_8371 = null; // TODO
    public static final class_1792 field_8389 = null; // TODO
    public static final class_1792 field_8399 = null; // TODO
    public static final class_1792 field_8407 = null; // TODO
    public static final class_1792 field_8408 = null; // TODO
    public static final class_1792 field_8429 = null; // TODO
    public static final class_1792 field_8434 = null; // TODO
    public static final class_1792 field_8446 = null; // TODO
    public static final class_1792 field_8449 = null; // TODO
    public static final class_1792 field_8450 = null; // TODO
    public static final class_1792 field_8463 = null; // TODO
    public static final class_1792 field_8475 = null; // TODO
    public static final class_1792 field_8477 = null; // TODO
    public static final class_1792 field_8479 = null; // TODO
    public static final class_1792 field_8492 = null; // TODO
    public static final class_1792 field_8511 = null; // TODO
    public static final class_1792 field_8529 = null; // TODO
    public static final class_1792 field_8543 = null; // TODO
    public static final class_1792 field_8544 = null; // TODO
    public static final class_1792 field_8556 = null; // TODO
    public static final class_1792 field_8557 = null; // TODO
    public static final class_1792 field_8597 = null; // TODO
    public static final class_1792 field_8598 = null; // TODO
    public static final class_1792 field_8601 = null; // TODO
    public static final class_1792 field_8606 = null; // TODO
    public static final class_1792 field_8614 = null; // TODO
    public static final class_1792 field_8620 = null; // TODO
    public static final class_1792 field_8621 = null; // TODO
    public static final class_1792 field_8632 = null; // TODO
    public static final class_1792 field_8634 = null; // TODO
    public static final class_1792 field_8662 = null; // TODO
    public static final class_1792 field_8669 = null; // TODO
    public static final class_1792 field_8674 = null; // TODO
    public static final class_1792 field_8680 = null; // TODO
    public static final class_1792 field_8687 = null; // TODO
    public static final class_1792 field_8695 = null; // TODO
    public static final class_1792 field_8696 = null; // TODO
    public static final class_1792 field_8711 = null; // TODO
    public static final class_1792 field_8725 = null; // TODO
    public static final class_1792 field_8726 = null; // TODO
    public static final class_1792 field_8745 = null; // TODO
    public static final class_1792 field_8748 = null; // TODO
    public static final class_1792 field_8759 = null; // TODO
    public static final class_1792 field_8777 = null; // TODO
    public static final class_1792 field_8790 = null; // TODO
    public static final class_1792 field_8802 = null; // TODO
    public static final class_1792 field_8814 = null; // TODO
    public static final class_1792 field_8846 = null; // TODO
    public static final class_1792 field_8851 = null; // TODO
    public static final class_1792 field_8864 = null; // TODO
    public static final class_1792 field_8868 = null; // TODO
    public static final class_1792 field_8894 = null; // TODO
    public static final class_1792 field_8895 = null; // TODO
    public static class_1792 field_16315; // Items.BELL
    public static class_1792 field_17515; // Items.WITHER_ROSE
    public static class_1792 field_17519; // Items.CARVED_PUMPKIN
    public static class_1792 field_17525; // Items.SUNFLOWER
    public static class_1792 field_20402; // Items.QUARTZ_BLOCK
    public static class_1792 field_21086; // Items.HONEY_BLOCK
    public static class_1792 field_21987; // Items.CRIMSON_FUNGUS
    public static class_1792 field_21999; // Items.SOUL_SOIL
    public static class_1792 field_22018; // Items.NETHERITE_BLOCK
    public static class_1792 field_22420; // Items.TARGET
    public static class_1792 field_22421; // Items.CRYING_OBSIDIAN
    public static class_1792 field_23983; // Items.CHAIN
    public static class_1792 field_27051; // Items.LIGHTNING_ROD
    public static class_1792 field_27064; // Items.AMETHYST_BLOCK
    public static class_1792 field_27069; // Items.AMETHYST_CLUSTER
    public static class_1792 field_28042; // Items.POINTED_DRIPSTONE
    public static class_1792 field_28043; // Items.DRIPSTONE_BLOCK
    public static class_1792 field_28101; // Items.SCULK_SENSOR
    public static class_1792 field_28652; // Items.SPORE_BLOSSOM
    public static class_1792 field_37523; // Items.SCULK
    public static class_1792 field_37525; // Items.SCULK_CATALYST
    public static class_1792 field_43194; // Items.CALIBRATED_SCULK_SENSOR
    public static class_1792 field_8055; // Items.LAPIS_BLOCK
    public static class_1792 field_8067; // Items.SOUL_SAND
    public static class_1792 field_8081; // Items.PACKED_ICE
    public static class_1792 field_8105; // Items.STICKY_PISTON
    public static class_1792 field_8178; // Items.BLUE_ICE
    public static class_1792 field_8249; // Items.PISTON
    public static class_1792 field_8281; // Items.OBSIDIAN
    public static class_1792 field_8354; // Items.MAGMA_BLOCK
    public static class_1792 field_8427; // Items.DAMAGED_ANVIL
    public static class_1792 field_8537; // Items.OBSERVER
    public static class_1792 field_8592; // Items.HEAVY_WEIGHTED_PRESSURE_PLATE
    public static class_1792 field_8603; // Items.DIAMOND_BLOCK
    public static class_1792 field_8626; // Items.TNT
    public static class_1792 field_8733; // Items.EMERALD_BLOCK
    public static class_1792 field_8750; // Items.CHIPPED_ANVIL
    public static class_1792 field_8773; // Items.IRON_BLOCK
    public static class_1792 field_8782; // Items.ANVIL
    public static class_1792 field_8791; // Items.WITHER_SKELETON_SKULL
    public static class_1792 field_8793; // Items.REDSTONE_BLOCK
    public static class_1792 field_8801; // Items.GLOWSTONE
    public static class_1792 field_8828; // Items.SLIME_BLOCK
}
