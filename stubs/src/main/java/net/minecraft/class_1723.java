// Stand-in for Minecraft's net.minecraft.screen.PlayerScreenHandler.
package net.minecraft;

/**
 * The handler of the player's own inventory, built in the player's constructor and always open
 * (syncId 0). Slot ids as in Minecraft: 0 crafting result, 1-4 crafting grid, 5-8 armour, 9-35
 * main rows, 36-44 hotbar, 45 off hand. The stand-in has no recipes: the grid crafts nothing.
 */
public class class_1723 extends class_1703 {
    private final class_1657 field_7828; // owner
    public final boolean onServer; // onServer
    private final class_1277 craftingInput = new class_1277(4);
    private final class_1277 craftingResult = new class_1277(1);

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.onServer = onServer;
        this.field_7828 = owner;
        method_7621(new class_1735(craftingResult, 0, 154, 28) {
            @Override
            public boolean method_7680(class_1799 stack) { // canInsert
                return false;
            }
        });
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                method_7621(new class_1735(craftingInput, j + i * 2, 98 + j * 18, 18 + i * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public int method_7675() { // getMaxItemCount
                    return 1;
                }
            });
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                method_7621(new class_1735(inventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        method_7621(new class_1735(inventory, class_1661.OFF_HAND_SLOT, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) { // canUse
        return true;
    }

    /**
     * Shift-click: main rows go to the hotbar and the hotbar to the main rows; anything else (the
     * result, the grid, armour, the off hand) to 9-44, the result from the end.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) { // quickMove
        class_1799 moved = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            moved = stack.method_7972();
            if (index == 0) {
                if (!method_7616(stack, 9, 45, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(stack, moved);
            } else if (index >= 9 && index < 36) {
                if (!method_7616(stack, 36, 45, false)) {
                    return class_1799.field_8037;
                }
            } else if (index >= 36 && index < 45) {
                if (!method_7616(stack, 9, 36, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, 9, 45, false)) {
                return class_1799.field_8037;
            }
            if (stack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            if (stack.method_7947() == moved.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, stack);
        }
        return moved;
    }

    /** The cursor stack and the crafting grid go back to the player (server side); the result is cleared. */
    @Override
    public void method_7595(class_1657 player) { // onClosed
        super.method_7595(player);
        craftingResult.method_5448();
        if (!player.method_37908().field_9236) {
            method_7607(player, craftingInput);
        }
    }
}
